/*
 * Swaps the scanner activity's screen for a custom layout with a back button that finishes the
 * activity. It then hands the layout's DecoratedBarcodeView to the zxing CaptureActivity, which
 * runs the scanning on it.
 */
package com.oc.reading.ocreadingsystem.zxing;

import android.view.View;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.oc.reading.ocreadingsystem.R;

/**
 * 扫一扫：zxing 的 CaptureActivity 加上带返回的标题栏，扫到后以 RESULT_OK 和 "SCAN_RESULT" 返回
 */
public class CustomCaptureActivity extends CaptureActivity {

    @Override
    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_custom_capture);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The layout must contain a DecoratedBarcodeView with id dbv_scanner, or the cast and the
        // scanning fail.
        return (DecoratedBarcodeView) findViewById(R.id.dbv_scanner);
    }
}
