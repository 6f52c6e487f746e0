/*
 * Shows the files stored for the record in ajbs under one of two directory ids held in lx, and
 * lets the user add an image from the album or camera, delete files, preview them full screen, or
 * save the stage. Server calls go through httpRequst with a numeric code that httpResponse
 * switches on: 111 refills the list and rebuilds the grid, 113 reloads after a delete, and 100
 * closes the screen after a save. Uploads go through MyHttpCliet directly and reload the list when
 * they complete. The list field feeds both the grid adapter and the preview pager, so each reload
 * changes what both show.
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

public class TjySfscActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Directory id sent as mlid on every list and upload call. It starts at "14", which matches
     * the zjcl tab, and onClick switches it to "8" for the zjucl tab.
     */
    private String lx = "14";
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private LinearLayout zjcl;

    private LinearLayout zjucl;

    private LinearLayout zjucl4;

    private RecyclerView recyclerView;
    private LinearLayout qss;
    private RollPagerView mRollViewPager;

    /**
     * Path of the file the camera writes to. openxiangji sets it, and onActivityResult reads it
     * again before uploading.
     */
    String filePath;

    ImageView ivYulan;

    private Dialog mDialog;
    private Dialog mWeiboDialog;

    /**
     * Folder under external storage that openxiangji creates when it is absent.
     */
    String imageUrl = Environment.getExternalStorageDirectory() + "/jfyj/";

    /**
     * Rows of the current directory, refilled in place by the 111 response. It is passed to the
     * grid adapter and read directly by the preview pager.
     */
    List<BmxtDaglAjstws> list = new ArrayList<>();

    WslaClscListAdapter adapter;
    /**
     * Request code for the camera intent. openxiangji passes the literal 1, which equals this
     * value, and onActivityResult compares against this constant.
     */
    public final int CODE_TAKE_PHOTO = 1;
    /**
     * Request code for the album picker, matched in onActivityResult.
     */
    public final int CHOOSE_PHOTO = 123;
    private AlertDialog parkIdsdialog;

    private String ajbs;
    private LinearLayout addcl;
    private String mlid;

    private int jindu;

    private String jlid;

    private JSONObject jsonObject;

    private String num;
    /**
     * Reads ajbs from the launching intent before initView, because initView immediately calls
     * listCl, which sends ajbs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sfsc);
        ajbs = getIntent().getStringExtra("ajbs");
        initView();

    }

    /**
     * Binds views, routes their clicks to this activity's onClick, then loads the list for the
     * default lx.
     */
    public void initView() {
        qss = findViewById(R.id.qss);
        zjcl = findViewById(R.id.zjcl);
        zjucl = findViewById(R.id.zjucl);
        zjucl4 = findViewById(R.id.zjucl4);

        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);

        recyclerView = findViewById(R.id.recyclerview);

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
     * Asks the server for the file list of record ajbs in directory lx. 111 is the code
     * httpResponse handles to fill the grid.
     */
    private void listCl() {
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        map.put("mlid", lx);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml",
                "mediation_ajstwj_list", map, 111);
    }

    /**
     * Uploads the camera photo at filePath with ajbs and the current lx in the url, so the file
     * goes to whichever tab is selected when the upload starts. A loading dialog stays up until
     * the completion callback closes it.
     */
    private void addcl() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "上传中...");
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        map.put("mlid", lx);

        String url = MyHttpDataHelp.Assemblyurl(this, MyHttpDataHelp.yjbaseUrl
                + "/request.shtml", "mediationAjstwj_save", map);

        MyHttpCliet httpCliet = new MyHttpCliet(this);
        httpCliet.uploadFileProgress(url, new File(filePath), new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onCompleteRateChanged(long num) {
                System.out.println(num);
            }

            @Override
            public void onDownloadCompleted(String filePatch) {
                System.out.println("上传成功" + filePatch);
                // The toast and the dialog close are posted to the UI thread because this callback
                // may not run on it. listCl then reloads the list so the new file shows up.
                TjySfscActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TjySfscActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
                listCl();

            }
        });
    }

    /**
     * Starts the camera with EXTRA_OUTPUT pointing at a fixed file, so each shot overwrites the
     * previous void.jpg. The result arrives in onActivityResult with code 1.
     */
    private void openxiangji() {
        File imagePath = new File(imageUrl);
        if (!imagePath.exists() && !imagePath.isDirectory()) {
            imagePath.mkdirs();
        }
        filePath = Environment.getExternalStorageDirectory() + "/void.jpg";
        File fileSave = new File(filePath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri ListPicUrl ;
        if (Build.VERSION.SDK_INT >= 24) {
            ListPicUrl = UriUtils.getUri(this, fileSave);
        } else {
            ListPicUrl = Uri.fromFile(fileSave);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ListPicUrl);
        startActivityForResult(intent, 1);
    }

    /**
     * Dispatches server replies by the code passed to httpRequst. A reply missing the expected key
     * throws JSONException, which is only logged, so the screen stays as it was.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 100:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject.getString("success").equals("true")) {
                        finish();
                    } else {
                        Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // Gson maps the rows array to BmxtDaglAjstws objects. The list is only cleared
                    // after parsing succeeds, so a reply without rows leaves the old entries in
                    // place.
                    List<BmxtDaglAjstws> rows = new Gson().fromJson(
                            jsonObject.getString("rows"),
                            new TypeToken<List<BmxtDaglAjstws>>() {
                            }.getType());
                    list.clear();
                    list.addAll(rows);
                    initRecyclerView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 113:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // The delete reply reports its result under flag, not success, so the two
                    // cases cannot share their check.
                    if (jsonObject.getString("flag").equals("true")) {
                        listCl();
                    }else{
                        Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds a four-column vertical grid with a fresh adapter on every load. Item clicks come back
     * with the id of the tapped child view: the buttom id deletes that row by its jlid, and the
     * image id opens a full-screen preview.
     */
    private void initRecyclerView() {
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WslaClscListAdapter(list, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItem(new WslaClscListAdapter.OnClickItem() {
            @Override
            public void onClick(int callBackID, int position) {
                if (callBackID == R.id.buttom) {
                    deleteClsc(list.get(position).getJlid());//删除传送过来的证据材料
                } else if (callBackID == R.id.image) {
                         // The preview is a PopupWindow filling the screen, holding a pager with
                         // one page per row.
                         final View views = getLayoutInflater().inflate(R.layout.yulantupian, null);
                        //定义PopupWindow 绑定要的视图和大小
                        final PopupWindow mPopupWindow = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        mRollViewPager = views.findViewById(R.id.roll_view_pager);//获取图片滚动视图
                        mRollViewPager.setAdapter(new TestNormalAdapter());//关联适配器
                        // Opens the pager at the tapped row. The parse of String.valueOf(position)
                        // yields position itself, so tapping the third tile shows page 2.
                        mRollViewPager.getViewPager().setCurrentItem(Integer.parseInt(String.valueOf(position)));//设置点击的当前位置
                        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));//背景色
                        mPopupWindow.setFocusable(true);// 加上这个后点击空白处返回取消此对话框
                        mPopupWindow.setOutsideTouchable(true);// 设置外部是否可触摸
                        mPopupWindow.update();//强制更新
                        mPopupWindow.showAtLocation(views, Gravity.CENTER, 0, 0);//弹出视图提供坐标
                }
            }
        });
    }

    /**
     * Deletes one stored file by its record id jlid. The reply arrives as code 113, which reloads
     * the list on success.
     */
    public void deleteClsc(String jlid) {
        Map<String, String> map = new HashMap<>();
        map.put("jlid", jlid);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml",
                "mediationAjstwj_delete", map,
                113);
    }


    /**
     * Pager adapter for the preview. The page count follows list.size(), and each page loads its
     * image from the server by the row's jlid with type "2", using Glide to fill a fitted
     * ImageView.
     */
    private class TestNormalAdapter extends StaticPagerAdapter {
        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Map<String, String> map = new HashMap<>();
            map.put("id", list.get(position).getJlid());
            System.out.println(position+"===");
            map.put("type", "2");

            String url = MyHttpDataHelp.Assemblyurl(TjySfscActivity.this, MyHttpDataHelp.yjbaseUrl
                    + "/requestFile.shtml", "mediationAjstwj_show_image", map);
            System.out.println("图片地址：" + url);
            Glide.with(container.getContext()).load(url).into(view);
            return view;
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }

    /**
     * Each tab stores its directory id in lx and swaps the tab1/tab2 backgrounds, so only the
     * tapped tab looks selected, then reloads the list.
     */
    @Override
    public void onClick(View view) {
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


        // addcl opens the source chooser, button1 leaves without saving, and button3 saves the
        // stage through savejd.
        if (view.getId() == R.id.addcl) {
            dialog();
        }

        if (view.getId() == R.id.button1) {
            finish();
        }

        if (view.getId() == R.id.button3) {
            savejd();
        }

    }

    /**
     * Single-choice dialog for picking the image source. The choice takes effect only on the
     * confirm button, where index 0 goes to the album through photo and 1 goes to the camera.
     */
    private void dialog() {
        final String[] name = new String[]{
                "相册", "相机"
        };
        int checkedItem = 0;//默认选中第一项
        // 记录当前选中的选项，确认按钮的回调参数是按钮编号而不是选项
        final int[] selected = {checkedItem};
        android.app.AlertDialog.Builder singleDialog = new android.app.AlertDialog.Builder(this);
        singleDialog.setTitle("请选择");
        // 第二个参数是默认选项，此处设置为0

        singleDialog.setSingleChoiceItems(name, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each tap overwrites the stored choice, so the last tap before confirm wins.
                selected[0] = which;
            }
        });

        singleDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (selected[0] == 0) {
                    photo();
                }else if (selected[0] == 1){
                    openxiangji();
                }

            }
        });
        singleDialog.setNegativeButton("取消", null);
        singleDialog.create().show();
    }
    /**
     * The album opens only once WRITE_EXTERNAL_STORAGE is granted. Otherwise permission is
     * requested with code 1, and onRequestPermissionsResult opens the album if it is granted.
     */
    private void photo(){
        if(ContextCompat.checkSelfPermission(TjySfscActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(TjySfscActivity.this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        }else{
            openAlbum();
        }
    }
    /**
     * 打开相册
     */
    private void openAlbum(){
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);//打开相册
    }
    /**
     * Handles code 1 from photo. An empty grantResults array, which occurs when the request is
     * interrupted, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 1:
                if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    openAlbum();
                }else{
                    Toast.makeText(this,"你没有开启权限",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }



    /**
     * Saves stage dqjd "4" with code 100. httpResponse closes the screen only when success is
     * "true" and otherwise shows the server msg.
     */
    public void savejd() {
        Map<String, String> map = new HashMap<>();
        map.put("dqjd", "4");
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml",
                "wsla_dqjd_save", map, 100);
    }
    /**
     * Camera results upload filePath, while album results first resolve the returned Uri to a
     * path. Cancelled results and any other code do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
            try {
                // filePath is kept only in this instance's field. If it is null here, for example
                // after the activity was recreated while the camera ran, it is rebuilt to the same
                // path openxiangji used.
                if (filePath == null) {
                    filePath = Environment.getExternalStorageDirectory() + "/void.jpg";
                }
                addcl(); //点击添加一条数据,拍完照直接添加到列表中
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (requestCode == CHOOSE_PHOTO &&  resultCode ==RESULT_OK){
            handlerImageOnKitKat(data);
        }
    }
    /**
     * Turns a picked Uri into a file path, because the upload sends a File. A media provider docId
     * such as "image:42" becomes the selection "_id=42" against external images. A downloads docId
     * must be numeric and is appended to the public downloads Uri; a non-numeric id throws
     * NumberFormatException, which leaves the path null.
     */
    private void handlerImageOnKitKat(Intent data){
        String imagePath = null;
        Uri uri = data.getData();
        if(DocumentsContract.isDocumentUri(this, uri)){
            String docId = DocumentsContract.getDocumentId(uri);
            if("com.android.providers.media.documents".equals(uri.getAuthority())){
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID+"="+id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,selection);
            }else if("com.android.providers.downloads.documents".equals(uri.getAuthority())){
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }else if("content".equalsIgnoreCase(uri.getScheme())){
            imagePath = getImagePath(uri, null);
        }else if("file".equalsIgnoreCase(uri.getScheme())){
            imagePath = uri.getPath();
        }
        // Any case that found no path ends here with a toast instead of an upload.
        if (imagePath == null) {
            Toast.makeText(this, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }
        addcl(imagePath);
    }
    /**
     * Same upload as addcl() but for a path chosen from the album. The value of lx at call time
     * decides the directory.
     */
    private void addcl(String file) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "上传中...");
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        map.put("mlid", lx);

        String url = MyHttpDataHelp.Assemblyurl(this, MyHttpDataHelp.yjbaseUrl
                + "/request.shtml", "mediationAjstwj_save", map);

        MyHttpCliet httpCliet = new MyHttpCliet(this);
        httpCliet.uploadFileProgress(url, new File(file), new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onCompleteRateChanged(long num) {
                System.out.println(num);
            }

            @Override
            public void onDownloadCompleted(String filePatch) {
                System.out.println("上传成功" + filePatch);
                // As in the camera upload, UI work is posted to the main thread and the list is
                // reloaded afterwards.
                TjySfscActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TjySfscActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
                listCl();

            }
        });
    }
    /**
     * Returns the DATA column of the first row matching selection, or null when the query gives no
     * cursor, no rows, or no such column. The cursor is closed after reading.
     */
    private String getImagePath(Uri uri, String selection) {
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
}
