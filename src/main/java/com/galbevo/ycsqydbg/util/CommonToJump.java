/*
 * Opens the attachment list and the document body of a record. fj starts FjspdActivity with the
 * id. zw posts a request whose reply reaches handler under code 123; the handler picks a file path
 * from the parsed SpdZwModle and calls openzw. openzw downloads that file, and openFile hands it
 * to PdfShowActivity, WpsUtils or a system viewer depending on its MIME type. The context field is
 * set only in zw and is then used by the handler, openzw and openFile, so zw must run before the
 * other two.
 */
package com.galbevo.ycsqydbg.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.widget.Toast;

import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.galbevo.net.cn.mylibrary.util.UriUtils;
import com.galbevo.ycsqydbg.model.SpdZwModle;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonToJump {
   private Context context;
    //查看附件列表
    public void fj(Context context, String caseId){
        Intent intent=new Intent(context,FjspdActivity.class);
        // FjspdActivity.getdata reads this same "spdid" extra to request its list.
        intent.putExtra("spdid",caseId);
        context.startActivity(intent);
    }
    /**
     * This Handler is built with a Callback and no Looper, so it binds to the Looper of the thread
     * that creates this object. Construct the object on a thread that has one, such as the main
     * thread.
     */
    Handler handler = new Handler(new Handler.Callback() {

        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 123:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        //解析得到数据
                        String data = jsonObject.getString("data");
                        if (jsonObject.getString("data")!=null){
                            SpdZwModle spdZwModle = SpdZwModle.objectFromData(data);
                            // The three paths are tried in the order pdfgzlj, pdflj, wjlj, and
                            // only the first non-empty one is opened. All three use the same
                            // download method and keyFile, and the toast shows when none of them
                            // is set.
                            if (spdZwModle!=null){
                                //如果有带印章的pdf文件路径
                                if (spdZwModle.getPdfgzlj() != null && !"".equals(spdZwModle.getPdfgzlj())) {
                                    openzw(spdZwModle.getPdfgzlj(), "ydbg_getWsFileOtputStream", spdZwModle.getKeyFile());
                                }else if (spdZwModle.getPdflj()!=null&&!"".equals(spdZwModle.getPdflj())){
                                    openzw(spdZwModle.getPdflj(), "ydbg_getWsFileOtputStream", spdZwModle.getKeyFile());
                                }else if (spdZwModle.getWjlj()!=null&&!"".equals(spdZwModle.getWjlj())){
                                    openzw(spdZwModle.getWjlj(), "ydbg_getWsFileOtputStream", spdZwModle.getKeyFile());
                                }else {
                                    Toast.makeText(context,"当前没有正文",Toast.LENGTH_LONG).show();
                                }

                            }else {
                                Toast.makeText(context,"当前没有正文",Toast.LENGTH_LONG).show();
                            }
                        }else {
                            Toast.makeText(context,"当前没有正文",Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });
    //查看文书
    public void zw(Context context, String url, String methord, Map<String, String> requstMap){
        this.context=context;
        MyHttpCliet cliet=new MyHttpCliet(context);
        // Request code 123 is the value the handler's switch matches, so changing one means
        // changing the other.
        cliet.httpRequest(url,methord,requstMap,1,handler,123);
    }

    //下载并打开文书
    public void openzw(String filePath,String methord,String key) {
        MyHttpCliet cliet = new MyHttpCliet(context);
        Map<String, String> map = new ArrayMap<>();
        map.put("filePath", filePath);
        map.put("keyFile", key);
        //xxx用于设置下载的文件名
        String hou = filePath.lastIndexOf(".") < 0 ? "" : filePath.substring(filePath.lastIndexOf("."), filePath.length());
        cliet.httpGetFile(ConfigUtil.ydbgfileurl, methord, map, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {
            }

            @Override
            public void onDownloadCompleted(String filePath) {
                // filePath here is the local downloaded file passed in by the listener, not the
                // server path that was given to openzw.
                File file = new File(filePath);
                openFile(file);
            }

            @Override
            public void onCompleteRateChanged(long uploadSize) {

            }
        }, "xxx" + hou);
    }
      //   下载附件 打开附件
   public void openFile(File file) {
       Intent intent = new Intent();
       // NEW_TASK is needed because the stored context may not be an Activity.
       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       // 设置intent的Action属性
       intent.setAction(Intent.ACTION_VIEW);
       // 获取文件file的MIME类型
       String type = ConfigUtil.getMIMEType(file);
       //适配7.0文件
       Uri FileUri = null;
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
           // 如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
           FileUri = UriUtils.getUri(context,file);
       } else {
           FileUri = Uri.fromFile(file);
       }
       if ("application/pdf".equals(type)) {
           // PdfShowActivity reads this Uri back with getParcelableExtra("uri").
           intent.putExtra("uri", FileUri);
           intent.setClass(context, PdfShowActivity.class);
           context.startActivity(intent);
       } else if ("application/msword".equals(type)) {//打开word的方式
           WpsUtils.openFile(context,file.getAbsolutePath(),"ReadOnly");

       }else{
           // 设置intent的data和Type属性
           intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
           intent.setDataAndType(FileUri, type);
           context.startActivity(intent);
       }

   }
}
