/*
 * Bridge object whose @JavascriptInterface methods let page scripts post messages to an app
 * Handler, build request data through MyHttpDataHelp, read and write strings in a static map, and
 * show toasts or dialogs. WebView invokes bridge methods on a thread other than the UI thread, and
 * the Handler carries the messages to its own thread. The map is static, so every instance and
 * every WebView shares it. MyWebViewUtil.initJS replaces it with an empty map each time it
 * registers a bridge.
 */
package com.galbevo.net.cn.mylibrary.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MyWebViewJs {
    Handler handler;
    private String type;

    public MyWebViewJs(Context context, Handler handler) {
        this.mContext = context;
        this.handler = handler;


    }

    Context mContext;
    /**
     * 接收h5传来的参数并发送给handler
     *
     * @param params
     */
    @JavascriptInterface
    public void paramToApp(String params ,String what) {
        //params是从html中传递过来的参数
        System.out.println(params);
        try{
            Message msg = new Message();
            // what is parsed as the message code. If parsing fails, for example on "abc" or null,
            // the catch sends the same params under MESSAGE_JS.
            msg.what = Integer.valueOf(what);
            msg.obj  = params;
            handler.sendMessage(msg);
        }catch (Exception  e){
            Message msg = new Message();
            msg.what = MESSAGE_JS;
            msg.obj  = params;
            handler.sendMessage(msg);
        }
    }

    /**
     * Fallback message code used when what is not a number.
     */
    public static final int MESSAGE_JS =  99999;

    /**
     * 获取参数 js
     *
     * @param params
     * @return
     */
    @JavascriptInterface
    public String getparams(String type, String params) {
        try {
            Gson gson = new Gson();
            // params must be a JSON object. String values are kept as they are and all other
            // values are re-serialised to JSON, so {"a":"x","b":1} becomes a=x and b=1.0, since
            // Gson reads numbers as doubles. Null or invalid JSON ends in the catch and returns
            // the fixed error text.
            Map ma = gson.fromJson(params, Map.class);
            Map<String, String> m = new HashMap<>();
            Set<Map.Entry> entrySet = ma.entrySet();
            for (Map.Entry entry : entrySet) {
                m.put((String) entry.getKey(), entry.getValue() instanceof String ? entry.getValue().toString() : gson.toJson(entry.getValue()));
            }
            return MyHttpDataHelp.AssemblyData(mContext, type, m);
        } catch (Exception e) {
            e.printStackTrace();
            return "参数错误";
        }

    }

    /**
     * Shared by all bridge instances. Reading a key that was never set returns null, not an empty
     * string.
     */
    public static Map<String, String> map = new HashMap<>();

    /**
     * 获取案件类别参数
     *
     * @return
     */
    @JavascriptInterface
    public String getajlb() {
        try {
            return map.get("ajlb");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取案件编码
     *
     * @return
     */
    @JavascriptInterface
    public String getajbs() {
        try {
            System.out.println("===" + map.get("ajbs"));
            return map.get("ajbs");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 设置案件类别参数
     *
     * @param ajlb
     */
    @JavascriptInterface
    public void setajlb(String ajlb) {
        map.put("ajlb", ajlb);
    }

    /**
     * 设置案件编码
     *
     * @param ajbs
     */
    @JavascriptInterface
    public void setajbs(String ajbs) {
        map.put("ajbs", ajbs);
    }

    /**
     * 设置spcx参数
     *
     * @param spcx
     */
    @JavascriptInterface
    public void setspcx(String spcx) {
        map.put("spcx", spcx);
    }

    /**
     * 设置js值 参数
     *
     * @param mapk
     * @param mapv
     */
    @JavascriptInterface
    public static void setmaps(String mapk, String mapv) {
        // Generic setter. Each fixed-key setter above does the same as setmaps with the key ajlb,
        // ajbs or spcx.
        map.put(mapk, mapv);
    }

    /**
     * 获取spcx参数
     *
     * @return
     */
    @JavascriptInterface
    public String getspcx() {
        try {
            return map.get("spcx");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * h5页面传参
     *
     * @return
     */
    @JavascriptInterface
    public String getmaps(String key) {
        try {
            return map.get(key);
        } catch (Exception e) {
            Log.d("MyWebViewJs","没有找到需要的值"+key);
        }
        return "";
    }

    /**
     * JS调用android的方法
     * @param str
     */
    @JavascriptInterface
    public void showToast(String str) {
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();

    }

    /**
     * 弹出对话框
     * @param str
     */
    @JavascriptInterface
    public void showDialog(String title, String str) {
        // Builds the dialog from mContext, so it needs an Activity context to show. Its only
        // button is a cancel button that dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle(title);
        builder.setMessage(str);
        builder.setNegativeButton("取消", null);

        builder.create().show();

    }


}
