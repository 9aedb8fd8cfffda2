/*
 * Takes a scan result from an Intent's result extra, or directly as a string. A null Intent is
 * logged and ignored, and empty text returns early.
 */
package com.sylemex.gmail.scan.zbar;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class QRCodeResultHelp {
    public static final String USER = "USER";

    Context mActivity;

    public QRCodeResultHelp(Context activity) {
        mActivity = activity;
    }

    public void onQRCodeResult(Intent data) {
        if (data == null) {
            Log.d("Scan", "data is null");
            return;
        }
        // Reads the String extra stored under the key result.
        String result = data.getStringExtra("result");
        onQRCodeResult(result);
    }


    public void onQRCodeResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }

    }


}
