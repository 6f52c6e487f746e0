/*
 * Shows and manages the image materials attached to the case whose "ajbs" comes from the launching
 * intent, split into two categories that the zjucl and zjcl tabs select by setting lx to "8" or
 * "14". listCl asks the server for the current category, and httpResponse case 111 replaces the
 * shared list and rebuilds the three-column grid. A chooser dialog leads either to the album
 * (after a storage permission check) or to the camera. The chosen or captured file is uploaded
 * with the same ajbs and lx, and the list reloads when the upload completes. Grid taps either
 * delete an item (reply 113, then reload) or open a full-screen pager that loads every item's
 * image with Glide, while button3 saves progress and closes the screen on success.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.Manifest;
import android.annotation.TargetApi;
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

public class TjyWslaClscActivity extends BaseActivity implements View.OnClickListener {
    private String jlid;
    private LinearLayout qss,zjcl,zjucl, zjucl4;
    private TextView tv1, tv2, tv3, tv4;
    private String num;
    private String mlid,ajbs;
    /**
     * Category id sent as "mlid" with every list and upload request; it starts as "8", matching
     * the zjucl tab, and onClick switches it between "8" and "14".
     */
    private String lx="8";
    private Dialog mDialog;
    private RollPagerView mRollViewPager;
    private LinearLayout addcl;
    private int jindu;
    WslaClscListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Request codes that onActivityResult branches on: 1 for a camera capture, 123 for an album
     * pick.
     */
    public final int CODE_TAKE_PHOTO = 1;
    private JSONObject jsonObject;
    public final int CHOOSE_PHOTO = 123;
    File compressedImage;
    String filePath;
    ImageView ivYulan;
    private AlertDialog parkIdsdialog;
    private Dialog mWeiboDialog;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easy_activity_wsla_clsc);
        // Every list and upload request sends this value; if the extra is absent it stays null and
        // is sent as such.
        ajbs=getIntent().getStringExtra("ajbs");
        initView();
    }
    /**
     * This field initializer runs before onCreate, so the folder path is ready when openxiangji
     * creates the folder.
     */
    String imageUrl= Environment.getExternalStorageDirectory()+"/jfyj/";//设置文件夹路径
    public void initView(){
        qss=findViewById(R.id.qss);
        zjcl=findViewById(R.id.zjcl);
        zjucl=findViewById(R.id.zjucl);
        zjucl4=findViewById(R.id.zjucl4);
        tv1=findViewById(R.id.tv1);
        tv2=findViewById(R.id.tv2);
        tv3=findViewById(R.id.tv3);
        tv4=findViewById(R.id.tv4);

        recyclerView=findViewById(R.id.recyclerview);
        qss.setOnClickListener(this);
        zjcl.setOnClickListener(this);
        zjucl.setOnClickListener(this);
        zjucl4.setOnClickListener(this);
        findViewById(R.id.button1).setOnClickListener(this);

        findViewById(R.id.button3).setOnClickListener(this);
        findViewById(R.id.addcl).setOnClickListener(this);

        // The first load uses the default lx of "8", so the zjucl category shows first.
        listCl();
    }
    private void listCl() {
        Map map=new HashMap<String,String>();
        map.put("ajbs",ajbs);
        map.put("mlid",lx);
        // The last argument is the code that httpResponse switches on; 111 makes the reply replace
        // the list and rebuild the grid.
        httpRequst(MyHttpDataHelp.yjbaseUrl+"/request.shtml","mediation_ajstwj_list",map,111);

    }

    /**
     * Camera upload: it sends the file at filePath, so openxiangji must have set that field first,
     * and it builds the URL on MyHttpDataHelp.getHttpUrl().
     */
    private void addcl() {
        // Kept in a field so that either the completion callback or the catch in onActivityResult
        // can close it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "上传中...");
        Map map=new HashMap<String,String>();
        map.put("ajbs",ajbs);
        map.put("mlid",lx);
        String url=MyHttpDataHelp.Assemblyurl(this,MyHttpDataHelp.getHttpUrl(),"mediationAjstwj_save",map);
        MyHttpCliet httpCliet = new MyHttpCliet(this);

        httpCliet.uploadFileProgress(url, new File(filePath), new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onCompleteRateChanged(long currentSize) {
                System.out.println(currentSize);
            }

            @Override
            public void onDownloadCompleted(String absoluteFilePath) {
                System.out.println("上传成功" + absoluteFilePath);
                // runOnUiThread posts the toast and the dialog close to the main thread, or runs
                // them at once if the callback is already on it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TjyWslaClscActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });


                // Reloads the current category so the new upload appears in the grid.
                listCl();
            }
        });
    }

    private void openxiangji() {
        File file = new File(imageUrl);
        //如果文件夹不存在则创建
        if  (!file.exists()  && !file.isDirectory())
        {
            file.mkdirs();
        }
        // Each capture writes to this one fixed file and overwrites the last; the path stays in
        // filePath for addcl().
        filePath= Environment.getExternalStorageDirectory()+"/void.jpg";
        File imageFile=new File(filePath);

        Intent intent=new Intent("android.media.action.IMAGE_CAPTURE");
        if(Build.VERSION.SDK_INT>=24){
            Uri imageUri= UriUtils.getUri(this,imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
        }else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        }
        startActivityForResult(intent,CODE_TAKE_PHOTO);
    }

    @Override
    public void httpResponse(Message message) {
        super.httpResponse(message);
        // message.what carries the request code given to httpRequst: 100 for savejd, 111 for
        // listCl and 113 for deleteClsc.
        switch (message.what) {
            case 100:
                try {
                    JSONObject object = new JSONObject(message.obj.toString());
                    // The string "true" in "success" closes the screen; any other value shows the
                    // server's "msg".
                    if (object.getString("success").equals("true")){
                        finish();

                    }else {
                        Toast.makeText(TjyWslaClscActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 111:
                try {
                    JSONObject object = new JSONObject(message.obj.toString());

                    // The TypeToken keeps the generic List type, so Gson builds BmxtDaglAjstws
                    // objects from the "rows" JSON string.
                    List<BmxtDaglAjstws> jzjkb = new Gson().fromJson(object.getString("rows"), new TypeToken<List<BmxtDaglAjstws>>() {
                    }.getType());
                    // Clearing and refilling keeps the same list instance that the grid adapter,
                    // the pager adapter and the click handler all read.
                    list.clear();
                    list.addAll(jzjkb);
                    initRecyclerView();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 113:
                try {
                    JSONObject object = new JSONObject(message.obj.toString());
                    // Delete replies are judged by "flag", not by "success" as in case 100.
                    if (object.getString("flag").equals("true")){
                        listCl();
                    }else {
                        Toast.makeText(TjyWslaClscActivity.this,object.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;

        }
    }
    /**
     * Shared by the grid adapter, TestNormalAdapter and the item click handler; only case 111
     * replaces its contents.
     */
    List<BmxtDaglAjstws> list=new ArrayList<>();
    /**
     * Each call sets a new three-column GridLayoutManager and a new WslaClscListAdapter over list,
     * so the latest data shows even when the earlier adapter is replaced.
     */
    private void initRecyclerView() {

        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }


        GridLayoutManager layoutManager = new GridLayoutManager(TjyWslaClscActivity.this, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WslaClscListAdapter( list,this);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItem(new WslaClscListAdapter.OnClickItem() {
            @Override
            public void onClick(int postion, int id) {
                // The first callback argument is compared with view ids, and the second is used as
                // the list index; tapping delete on the third cell sends list.get(2).getJlid().
                if (postion==R.id.buttom){

                    deleteClsc(list.get(id).getJlid());
                }else if (postion==R.id.image){
                    View contentview = getLayoutInflater().inflate(R.layout.yulantupian, null);

                    // The popup fills the whole screen and hosts a RollPagerView with one page per
                    // list entry.
                    final PopupWindow popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mRollViewPager=contentview.findViewById(R.id.roll_view_pager);
                    mRollViewPager.setAdapter(new TestNormalAdapter());
                    // Opens the pager on the tapped entry, so index 2 shows the third image first.
                    mRollViewPager.getViewPager().setCurrentItem(Integer.parseInt(String.valueOf(id)));
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                    // A focusable popup that also takes outside touches can be dismissed with back
                    // or with a touch outside it.
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);//点击外部可以关闭popupwindow
                    popupWindow.update();
                    popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
                }
            }
        });
    }
    /**
     * Reply code 113 makes httpResponse reload the list when the server reports flag "true".
     */
    public void deleteClsc(String jlid){
        Map map=new HashMap<String,String>();
        map.put("jlid",jlid);

        httpRequst(MyHttpDataHelp.yjbaseUrl+"/request.shtml","mediationAjstwj_delete",map,113);
    }

    @Override
    public void onClick(View view) {
        // Each tab sets lx, swaps the two tab backgrounds so the chosen one uses wsla_clsc_tab1,
        // and reloads that category.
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

        if ( view.getId() == R.id.addcl) {
            // Opens the album or camera chooser; the resulting upload goes into the category
            // currently held in lx.
            dialog();


        }
        if ( view.getId() == R.id.button1) {
finish();


        }
        if ( view.getId() == R.id.button3) {
            // Saves progress and closes the screen only if the server reports success.
            savejd();


        }

    }
    private void dialog(){
        // Index 0 is the album and index 1 is the camera; the album is checked by default.
        String[] items = {"相册", "相机"};

        android.app.AlertDialog first = new android.app.AlertDialog.Builder(this)
                .setTitle("请选择")
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //点击“确定”后的操作，按选中的项处理
                        int checked = ((android.app.AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                        if (checked == 0) {
                            photo();//相册
                        } else if (checked == 1) {
                            openxiangji();//相机

                        }


                    }
                })
                .setNegativeButton("取消", null)
                .create();
        first.show();
    }
    private void photo() {
        // Request code 1 routes the permission reply to onRequestPermissionsResult, which opens
        // the album once access is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            openAlbum();
        }
    }
    private void openAlbum() {
        // The picked image returns to onActivityResult under CHOOSE_PHOTO.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // grantResults is empty when the request is cancelled, so that case also shows the
                // toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    Toast.makeText(this, "你没有开启权限", Toast.LENGTH_SHORT).show();
                }
        }
    }
    public void savejd(){
        Map map=new HashMap<String,String>();
        // Always sends progress stage "4"; the reply comes back as code 100.
        map.put("dqjd","4");
        httpRequst(MyHttpDataHelp.yjbaseUrl+"/request.shtml","wsla_dqjd_save",map,100);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera returns no intent data here, because the photo was already written to
        // filePath.
        if (requestCode == CODE_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                try {
addcl();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Closes the loading dialog if addcl() throws before its upload callback can
                    // close it.
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(TjyWslaClscActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }

            }
        } else if (requestCode == CHOOSE_PHOTO) {
            if (resultCode == RESULT_OK) {
                handlerImageOnKitKat(data);

            }
        }
    }
    @TargetApi(19)
    private void handlerImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        // Resolves the picked URI to a file path: document URIs by provider, content URIs by
        // query, and file URIs directly.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是document类型的uri，通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);

            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id such as "image:123" splits into "123", which gives the
                // selection "_id=123".
                String id = docId.split(":")[1];//解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A "raw:" id carries the file path; a numeric id is looked up as a long, and any
                // other id leaves imagePath null.
                if (docId.startsWith("raw:")) {
                    // A downloads id such as "raw:/sdcard/a.jpg" is already a path, so cutting off
                    // its four-character prefix leaves "/sdcard/a.jpg".
                    imagePath = docId.substring(4);
                } else if (docId.matches("\\d+")) {
                    // A numeric id such as "42" is appended to the public downloads URI and then
                    // queried like any content URI.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是content类型的uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //如果是file类型的uri，直接获取路径
            imagePath = uri.getPath();
        }
        // Stops here without uploading when no path could be resolved.
        if (imagePath == null) {
            Toast.makeText(this, "无法获取图片", Toast.LENGTH_SHORT).show();
            return;
        }
addcl(imagePath);
    }
    /**
     * Album upload: it sends the resolved path and builds the URL on the yjbaseUrl request
     * endpoint.
     */
    private void addcl(String imagePath) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "上传中...");
        Map map=new HashMap<String,String>();
        map.put("ajbs",ajbs);
        map.put("mlid",lx);
        String url=MyHttpDataHelp.Assemblyurl(this,MyHttpDataHelp.yjbaseUrl+"/request.shtml","mediationAjstwj_save",map);
        MyHttpCliet httpCliet = new MyHttpCliet(this);

        httpCliet.uploadFileProgress(url, new File(imagePath), new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onCompleteRateChanged(long currentSize) {
                System.out.println(currentSize);
            }

            @Override
            public void onDownloadCompleted(String absoluteFilePath) {
                System.out.println("上传成功" + absoluteFilePath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TjyWslaClscActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });


                listCl();
            }
        });
    }
    /**
     * Queries every column and returns the first row's MediaStore DATA value; it gives null when
     * the cursor is null or empty or lacks that column, and it closes the cursor.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        //通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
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
    /**
     * Supplies one ImageView page for each entry in the shared list.
     */
    private class TestNormalAdapter extends StaticPagerAdapter {


        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());


            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Map map=new HashMap<String,String>();
            // Each page's image URL is built from the entry's jlid with type "2" on the image
            // host.
            map.put("id",list.get(position).getJlid());
            System.out.println(position+"===");
            map.put("type","2");
            String url= MyHttpDataHelp.Assemblyurl(TjyWslaClscActivity.this,MyHttpDataHelp.httpImageUrl,"mediationAjstwj_show_image",map);

            System.out.println("图片地址："+url);
            // Glide fetches the image asynchronously, so the page returns at once and fills in
            // when the load finishes.
            Glide.with(container.getContext()).load(url).into(view);
            return view;
        }
        @Override
        public int getCount() {
            // The page count follows the list, so it changes when case 111 refills the list.
            return list.size();
        }
    }
}
