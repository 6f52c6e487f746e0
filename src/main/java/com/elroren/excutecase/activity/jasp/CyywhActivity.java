/*
 * Lets the user manage a server-side list of stock phrases: load the list, add a phrase, edit one
 * or delete one. All four actions go through the same "zxba_jasp_send" call to ConfigUtil's URL.
 * Each request carries a numeric code (3 load, 33 add, 333 edit, 123 delete), and httpResponse
 * reads that code back as msg.what to pick the handler. Every handler first saves the returned
 * ticket, then decodes the JSON string under parameters.ydbaKey with Gson. A successful add, edit
 * or delete requests the list again, and the load reply rebuilds the ListView. The add and edit
 * popups share the etEdittion field, which each new popup rebinds.
 */
package com.elroren.excutecase.activity.jasp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.elroren.excutecase.R;
import cn.net.galbevo.myapplication.ydbasp.adapter.CyywhAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Cyy;
import cn.net.galbevo.myapplication.ydbasp.domain.CyyResponse;
import com.elroren.excutecase.entity.sp.SuccessResponse;
import com.elroren.excutecase.util.ConfigUtil;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CyywhActivity extends BaseActivity {

    private ListView lvCyywy;
    private ImageView ivBack;
    private TextView tvAdd;
    /**
     * Text of a new phrase, read from the popup when OK is tapped and sent by submit.
     */
    private String cyy;
    /**
     * Text of the row being edited, first filled from the row and then replaced with what the user
     * typed.
     */
    private String editCyy;
    private EditText etEdittion;
    /**
     * Rows from the last load reply. The adapter is built on this same list, and the row positions
     * it reports index into it.
     */
    private List<Cyy> cyyList = new ArrayList<>();
    /**
     * Id of the row chosen in the list, set for both edit and delete.
     */
    private String editCyyID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_cyywh_ydba);
        // Loads the phrase list; its reply (code 3) fills the ListView through setList.
        getCyyWh();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        lvCyywy = (ListView) findViewById(R.id.lvCyywh);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Shows a centred popup with an empty field for a new phrase. OK with text stores it in cyy,
     * sends it through submit and closes the popup; empty text only shows a toast and leaves the
     * popup open.
     */
    private void initPop() {
        View menuView = LayoutInflater.from(this).inflate(R.layout.pop_cyywh_edition_ydba, null, false);
        etEdittion = menuView.findViewById(R.id.etEdition);
        TextView tvOk = menuView.findViewById(R.id.tvOk);

        // The last argument makes the popup focusable, so its EditText can take keyboard input.
        final PopupWindow popWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置popupwindow显示的动画
        popWindow.setAnimationStyle(R.style.animTranslate);
        // Undoes the dimming applied at the end of this method, whichever way the popup closes.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);

            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cyy = etEdittion.getText().toString();
                System.out.println("c常用语：" + cyy);
                if (cyy.equals("") || cyy == null) {
                    Toast.makeText(CyywhActivity.this, "上传的常用语不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    submit();
                    popWindow.dismiss();

                }
            }
        });
        popWindow.showAtLocation(menuView, Gravity.CENTER, 0, 0);

        //设置背景半透明
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity to 30% opacity behind the popup; the dismiss listener sets it back to
        // 1.0.
        params.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    /**
     * Adds a phrase by sending cyy with a null id and busiCode savecyy; the reply comes back as
     * code 33. editCyy uses the same busiCode but sends a row id instead.
     */
    private void submit() {
        Map<String, Object> params = new HashMap<>();
        params.put("cyy", cyy);
        params.put("id", null);
        System.out.println("常用语：" + cyy);
        params.put("busiCode", "savecyy");
        String url = ConfigUtil.getHttpUrl();
        httpRequst(url, "zxba_jasp_send", params, 33);
    }

    /**
     * Requests the list of type cyywhlist; the reply, code 3, replaces cyyList and rebuilds the
     * ListView.
     */
    private void getCyyWh() {
        Map<String, Object> params = new HashMap<>();
        params.put("lbtype", "cyywhlist");
        params.put("busiCode", "getLbList");
        String url = ConfigUtil.getHttpUrl();
        httpRequst(url, "zxba_jasp_send", params, 3);

    }

    /**
     * Dispatches on the code given when the request was made; any other code is ignored. Each case
     * stores the new ticket both in MyHttpDataHelp.ticket and in the basicInfo preferences before
     * it reads the payload.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        JSONObject jsonObject = null;
        switch (msg.what) {
            case 3:
                System.out.println(msg.obj.toString());
                try {

                    // The reply is JSON whose parameters field is itself a JSON string, and its
                    // ydbaKey field is yet another JSON string that holds the payload, hence the
                    // nested parses.
                    jsonObject = new JSONObject(msg.obj.toString());
                    MyHttpDataHelp.ticket = jsonObject.getString("ticket");
                    SharedPreferences customersp = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = customersp.edit();
                    editor.putString("ticket", MyHttpDataHelp.ticket);
                    // commit writes the preferences synchronously, before the payload is parsed.
                    editor.commit();
                    JSONObject object = new JSONObject(jsonObject.getString("parameters"));
                    String response = object.getString("ydbaKey");
                    Gson gson = new Gson();
                    CyyResponse postResponse = gson.fromJson(response, CyyResponse.class);
                    // The clear comes only after every parse step has succeeded, so a
                    // JSONException leaves the earlier rows in place.
                    cyyList.clear();
                    cyyList.addAll(postResponse.getRows());

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Runs even when parsing failed, and then rebuilds the list from whatever cyyList
                // still holds.
                setList();
                break;
            case 33:
                System.out.println(msg.obj.toString());
                try {

                    jsonObject = new JSONObject(msg.obj.toString());
                    MyHttpDataHelp.ticket = jsonObject.getString("ticket");
                    SharedPreferences customersp = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = customersp.edit();
                    editor.putString("ticket", MyHttpDataHelp.ticket);
                    editor.commit();
                    JSONObject object = new JSONObject(jsonObject.getString("parameters"));
                    String response = object.getString("ydbaKey");
                    Gson gson = new Gson();

                    SuccessResponse postResponse = gson.fromJson(response, SuccessResponse.class);
                    // success is compared as the string "true"; only then is the list reloaded to
                    // show the new phrase.
                    if (postResponse.getSuccess().equals("true")) {
                        Toast.makeText(CyywhActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        getCyyWh();
                    } else {
                        Toast.makeText(CyywhActivity.this, "上传失败，请检查您的网络情况", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                System.out.println(msg.obj.toString());
                try {

                    jsonObject = new JSONObject(msg.obj.toString());
                    MyHttpDataHelp.ticket = jsonObject.getString("ticket");
                    SharedPreferences customersp = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = customersp.edit();
                    editor.putString("ticket", MyHttpDataHelp.ticket);
                    editor.commit();
                    JSONObject object = new JSONObject(jsonObject.getString("parameters"));
                    String response = object.getString("ydbaKey");
                    Gson gson = new Gson();

                    SuccessResponse postResponse = gson.fromJson(response, SuccessResponse.class);
                    // Same check as the add reply; on success the list is reloaded so the edited
                    // text appears.
                    if (postResponse.getSuccess().equals("true")) {
                        Toast.makeText(CyywhActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        getCyyWh();
                    } else {
                        Toast.makeText(CyywhActivity.this, "修改失败，请检查您的网络情况", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 123:
                try {

                    jsonObject = new JSONObject(msg.obj.toString());
                    MyHttpDataHelp.ticket = jsonObject.getString("ticket");
                    SharedPreferences customersp = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = customersp.edit();
                    editor.putString("ticket", MyHttpDataHelp.ticket);
                    editor.commit();
                    JSONObject object = new JSONObject(jsonObject.getString("parameters"));
                    String response = object.getString("ydbaKey");
                    Gson gson = new Gson();
                    // The delete reply is decoded as CyyResponse, and its success flag is read
                    // here.
                    CyyResponse postResponse = gson.fromJson(response, CyyResponse.class);
                    if (postResponse.getSuccess().equals("true")) {
                        Toast.makeText(CyywhActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                        getCyyWh();
                    } else {
                        Toast.makeText(CyywhActivity.this, "删除失败，你已经没有网络了哦", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getCyyWh();
                break;

        }
    }

    /**
     * Builds a new CyywhAdapter on cyyList on each load and wires its click callback. The first
     * argument is the id of the tapped view (edit or delete), and the second is used as the row
     * position in cyyList. Example: tapping delete on the third row gives (R.id.tvDelete, 2),
     * which sends that row's id to deleteCyy.
     */
    private void setList() {

        CyywhAdapter adapter = new CyywhAdapter(this, cyyList);
        lvCyywy.setAdapter(adapter);
        adapter.setOnCyywhListListener(new CyywhAdapter.CyywhListener() {
            @Override
            public void onClick(int resId, int viewId) {
                // Edit opens the same popup layout as initPop, but prefilled with the row's text,
                // and keeps the row id in editCyyID for the save.
                if (resId == R.id.tvEdition) {
                    editCyy = cyyList.get(viewId).getCyy();

                    editCyyID = cyyList.get(viewId).getId();
                    View menuView = LayoutInflater.from(CyywhActivity.this).inflate(R.layout.pop_cyywh_edition_ydba, null, false);
                    etEdittion = menuView.findViewById(R.id.etEdition);
                    etEdittion.setText(editCyy);
                    TextView tvOk = menuView.findViewById(R.id.tvOk);

                    final PopupWindow popWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    //设置popupwindow显示的动画
                    popWindow.setAnimationStyle(R.style.animTranslate);
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.alpha = 1.0f;
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            getWindow().setAttributes(params);

                        }
                    });
                    tvOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editCyy = etEdittion.getText().toString();
                            System.out.println("常用语：" + cyy);
                            // Blank text only shows a toast. Otherwise the new text and the stored
                            // id go to editCyy and the popup closes.
                            if (editCyy.equals("") || editCyy == null) {
                                Toast.makeText(CyywhActivity.this, "您修改的常用语不见了，请仔细核查", Toast.LENGTH_SHORT).show();
                            } else {
                                editCyy(editCyy, editCyyID);
                                popWindow.dismiss();

                            }
                        }
                    });
                    popWindow.showAtLocation(menuView, Gravity.CENTER, 0, 0);

                    //设置背景半透明
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 0.3f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(params);
                } else if (resId == R.id.tvDelete) {
                    // Deletes at once, with no confirmation step.
                    editCyyID = cyyList.get(viewId).getId();
                    deleteCyy(editCyyID);
                }
            }
        });
    }

    /**
     * Sends "delcyy" with the row id. Its reply comes back with code 123.
     */
    private void deleteCyy(String editCyyID) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", editCyyID);
        System.out.println("删除常用语：" + editCyyID);
        params.put("busiCode", "delcyy");
        String url = ConfigUtil.getHttpUrl();
        httpRequst(url, "zxba_jasp_send", params, 123);

    }

    /**
     * Saves changed text for an existing row using its arguments, not the fields of the same
     * names. It makes the same savecyy call as submit but with the row's id, and the reply comes
     * back as code 333.
     */
    private void editCyy(String editCyy, String editCyyID) {
        Map<String, Object> params = new HashMap<>();
        params.put("cyy", editCyy);
        params.put("id", editCyyID);
        System.out.println("编辑常用语：" + editCyy);
        params.put("busiCode", "savecyy");
        String url = ConfigUtil.getHttpUrl();
        httpRequst(url, "zxba_jasp_send", params, 333);

    }

}
