/*
 * Scans a barcode or QR code with the camera, asks the server for a temporary ticket, and hands
 * both values to WsWebActivity. The scanner view passes each decoded result to handleResult, which
 * stores the contents and sends the ticket request. The reply comes back in httpResponse, tagged
 * with request code 100. The camera runs only between onResume and onPause.
 */
package com.galbevo.net.cn.ys.smyz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.ys.R;

import java.util.HashMap;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanActivity extends BaseActivity implements ZBarScannerView.ResultHandler {

    private ZBarScannerView mScannerView;
    /**
     * Holds the scanned contents, because the ticket reply arrives in a separate callback that
     * must pass them on.
     */
    private String wstxm;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_scan);
        mScannerView = (ZBarScannerView) findViewById(R.id.scanner_view);
        mScannerView.setResultHandler(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start camera when the Activity resumes
        mScannerView.startCamera();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stop camera when a Activity pauses
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        // The ticket request carries no scanned data, so the contents wait in wstxm until the
        // reply is handled.
        wstxm = rawResult.getContents();
        getTempTicket();
    }

    /**
     * 获取tempTicket
     */
    private void getTempTicket() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Request code 100 is the value httpResponse checks in msg.what to recognise this reply.
        httpRequst(MyHttpDataHelp.getHttpUrl(), "get_tempTicket", params, 100);
    }


    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // The base class sees every reply first, and replies with any other code are then ignored
        // here.
        if (msg.what == 100) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(msg.obj.toString());
                String tempTicket = jsonObject.getString("tempTicket");
                Intent intent = new Intent(ScanActivity.this,WsWebActivity.class);
                intent.putExtra("wstxm",wstxm);
                intent.putExtra("tempTicket",tempTicket);
                startActivity(intent);
                // Finishing removes the scanner from the back stack, so leaving the web page does
                // not return to the camera.
                finish();
            } catch (JSONException e) {
                // On malformed JSON or a missing tempTicket, nothing is opened and scanning
                // resumes so another code can be read.
                e.printStackTrace();
                mScannerView.resumeCameraPreview(this);
            }
        }
    }
}
