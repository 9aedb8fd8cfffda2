/*
 * Scanning screen. Once the preview surface exists, it opens the camera and receives every preview
 * frame. It tries to decode a 1D or 2D code from each frame with ZXing's MultiFormatReader, and on
 * the first success it returns the text under the "result" extra with RESULT_OK. The camera is
 * released when the surface goes away or when a result is delivered.
 */
package com.sylemex.gmail.scan.zbar;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.qq.sylemex.util.LogUtil;
import com.sylemex.gmail.phtill.R;

/**
 * 扫码界面：相机预览，逐帧识别条码/二维码，识别到的内容以 "result" 返回
 */
public class ZBarCaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    protected SurfaceView scanPreview;
    private Camera mCamera;
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zbar_capture);
        scanPreview = (SurfaceView) findViewById(R.id.scan_preview);
        scanPreview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the default back-facing camera; any failure here, including having no such
            // camera, is logged, and whatever was opened is released.
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            LogUtil.e("open camera error", e);
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Treats the whole frame as luminance data, with no crop and no horizontal flip; in the
        // default NV21 preview format, the first width × height bytes are the Y plane.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            handleText(mReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        } catch (NotFoundException e) {
            // 这一帧没有可识别的码，等下一帧
        } finally {
            // Resetting after every frame, whether or not a code was found, clears the reader's
            // state so the next frame is decoded from scratch.
            mReader.reset();
        }
    }

    /**
     * 返回识别到的码并关闭界面
     */
    protected void handleText(String text) {
        // Releasing the camera first stops further preview callbacks, so one scan cannot deliver a
        // second result.
        releaseCamera();
        Intent intent = new Intent();
        intent.putExtra("result", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is removed before stopPreview so no frames arrive during shutdown;
            // setting mCamera to null makes a second call do nothing.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
