/*
 * Screen for capturing a pay code either by the camera scan inherited from ZBarCaptureActivity or
 * by typing it in; typed text goes to the inherited handleText. Two tabs switch between the scan
 * mask and the manual input layout, adding or removing this activity as the preview surface
 * callback. The OK button submits the typed text. The activity registers with AppManager on every
 * resume, and on destroy it is unbound and removed from the manager.
 */
package com.sylemex.gmail.phtill.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylemex.gmail.phtill.R;
import com.sylemex.gmail.scan.zbar.ZBarCaptureActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.qq.sylemex.util.LogUtil;
import com.qq.sylemex.util.ResourceUtil;

public class GetPayCodeActivity extends ZBarCaptureActivity {


    @BindView(R.id.scan_code_layout)
    RelativeLayout captureMaskRight;

    @BindView(R.id.input_code_layout)
    LinearLayout input_code_layout;

    @BindView(R.id.input_scan)
    TextView input_scan;

    @BindView(R.id.input_code)
    TextView input_code;

    @BindView(R.id.ed_input_code)
    EditText ed_input_code;


    protected Unbinder unbunder;

    /**
     * Started for result with request code 200, so any result this screen sets reaches the
     * caller's onActivityResult under that code.
     */
    public static void luanch(Activity context) {
        Intent intent = new Intent(context, GetPayCodeActivity.class);
        context.startActivityForResult(intent, 200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields stay null until this call, so the listeners below must be attached
        // after it; the Unbinder is kept for onDestroy.
        unbunder = ButterKnife.bind(this);
        LogUtil.d("onCreate");
        input_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("input_code click");
                captureMaskRight.setVisibility(View.GONE);
                input_code_layout.setVisibility(View.VISIBLE);
                // Removing this activity from the preview holder stops it from receiving surface
                // events while manual entry is shown; the scan tab adds it back.
                scanPreview.getHolder().removeCallback(GetPayCodeActivity.this);
            }
        });
        input_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("input_scan click");
                captureMaskRight.setVisibility(View.VISIBLE);
                input_code_layout.setVisibility(View.GONE);
                scanPreview.getHolder().addCallback(GetPayCodeActivity.this);
            }
        });
        ResourceUtil.findViewById(this, R.id.input_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("input_ok");
                // Empty input is ignored, so pressing OK with a blank field does nothing.
                if (!TextUtils.isEmpty(ed_input_code.getText())) {
                    handleText(ed_input_code.getText().toString());
                }
            }
        });


    }

    /**
     * The binder calls this method by name, so renaming it or changing its signature breaks the
     * binding.
     */
    @OnClick(R.id.setting_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call the bound view fields are null, and a second unbind would throw.
        unbunder.unbind();
        AppManager.getAppManager().finishActivity(this);

    }
}
