package com.sylemex.gmail;

import android.content.Context;

public class Sign {

    static {
        // Must run before any sign() call; the native method has no body until this library is
        // loaded.
        System.loadLibrary("sign");
    }

    /**
     * A native method that is implemented by the 'sign' native library,
     * which is packaged with this application.
     */
    public  native String sign(Context context);
}
