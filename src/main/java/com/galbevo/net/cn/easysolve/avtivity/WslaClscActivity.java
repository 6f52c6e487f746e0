/*
 * Runs one screen of a staged filing flow: it lists the image files the server holds for the
 * current ajbs under material type lx, lets the user add images from the gallery or camera,
 * uploads them, deletes or previews them, saves progress, and moves to the next step once a
 * server-side count check passes. onCreate reads ajbs and jflxmc from preferences, and initView
 * wires the clicks and requests the first list. Each request passes a code to httpRequst, and the
 * reply comes back through httpResponse under that code: 111 list, 113 delete, 100 save, 333
 * check. Uploads go through MyHttpCliet, and their completion callback requests the list again.
 * The field list is shared by the grid adapter and the preview pager, lx chooses which type is
 * listed and uploaded, and filePath carries the camera output path from openxiangji to
 * onActivityResult.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.WslaClscListAdapter;
import com.galbevo.net.cn.easysolve.entity.BmxtDaglAjstws;
import com.elroren.excutecase.util.WeiboDialogUtils;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.galbevo.net.cn.mylibrary.util.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//证据材料上传
public class WslaClscActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the "Ajbs" preferences in onCreate and sent with the list, upload and check
     * requests; if the key is missing it is the empty string and is sent as is.
     */
    private String ajbs;
    private String jflxmc;
    private LinearLayout qss, zjcl,zjucl,zjucl4,addcl,llNext;
    private TextView tv1, tv2, tv3,tv4;
    /**
     * Sent as mlid when listing and uploading: "8" when the zjcl tab is active and "14" when the
     * zjucl tab is active. Its starting value of "8" makes the first list match the zjcl tab.
     */
    private String lx = "8";
    //图片
    private RecyclerView recyclerView;
    ImageView ivYulan;
    private Dialog mDialog;
    private RollPagerView mRollViewPager;
    File compressedImage;
    private AlertDialog parkIdsdialog;
    private int jindu;
    private String mlid;
    /**
     * Filled from the 333 reply in httpResponse, where each of sqr, bsqr, sfcl and StrZjcl is
     * compared with "0".
     */
    private String sqr,bsqr,jlid,num,sfcl,StrZjcl;
    //上传加载框
    private Dialog mWeiboDialog;
    WslaClscListAdapter adapter;
    private JSONObject jsonObject;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easy_activity_wsla_clsc);
        // Both values must already be stored by an earlier screen; a missing key yields "" rather
        // than null, so later string calls do not fail.
        SharedPreferences sdp = getSharedPreferences("Ajbs", MODE_PRIVATE);
        ajbs = sdp.getString("ajbs", "");
        SharedPreferences sdp2 = getSharedPreferences("Jflx", MODE_PRIVATE);
        jflxmc = sdp2.getString("jflxmc", "");
        // initView looks up views and ends by requesting the file list, so it must run after
        // setContentView.
        initView();
    }

    public void initView() {
        qss = findViewById(R.id.qss);
        zjcl = findViewById(R.id.zjcl);
        zjucl = findViewById(R.id.zjucl);
        zjucl4 = findViewById(R.id.zjucl4);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        llNext=findViewById(R.id.llNext);
        llNext.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerview);
        // The view is hidden, but the listener below is still attached to it.
        zjucl4.setVisibility(View.GONE);//隐藏
        qss.setOnClickListener(this);
        zjcl.setOnClickListener(this);
        zjucl.setOnClickListener(this);
        zjucl4.setOnClickListener(this);
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button3).setOnClickListener(this);
        findViewById(R.id.addcl).setOnClickListener(this);

        // The first list request uses the starting lx of "8".
        listCl();
    }
    //文件列表
    private void listCl() {
        Map<String, String> params = new HashMap<>();
        params.put("ajbs", ajbs);
        params.put("mlid", lx);//材料类型
        // The reply is handled in httpResponse under code 111.
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "mediation_ajstwj_list", params, 111);
    }



    //添加证据材料（相机拍摄的照片）
    private void addcl() {
        // Stored in the field so the completion callback can close it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "上传中...");
        Map<String, String> params = new HashMap<>();
        params.put("ajbs", ajbs);
        params.put("mlid", lx);
        // Assemblyurl folds the method name and params into the request URL, and the file is sent
        // by uploadFileProgress.
        String encodeurl = MyHttpDataHelp.Assemblyurl(this, MyHttpDataHelp.yjbaseUrl + "/request.shtml", "mediationAjstwj_save", params);
        MyHttpCliet myHttpCliet = new MyHttpCliet(this);
        // filePath is set by openxiangji, or rebuilt in onActivityResult, before this method runs.
        File file = new File(filePath);
        myHttpCliet.uploadFileProgress(encodeurl, file, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {
            }

            @Override
            public void onDownloadCompleted(String url) {
                System.out.println("上传成功" + url);
                // The callback may arrive off the main thread, so the toast and the dialog close
                // are posted to the UI thread.
                WslaClscActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(WslaClscActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
                // listCl reads lx when the upload finishes, so switching tabs during an upload
                // refreshes the newly chosen tab.
                listCl();
            }

            @Override
            public void onCompleteRateChanged(long l) {
                // Progress values are only printed; no progress is shown to the user.
                System.out.println(l);
            }
        });

    }

    //http回调方法
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Any code other than these four is ignored. A JSONException in any case is only printed,
        // and the screen stays as it was.
        switch (msg.what) {
            case 111://文件列表
                try {
                    // Expects an object with a "rows" array of files; Gson maps each element to
                    // BmxtDaglAjstws.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<BmxtDaglAjstws> list = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<BmxtDaglAjstws>>() {
                    }.getType());
                    // Clearing and refilling keeps the same list instance, which the adapter and
                    // the preview pager both read.
                    this.list.clear();
                    this.list.addAll(list);
                    initRecyclerView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 113://删除
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // A delete counts as successful only when "flag" is the string "true";
                    // anything else shows the server's "msg".
                    if(jsonObject.getString("flag").equals("true")){
                        listCl();
                    }else {
                        Toast.makeText(this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 100://保存进度
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    // The save reply is judged by its "success" key, not "flag"; on success the
                    // screen closes.
                    if (json.getString("success").equals("true")) {
                        finish();
                    } else {
                        Toast.makeText(this, json.getString("msg"), Toast.LENGTH_SHORT).show();  //否则弹框提示错误信息
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                try {
                    // This local num hides the field of the same name.
                    JSONObject num = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    StrZjcl = num.getString("zjcl");
                    sfcl = num.getString("sfcl");
                    sqr = num.getString("sqr");
                    bsqr = num.getString("bsqr");
                    // The checks run in order and only the first zero count is reported. For
                    // example, zjcl "3" with sfcl "0" shows the identity-material toast and does
                    // not navigate. The final condition holds whenever it is reached, because
                    // every earlier branch already caught a "0".
                    if (StrZjcl.equals("0")) {
                        Toast.makeText(this, "您还未提交证据材料", Toast.LENGTH_SHORT).show();
                    } else if (sfcl.equals("0")) {
                        Toast.makeText(this, "您还未提交身份材料", Toast.LENGTH_SHORT).show();
                    } else if (sqr.equals("0")) {
                        Toast.makeText(this, "您还未添加申请人", Toast.LENGTH_SHORT).show();
                    } else if (bsqr.equals("0")) {
                        Toast.makeText(this, "您还未添加被申请人", Toast.LENGTH_SHORT).show();
                    } else if (!(StrZjcl.equals("0")) && !(sfcl.equals("0")) && !(sqr.equals("0")) && !(bsqr.equals("0"))) {
                        Intent intent = new Intent(this, SelectTjyActivity.class);
                        intent.putExtra("ajbs", ajbs);
                        intent.putExtra("jflxmc", jflxmc);
                        startActivity(intent);
                        // Closing this screen after starting the next one removes it from the back
                        // stack.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Filled only by the 111 reply. Delete and preview index into it by the grid position.
     */
    List<BmxtDaglAjstws> list = new ArrayList<>();


    private void initRecyclerView() {
        // Each list reply notifies the old adapter and then builds a new 3-column grid, a new
        // adapter and a new click listener over the same list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        final GridLayoutManager gridLayout = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayout);
        adapter = new WslaClscListAdapter(list, this);
        recyclerView.setAdapter(adapter);

        adapter.setOnClickItem(new WslaClscListAdapter.OnClickItem() {
            @Override
            public void onClick(int id, int postion) {
                // The buttom view deletes that row's jlid on the server; the image view opens a
                // full-screen preview.
                if (id == R.id.buttom) {
                    deleteClsc(list.get(postion).getJlid());
                } else if (id == R.id.image) {
                    //预览
                    LayoutInflater inflater = getLayoutInflater();
                    View view = inflater.inflate(R.layout.yulantupian, null);
                    // A full-screen popup with a fresh pager adapter over the whole list, so the
                    // user can swipe between all files.
                    PopupWindow popWnd = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);//创建PopupWindow对象，指定宽度和高度
                    mRollViewPager = (RollPagerView) view.findViewById(R.id.roll_view_pager);
                    mRollViewPager.setAdapter(new TestNormalAdapter());
                    // The parse of String.valueOf returns postion unchanged, so the pager opens on
                    // the clicked file.
                    mRollViewPager.getViewPager().setCurrentItem(Integer.parseInt(String.valueOf(postion)));
                    //设置popupwindow的背景
                    popWnd.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                    // Making the popup focusable and outside-touchable lets a back press or a
                    // touch outside it dismiss it.
                    popWnd.setFocusable(true);
                    popWnd.setOutsideTouchable(true);
                    popWnd.update();
                    popWnd.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    public void deleteClsc(String jlid) {
        Map<String, String> params = new HashMap<>();
        params.put("jlid", jlid);
        // The reply is handled under code 113, which lists the files again on success.
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "mediationAjstwj_delete", params, 113);
    }

    @Override
    public void onClick(View v) {
        // These are separate ifs, but a view id matches at most one of them.
        if (v.getId() == R.id.zjcl) {//证据材料
            // Selecting a tab sets lx, swaps the two backgrounds to mark the active tab, and lists
            // the files again for that type.
            lx = "8";
            zjcl.setBackground(getResources().getDrawable(R.drawable.wsla_clsc_tab1));
            zjucl.setBackground(getResources().getDrawable(R.drawable.wsla_clsc_tab2));
            listCl();
        }
        if (v.getId() == R.id.zjucl) {//证据补充
            lx = "14";
            zjcl.setBackground(getResources().getDrawable(R.drawable.wsla_clsc_tab2));
            zjucl.setBackground(getResources().getDrawable(R.drawable.wsla_clsc_tab1));
            listCl();

        }
        if (v.getId() == R.id.addcl) {//添加
            dialog();
        }
        if (v.getId() == R.id.button1) {//返回
            finish();
        }
        if (v.getId() == R.id.button3) {
            savejd();
        }
        if (v.getId() == R.id.llNext) {//下一步
            check(ajbs);
        }

    }

    //点击了下一步
    private void check(String ajbs) {
        Map<String, String> params = new HashMap<>();
        params.put("ajbs", ajbs);
        // The reply under code 333 carries the four counts that decide whether to move on.
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "sqr_check_num", params, 333);
    }

    //图片上传
    String filePath;
    private void dialog() {
        // The choice is made by comparing the picked label with these same strings, so the labels
        // and the comparisons must stay in step.
        final String[] item = new String[]{"相册", "相机"};
        new android.app.AlertDialog.Builder(this)
                .setTitle("请选择")
                .setSingleChoiceItems(item, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (item[which].equals("相册")) {
                            photo();
                            dialog.dismiss();
                        } else if (item[which].equals("相机")) {
                            openxiangji();
                            dialog.dismiss();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Request codes for startActivityForResult. The permission request also uses 1, but its result
     * goes to onRequestPermissionsResult, not onActivityResult.
     */
    public final int CODE_TAKE_PHOTO = 1; //拍照
    public final int CHOOSE_PHOTO = 123;

    private void openxiangji() {
        //如果文件夹不存在则创建
        File fileSd = new File(imageUrl);
        // Creates the imageUrl directory if it is missing, even though the photo itself is written
        // to the storage root.
        if (!fileSd.exists() && !fileSd.isDirectory()) {
            fileSd.mkdirs();
        }
        // A fixed file name, so each new photo overwrites the previous one.
        filePath = Environment.getExternalStorageDirectory() + "/void.jpg";
        File mfile = new File(filePath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) { //区分版本
            uri = UriUtils.getUri(WslaClscActivity.this, mfile);
        } else {
            uri = Uri.fromFile(mfile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, CODE_TAKE_PHOTO);   //拍照
    }


    private void photo() {
        // Only the gallery path checks the write-storage permission; if it is not granted yet, the
        // album opens after the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            openAlbum();    //已有存储权限
        }
    }

    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults, which happens when the request is interrupted, is treated
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();     //授权成功
                } else {
                    Toast.makeText(this, "你没有开启权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //保存进度
    public void savejd() {
        Map<String, String> params = new HashMap<>();
        // Progress is always saved as stage "4", and no ajbs is sent with it.
        params.put("dqjd", "4");
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "wsla_dqjd_save", params, 100);
    }

    //拍照和相册返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //相机上传
            case CODE_TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // filePath is lost if the activity is recreated while the camera is open; the
                    // rebuilt path is the same one openxiangji uses, so the upload still finds the
                    // photo.
                    if (filePath == null) {
                        filePath = Environment.getExternalStorageDirectory() + "/void.jpg";
                    }
                    try {
                        addcl();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // A cancelled pick returns something other than RESULT_OK and is ignored.
                    handlerImageOnKitKat(data);
                }
                break;
            default:
                break;
        }
    }

    @TargetApi(19)
    private void handlerImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        // Document URIs carry a document id. Only the media and downloads providers are resolved;
        // any other document authority leaves imagePath null.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //返回document id 处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id has the form type:number. For example, "image:42" gives the
                // selection "_id=42" against the external images table.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id; //查找的数据
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    Uri uri1 = ContentUris.withAppendedId(Uri.parse("content://downloads/" +
                            "public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(uri1, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        //一般情况处理
        else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        // Reached when no branch could resolve a file path, including when the DATA column is
        // missing or empty.
        if (imagePath == null) {
            Toast.makeText(this, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }
        addcl(imagePath);
    }
    String imageUrl = Environment.getExternalStorageDirectory() + "/cqyfy/";
    /**
     * Works like the camera upload but takes the resolved gallery path; the file is saved under
     * the current ajbs and lx.
     */
    private void addcl(String imagePath) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "上传中...");
        Map<String, String> params = new HashMap<>();
        params.put("ajbs", ajbs);
        params.put("mlid", lx);
        String encodeurl = MyHttpDataHelp.Assemblyurl(this, MyHttpDataHelp.yjbaseUrl + "/request.shtml", "mediationAjstwj_save", params);
        MyHttpCliet myHttpCliet = new MyHttpCliet(this);
        File file = new File(imagePath);
        myHttpCliet.uploadFileProgress(encodeurl, file, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {
            }

            @Override
            public void onDownloadCompleted(String url) {
                System.out.println("上传成功" + url);
                WslaClscActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(WslaClscActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
                listCl();
            }

            @Override
            public void onCompleteRateChanged(long l) {
                System.out.println(l);
            }
        });

    }

    /**
     * Reads the DATA column of the first matching row. It returns null when the cursor is null,
     * empty or lacks that column, and closes any cursor it gets.
     */
    private String getImagePath(Uri uri, String seletion) {
        String path = null;
        //通过Uri和selection来获取真实图片地址
        Cursor cursor = getContentResolver().query(uri, null, seletion, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return path;
    }

    //预览添加的材料
    private class TestNormalAdapter extends StaticPagerAdapter {


        @Override

        public View getView(ViewGroup container, int position) {
            // The view fills the page, and FIT_CENTER scales the image to fit while keeping its
            // aspect ratio.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));//LayoutParams: android.view.ViewGroup.LayoutParams
            Map<String, String> params = new HashMap<>();
            params.put("id", list.get(position).getJlid());
            // The id and type "2" are folded into a URL built on httpImageUrlYj, not on the
            // request base used elsewhere.
            params.put("type", "2");
            String imageUrl = MyHttpDataHelp.Assemblyurl(WslaClscActivity.this, MyHttpDataHelp.httpImageUrlYj, "mediationAjstwj_show_image", params);
            System.out.println("图片地址：" + imageUrl);
            // Glide loads the image asynchronously, so the view is returned before the image
            // arrives.
            Glide.with(container.getContext())
                    .load(imageUrl)
                    .into(view);
            return view;
        }

        @Override
        public int getCount() {
            // The page count follows the shared list, so a list reply that arrives while the
            // preview is open changes what the pager reports.
            return list.size();
        }
    }

}
