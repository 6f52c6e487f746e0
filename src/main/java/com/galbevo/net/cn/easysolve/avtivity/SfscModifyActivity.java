/*
 * Lists, adds, previews and deletes the files attached to one case, keyed by the ajbs id from the
 * launching Intent and by the lx value sent as mlid. listCl, deleteClsc and savejd send requests
 * through BaseActivity.httpRequst, and httpResponse routes each reply by the request code it
 * passed: 111 refreshes the grid, 113 reloads after a delete, 100 closes the screen. A new file
 * comes from the camera or the gallery via onActivityResult and goes to an addcl overload, whose
 * upload callback calls listCl again. The grid and the full-screen preview both read the shared
 * list field, so they show what the last listing returned.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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

public class SfscModifyActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout qss,addcl;
    private TextView tv1,tv2,tv3,tv4;
    /**
     * Sent as mlid by both the listing and the upload, so files go to the tab shown; the tab
     * clicks in onClick switch it between "14" and "8".
     */
    private String lx = "14";
    private String num;
    private String mlid;
    private String jlid;
    private JSONObject jsonObject;
    private LinearLayout zjcl,zjucl,zjucl4;
    ImageView ivYulan;
    private RecyclerView recyclerView;
    WslaClscListAdapter adapter;
    private String ajbs;
    private AlertDialog parkIdsdialog;
    private int jindu;
    private Dialog mDialog;
    public final int CODE_TAKE_PHOTO = 1;
    /**
     * Camera output path set by openxiangji and read by the no-argument addcl after the camera
     * returns.
     */
    String filePath;
    String imageUrl =  Environment.getExternalStorageDirectory() + "/jfyj/";
    private LinearLayout llNext;
    /**
     * Backs both the grid adapter and the preview pager; only case 111 of httpResponse changes its
     * contents.
     */
    List<BmxtDaglAjstws> list = new ArrayList<BmxtDaglAjstws>();
    private Dialog mWeiboDialog;
    public final int CHOOSE_PHOTO = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sfsc);
        ajbs = getIntent().getStringExtra("ajbs");
        initView();
    }
    public void initView(){
        qss = (LinearLayout) findViewById(R.id.qss);
        zjcl = (LinearLayout) findViewById(R.id.zjcl);
        zjucl = (LinearLayout)findViewById(R.id.zjucl);
        zjucl4 = (LinearLayout)findViewById(R.id.zjucl4);
        tv1 = (TextView)findViewById(R.id.tv1);
        tv2 = (TextView)findViewById(R.id.tv2);
        tv3 = (TextView)findViewById(R.id.tv3);
        tv4 = (TextView)findViewById(R.id.tv4);
        llNext = (LinearLayout)findViewById(R.id.llNext);
        llNext.setOnClickListener(this);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
        qss.setOnClickListener(this);
        zjcl.setOnClickListener(this);
        zjucl.setOnClickListener(this);
        zjucl4.setOnClickListener(this);
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button3).setOnClickListener(this);
        findViewById(R.id.addcl).setOnClickListener(this);
        listCl();

    }
    /**
     * Request code 111 is handled by the matching case in httpResponse, which reloads the grid
     * from the "rows" of the reply.
     */
    private void listCl() {
        Map<String,String> map = new HashMap<String,String>();
        map.put("ajbs",ajbs);
        map.put("mlid",lx);
        String url = MyHttpDataHelp.yjbaseUrl+"/request.shtml";
        httpRequst(url,"mediation_ajstwj_list",map,111);
    }
    /**
     * Uploads the camera photo at filePath; the ajbs and mlid values are built into the URL by
     * Assemblyurl, and the file goes as the body.
     */
    private void addcl(){
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "上传中...");
        Map<String, String> map = new HashMap<String, String>();
        map.put("ajbs",ajbs);
        map.put("mlid",lx);
        String url = MyHttpDataHelp.yjbaseUrl+"/request.shtml";
        String url1 = MyHttpDataHelp.Assemblyurl(this,url,"mediationAjstwj_save",map);
        MyHttpCliet httpCliet=new MyHttpCliet(this);
        File file = new File(filePath);
        httpCliet.uploadFileProgress(url1, file, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onCompleteRateChanged(long rate) {
                System.out.println(rate);
            }

            @Override
            public void onDownloadCompleted(String result) {
                System.out.println("上传成功"+result);
                // The toast and the dialog close are posted through runOnUiThread so they run on
                // the UI thread whichever thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SfscModifyActivity.this,"上传成功",Toast.LENGTH_SHORT).show();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
                // Reloads the list so the new file shows in the current tab.
                listCl();
            }
        });
    }
    /**
     * Makes sure the imageUrl folder exists, then asks a camera app to write its photo to
     * filePath; CODE_TAKE_PHOTO brings the result back to onActivityResult.
     */
    private void openxiangji(){
        File file = new File(imageUrl);
        if (!file.exists() && !file.isDirectory()) {
            file.mkdirs();
        }
        filePath = Environment.getExternalStorageDirectory() + "/void.jpg";
        File outputImage = new File(filePath);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = UriUtils.getUri(this, outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CODE_TAKE_PHOTO);
    }
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    // Any JSONException, such as a missing "rows" key, skips the rest of this case
                    // and leaves the list and grid unchanged.
                    List<BmxtDaglAjstws> tz_disponseStrings = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<BmxtDaglAjstws>>(){}.getType());
                    // The list is cleared and refilled rather than replaced, because the adapter
                    // and the preview pager hold this same list object.
                    list.clear();
                    list.addAll(tz_disponseStrings);
                    initRecyclerView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 113:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // Only a "flag" of "true" reloads the list; any other value shows the server's
                    // "msg" text instead.
                    if (jsonObject.getString("flag").equals("true")){
                        listCl();
                    }else {
                        Toast.makeText(this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 100:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // This reply reports its result under "success", unlike the delete reply,
                    // which uses "flag".
                    String id_1 = jsonObject.getString("success");
                    if (id_1.equals("true")) {
                        finish();
                    }else {
                        Toast.makeText(this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }
    private RollPagerView mRollViewPager;
    /**
     * Each call builds a fresh four-column grid and a new adapter over list, and wires its item
     * clicks: a tap on the buttom view deletes that row's record by jlid, and a tap on the image
     * opens the full-screen preview.
     */
    private void initRecyclerView(){
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new WslaClscListAdapter(list, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItem(new WslaClscListAdapter.OnClickItem() {
            @Override
            public void onClick(int index, final int position) {

                if (index == R.id.buttom){
                    deleteClsc(list.get(position).getJlid());
                }
                if (index == R.id.image){
                    View contentView = getLayoutInflater().inflate(R.layout.yulantupian, null);
                    PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mRollViewPager = (RollPagerView)contentView.findViewById(R.id.roll_view_pager);
                    mRollViewPager.setAdapter(new TestNormalAdapter());
                    // Opens the pager at the tapped row, so tapping the third image (position 2)
                    // shows page 2; the parse of String.valueOf gives back position unchanged.
                    mRollViewPager.getViewPager().setCurrentItem(Integer.parseInt(String.valueOf(position)));
                    int color = Color.parseColor("#F8F8F8");
                    // The background, focus and outside-touch settings together let a touch
                    // outside the popup or the back key dismiss it.
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(color));
                    mPopupWindow.setFocusable(true);
                    mPopupWindow.setOutsideTouchable(true);
                    mPopupWindow.update();
                    mPopupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
                }
            }
        });
    }
    /**
     * Request code 113 sends the reply to the delete case of httpResponse, which reloads the list
     * only when the server reports success.
     */
    public void deleteClsc(String jlid){
        Map<String,String> map = new HashMap<String,String>();
        map.put("jlid",jlid);
        String url = MyHttpDataHelp.yjbaseUrl+"/request.shtml";
        httpRequst(url,"mediationAjstwj_delete",map,113);
    }
    @Override
    public void onClick(View view) {
        // The two tab views swap drawables so the chosen one takes wsla_clsc_tab1, and the list is
        // reloaded for the new mlid.
        if (view.getId() == R.id.zjcl) {
            lx = "14";
            zjcl.setBackground(getResources().getDrawable(R.drawable.wsla_clsc_tab1));
            zjucl.setBackground(getResources().getDrawable(R.drawable.wsla_clsc_tab2));
            listCl();
        }
        if (view.getId() == R.id.zjucl) {
            lx = "8";
            zjcl.setBackground(getResources().getDrawable(R.drawable.wsla_clsc_tab2));
            zjucl.setBackground(getResources().getDrawable(R.drawable.wsla_clsc_tab1));
            listCl();
        }
        if (view.getId() == R.id.addcl) {
            dialog();
        }
        if (view.getId() == R.id.button1){
            finish();
        }
        if (view.getId() == R.id.button3){
            //保存进度
            savejd();
        }
        // Passes the same ajbs on to the next step and finishes this screen, so Back from there
        // does not return here.
        if (view.getId() == R.id.llNext){
            Intent intent = new Intent(SfscModifyActivity.this,WslaClscModifyActivity.class);
            intent.putExtra("ajbs",ajbs);
            startActivity(intent);
            finish();

        }

    }

    /**
     * Offers album or camera with nothing preselected (-1); picking either starts that source and
     * closes the dialog, and cancel does nothing.
     */
    private void dialog() {
        final String[] item = {"相册", "相机"};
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
                }).setNegativeButton("取消",null)
                .create()
                .show();
    }
    /**
     * The album needs the storage permission first; request code 1 brings the user's answer to
     * onRequestPermissionsResult, which opens the album only if it was granted.
     */
    private void photo() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        }else {
            openAlbum();
        }
    }
    private void openAlbum(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent,CHOOSE_PHOTO);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
        switch (requestCode){
            case 1:
                // An empty grantResults array, as when the request is cancelled, is treated as a
                // refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    openAlbum();
                }else {
                    Toast.makeText(this,"你没有开启权限",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * Sends dqjd "4" with request code 100; the reply case in httpResponse finishes the activity
     * on success.
     */
    public void savejd(){
        Map<String,String> map = new HashMap<>();
        map.put("dqjd","4");
        String url = MyHttpDataHelp.yjbaseUrl+"/request.shtml";
        httpRequst(url,"wsla_dqjd_save",map,100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera or picker uploads nothing.
        if (requestCode == CODE_TAKE_PHOTO && resultCode == RESULT_OK){
            // Falls back to the same path openxiangji uses when filePath is null.
            if (filePath == null) {
                filePath = Environment.getExternalStorageDirectory() + "/void.jpg";
            }
            try {
                addcl();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (requestCode == CHOOSE_PHOTO && resultCode == RESULT_OK){
            handlerImageOnKitKat(data);
        }
    }
    /**
     * Turns the picked image Uri into a file path: a media document id such as "image:42" becomes
     * the query "_id=42" on the external images table, a downloads id is appended to the public
     * downloads Uri, other content Uris are queried directly, and file Uris give their path as is.
     */
    private void handlerImageOnKitKat(Intent data){
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this,uri)){
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())){
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,selection);
            }else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())){
                // The downloads docId must parse as a long; any other id leaves imagePath null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri,null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }else if ("content".equalsIgnoreCase(uri.getScheme())){
            imagePath = getImagePath(uri,null);
        }else if ("file".equalsIgnoreCase(uri.getScheme())){
            imagePath = uri.getPath();
        }
        // Every branch that cannot resolve a path leaves null, so the user sees a message and
        // nothing is uploaded.
        if (imagePath == null) {
            Toast.makeText(this,"无法读取该图片",Toast.LENGTH_SHORT).show();
            return;
        }
        addcl(imagePath);
    }

    /**
     * Same upload as the camera overload, but reads the file at the resolved gallery path instead
     * of filePath.
     */
    private void addcl(String imagePath) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "上传中...");
        Map<String, String> map = new HashMap<String, String>();
        map.put("ajbs",ajbs);
        map.put("mlid",lx);
        String url = MyHttpDataHelp.yjbaseUrl+"/request.shtml";
        String url1 = MyHttpDataHelp.Assemblyurl(this,url,"mediationAjstwj_save",map);
        MyHttpCliet httpCliet=new MyHttpCliet(this);
        File file = new File(imagePath);
        httpCliet.uploadFileProgress(url1, file, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onCompleteRateChanged(long rate) {
                System.out.println(rate);
            }

            @Override
            public void onDownloadCompleted(String result) {
                System.out.println("上传成功"+result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SfscModifyActivity.this,"上传成功",Toast.LENGTH_SHORT).show();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
                listCl();
            }
        });
    }

    /**
     * Returns the DATA column of the first matching row, or null when the cursor is null, empty or
     * has no such column; the cursor is closed whenever one was returned.
     */
    private String getImagePath(Uri uri,String selection){
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null){
            if (cursor.moveToFirst()){
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return path;
    }
    /**
     * Supplies one preview page per list entry, each loading the server image for that entry's
     * jlid with type "2" through Glide.
     */
    private class TestNormalAdapter extends StaticPagerAdapter {

        @Override
        public View getView(ViewGroup container, int position){
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            view.setLayoutParams(params);
                    Map<String, String> params1 = new HashMap<String, String>();
                    params1.put("id", list.get(position).getJlid());
                    System.out.println(position + "===");
                    params1.put("type", "2");
                    String url = MyHttpDataHelp.Assemblyurl(SfscModifyActivity.this, MyHttpDataHelp.httpImageUrlYj, "mediationAjstwj_show_image", params1);
                    System.out.println("图片地址：" + url);
                    Glide.with(container.getContext()).load(url).apply(options).into(view);
            return view;
        }
        @Override
        public int getCount() {
            return list.size();
        }
    }
    /**
     * Instance field, so it is set when the activity is constructed and is ready before any
     * preview page loads.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.xz_168);
}
