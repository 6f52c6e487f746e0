/*
 * Treats a scanned code as JSON, copies three of its keys into MeetingParameters, and builds a
 * meeting request from the rest with camera and microphone on. It then joins through the SDK
 * without logging in and closes the scanner. A code that is not JSON, or that lacks a key, shows a
 * toast and restarts the camera preview so another code can be scanned.
 */
package com.galbevo.net.cn.ys.ysftewm;

import android.widget.Toast;

import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.smyz.ScanActivity;
import com.galbevo.net.cn.ys.wsft.MyMeetingUi;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.MeetingRequest;

import org.json.JSONException;
import org.json.JSONObject;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * 扫云庭审的二维码加入庭审：码里是 JSON {server, roomNumber, password, pqid, ajbs, ticket}；
 * 排期、案件和票据留给签名用，会议画面由 MyMeetingUi("ewm") 打开。
 */
public class YsftScanActivity extends ScanActivity {

    @Override
    public void handleResult(Result rawResult) {
        try {
            JSONObject code = new JSONObject(rawResult.getContents());
            // getString throws JSONException when a key is absent, so any of the six missing keys
            // sends the scan to the catch block.
            MeetingParameters.pqid = code.getString("pqid");
            MeetingParameters.ajbs = code.getString("ajbs");
            MeetingParameters.ticket = code.getString("ticket");
            MeetingRequest request = new MeetingRequest();
            request.getMeetingOptions().openCamera = true;
            request.getMeetingOptions().openMic = true;
            request.getMeetingOptions().meetingId = code.getString("roomNumber");
            request.getMeetingOptions().password = code.getString("password");
            request.getMeetingOptions().server = code.getString("server");
            request.getUserInfo().nickName = "android";
            // The UI proxy is set before joinMeetingWithoutLogin, so it is already in place when
            // the join begins.
            LanvilioSdk.getMeetingService().getMeetingUIController().setMeetingUIProxy(new MyMeetingUi("ewm"));
            LanvilioSdk.getMeetingService().joinMeetingWithoutLogin(this, request);
            // The scanner closes only on this path; the catch path keeps it open.
            finish();
        } catch (JSONException e) {
            // The scanner view stops its preview after delivering a result, so it must be resumed
            // or the camera stays frozen.
            Toast.makeText(this, "不是云庭审的二维码", Toast.LENGTH_SHORT).show();
            ((ZBarScannerView) findViewById(R.id.scanner_view)).resumeCameraPreview(this);
        }
    }
}
