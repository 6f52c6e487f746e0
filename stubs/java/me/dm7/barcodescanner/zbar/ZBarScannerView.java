// Plain stand-in for ZBarScannerView of the ZBar barcode scanner (me.dm7.barcodescanner.zbar). The
// camera and the native decoder are a device that is not rebuilt: startCamera shows that no camera
// is available, and no code is ever delivered to the result handler.
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ZBarScannerView extends FrameLayout {

    public ZBarScannerView(Context context) {
        this(context, null);
    }

    public ZBarScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No code is ever scanned, so the handler is never called. */
    public void setResultHandler(ResultHandler handler) {
    }

    public void startCamera() {
        TextView notice = new TextView(getContext());
        notice.setText("无可用相机");
        notice.setGravity(Gravity.CENTER);
        removeAllViews();
        addView(notice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void stopCamera() {
        removeAllViews();
    }

    /** Scanning again after a result: with no camera there is no preview to resume. */
    public void resumeCameraPreview(ResultHandler handler) {
    }

    public interface ResultHandler {

        void handleResult(Result rawResult);
    }
}
