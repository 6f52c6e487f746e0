/*
 * Manages the upload screen for one case's materials, identified by the ajbs extra. It lists,
 * adds, previews and deletes files under one of two mlid categories, chosen by the zjcl and zjucl
 * tabs and held in lx. Requests go through httpRequst, and each reply comes back to httpResponse
 * tagged with the code passed in: 111 lists, 113 deletes, 100 saves progress and 333 checks
 * completeness. Photos come from the camera or the gallery, are uploaded with MyHttpCliet, and the
 * list is reloaded after each upload. The list field is shared by the grid adapter, the delete
 * action and the preview pager.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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

public class WslaClscModifyActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout qss, zjcl, zjucl, zjucl4,addcl,llNext;
    private TextView tv1, tv2, tv3, tv4;
    private Dialog mWeiboDialog;
    private AlertDialog parkIdsdialog;
    private RecyclerView recyclerView;
    private RollPagerView mRollViewPager;
    WslaClscListAdapter adapter;
    ImageView ivYulan;
    private JSONObject jsonObject;
    private String StrZjcl, sfcl, sqr, bsqr;
    private Dialog mDialog;
    /**
     * The mlid value sent with every list and upload request. It starts as "8", the value the zjcl
     * tab sets, so the first load matches that tab.
     */
    private String lx="8";
    private String ajbs, jlid, mlid, jflxmc,num;
    /**
     * Request code for the camera intent. The permission request in photo also uses 1, but
     * permission results arrive in onRequestPermissionsResult, not onActivityResult, so the two do
     * not clash.
     */
    public final int CODE_TAKE_PHOTO = 1;
    /**
     * filePath is set by openxiangji and read later by addcl() once the camera returns, so the
     * capture must happen before that upload. imageUrl is only used to make sure its directory
     * exists.
     */
    String filePath, imageUrl = Environment.getExternalStorageDirectory() + "/jfyj/";
    /**
     * Filled in place by the 111 reply (cleared, then refilled), so the adapter and the preview
     * pager see the same items by position.
     */
    List<BmxtDaglAjstws> list = new ArrayList<>();
    public final int CHOOSE_PHOTO = 123;
    private int jindu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easy_activity_wsla_clsc);
        ajbs = getIntent().getStringExtra("ajbs");

        // jflxmc is read from the "JflxModify" preferences with an empty default and is only
        // forwarded to SelectTjyActivity when the check passes.
        SharedPreferences preferences=this.getSharedPreferences("JflxModify", Context.MODE_PRIVATE);
        jflxmc=preferences.getString("jflxmc", "");
        initView();
    }

    /**
     * Binds the views and click handlers, then loads the first list. zjucl4 is hidden but still
     * gets the click listener.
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
        llNext=findViewById(R.id.llNext);
        llNext.setOnClickListener(this);
        zjucl4.setVisibility(View.GONE);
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
     * Asks for up to 999 rows in one page for the current ajbs and lx. The reply arrives as code
     * 111.
     */
    private void listCl() {
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        map.put("mlid", lx);
        map.put("pageSize", "999");
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "mediation_ajstwj_list", map, 111);
    }
    /**
     * Uploads the camera capture at filePath under the current lx, showing a loading dialog until
     * the server answers.
     */
    private void addcl() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "上传中...");

        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        map.put("mlid", lx);
        String url = MyHttpDataHelp.Assemblyurl(this, MyHttpDataHelp.yjbaseUrl + "/request.shtml", "mediationAjstwj_save", map);
        MyHttpCliet myHttpCliet = new MyHttpCliet(this);

        myHttpCliet.uploadFileProgress(url, new File(filePath), new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onCompleteRateChanged(long prossent) {
                System.out.println(prossent);
            }

            @Override
            public void onDownloadCompleted(final String string) {
                System.out.println("上传成功" + string);
                // The completion callback is wrapped in runOnUiThread to show the toast and close
                // the dialog, so it does not assume it runs on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(WslaClscModifyActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
                // Reloads the list for the current lx so the new file appears in the grid.
                listCl();
            }
        });
    }

    /**
     * 打开相机上传证据
     */
    private void openxiangji() {
        // Creates the imageUrl directory if it is missing. The capture itself is written to the
        // storage root, not into this directory.
        File file = new File(imageUrl);
        if (!file.exists() && !file.isDirectory()) {
            file.mkdirs();
        }
        // A fixed file name, so each new capture overwrites the previous one.
        filePath = Environment.getExternalStorageDirectory() + "/void.jpg";
        File outputImage = new File(filePath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = UriUtils.getUri(this, outputImage);
        } else {
            uri = Uri.fromFile(outputImage);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, CODE_TAKE_PHOTO);
    }

    /**
     * Dispatches on msg.what, the code given to httpRequst. A malformed body or missing key is
     * caught as a JSONException and only printed, leaving the screen unchanged.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            // Reply to savejd: the screen closes only when "success" is the string "true".
            // Otherwise the server's msg is toasted.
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
            // Parses "rows" with Gson and replaces the contents of list, then rebuilds the grid.
            // If "rows" is missing, the exception skips the clear, so the old items stay.
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<BmxtDaglAjstws> list1 = gson.fromJson(jsonObject.getString("rows"),
                            new TypeToken<List<BmxtDaglAjstws>>() {
                            }.getType());
                    list.clear();
                    list.addAll(list1);
                    initRecyclerView();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to check: four counts come back as strings and are tested in the order zjcl,
            // sfcl, sqr, bsqr. Only the first one that is exactly "0" is reported. For example,
            // zjcl "3" and sfcl "0" toasts the identity-material message and stops there.
            case 333:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    StrZjcl = jsonObject.getString("zjcl");   //得到数字文件
                    sfcl = jsonObject.getString("sfcl");   //得到数字文件
                    sqr = jsonObject.getString("sqr");
                    bsqr = jsonObject.getString("bsqr");
                    if (StrZjcl.equals("0")){
                        Toast.makeText(this, "您还未提交证据材料", Toast.LENGTH_SHORT).show();
                    }else if (sfcl.equals("0")){
                        Toast.makeText(this, "您还未提交身份材料", Toast.LENGTH_SHORT).show();
                    }else if (sqr.equals("0")){
                        Toast.makeText(this, "您还未添加申请人", Toast.LENGTH_SHORT).show();
                    }else if (bsqr.equals("0")){
                        Toast.makeText(this, "您还未添加被申请人", Toast.LENGTH_SHORT).show();
                                   } else {
                        if (StrZjcl.equals("0")||sfcl.equals("0")||sqr.equals("0")||bsqr.equals("0")){
                        }else{
                            // Reached only when none of the four counts is "0". It opens
                            // SelectTjyActivity with ajbs and jflxmc and closes this screen.
                            Intent intent = new Intent(this, SelectTjyActivity.class);
                            intent.putExtra("ajbs", ajbs);
                            intent.putExtra("jflxmc",jflxmc);
                            startActivity(intent);
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to deleteClsc: this endpoint reports its result in "flag" rather than
            // "success". On "true" the list is reloaded so the deleted item disappears.
            case 113:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject.getString("flag").equals("true")) {
                        listCl();
                    } else {
                        Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Sets up a vertical grid of 4 columns and binds a new adapter to list on every call. The grid
     * is rebuilt after each 111 reply.
     */
    private void initRecyclerView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        GridLayoutManager layout = new GridLayoutManager(this, 4);
        layout.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layout);
        adapter = new WslaClscListAdapter(list, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItem(new WslaClscListAdapter.OnClickItem() {
            @Override
            public void onClick(int viewId, int position) {
                switch (viewId) {
                    // The delete button sends the jlid of the tapped item. The grid changes only
                    // after the 113 reply triggers a reload.
                    case R.id.buttom:
                        deleteClsc(list.get(position).getJlid());
                        break;
                    // Tapping a thumbnail opens a full-screen popup with a pager over all items,
                    // scrolled to the tapped position.
                    case R.id.image:
                        LayoutInflater inflater = null;
                        inflater = getLayoutInflater();
                        View containView = inflater.inflate(R.layout.yulantupian, null);
                        PopupWindow menuWindow = new PopupWindow(containView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        mRollViewPager = containView.findViewById(R.id.roll_view_pager);
                        mRollViewPager.setAdapter(new TestNormalAdapter());
                        mRollViewPager.getViewPager().setCurrentItem(Integer.parseInt(String.valueOf(position)));

                        //设置弹出窗体的背景
                        menuWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                        // Focusable plus outside-touchable lets a back press or a touch outside
                        // dismiss the popup.
                        menuWindow.setFocusable(true);
                        menuWindow.setOutsideTouchable(true);
                        menuWindow.update();
                        //显示位置
                        menuWindow.showAtLocation(containView, Gravity.CENTER, 0, 0);
                        break;
                }
            }
        });
    }

    /**
     * 删除证据材料
     *
     * @param jlid
     */
    public void deleteClsc(String jlid) {
        Map<String, String> map = new HashMap<>();
        map.put("jlid", jlid);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "mediationAjstwj_delete", map, 113);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.zjcl) {
            // Switching tabs sets lx, swaps which tab has the selected background, and reloads the
            // list for that category. Later uploads also go under this lx.
            lx="8";
            zjcl.setBackground(getResources().getDrawable(R.drawable.wsla_clsc_tab1));
            zjucl.setBackground(getResources().getDrawable(R.drawable.wsla_clsc_tab2));
           listCl();
        }
        if (v.getId() == R.id.zjucl) {
            lx="14";
            zjcl.setBackground(getResources().getDrawable(R.drawable.wsla_clsc_tab2));
            zjucl.setBackground(getResources().getDrawable(R.drawable.wsla_clsc_tab1));
           listCl();
        }
        if (v.getId() == R.id.addcl) {
            dialog();
        }

        if (v.getId() == R.id.button1) {
            finish();
        }
        if (v.getId() == R.id.button3) {
            savejd();
        }
        if (v.getId() == R.id.llNext) {
            check(ajbs);
        }

    }
    /**
     * 提交判断材料
     * @param ajbs
     */
    private void check(String ajbs) {
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "sqr_check_num", map, 333);
    }

        /**
         * Single-choice picker: choosing index 0 goes to the gallery flow, index 1 to the camera,
         * and each closes the dialog. Cancel closes it without acting.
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
                })

                .setNegativeButton("取消", null)
                .create().show();
    }

    /**
     * The gallery opens only once WRITE_EXTERNAL_STORAGE is granted. Otherwise the permission is
     * requested with code 1 and the album opens from the permission callback.
     */
    private void photo() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            openAlbum();
        }
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * Code 1 comes from photo. It opens the album only if the first result is a grant; an empty
     * result counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    Toast.makeText(this, "你没有开启权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }
     /**
      * Sends dqjd "4" to save progress. The reply is handled as code 100, which closes the screen
      * on success.
      */
     public void savejd() {
        Map<String, String> map = new HashMap<>();
        map.put("dqjd", "4");
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "wsla_dqjd_save", map, 100);
    }
    /**
     * A camera result uploads the file at filePath, and an exception thrown while starting the
     * upload closes the dialog and shows a failure toast. A gallery result is resolved to a path
     * first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
            try {
                addcl();
            } catch (Exception e) {
                e.printStackTrace();
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == CHOOSE_PHOTO && resultCode == RESULT_OK) {
            handlerImageOnKitKat(data);
        }
    }

    /**
     * Turns the picked image Uri into a file path. For a media document such as docId "image:42",
     * the part after ":" becomes the selection "_id=42" against the external images table. A
     * download document's id is parsed as a number and appended to the public downloads Uri.
     */
    private void handlerImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        // Stops with a failure toast when no path could be found, including an unrecognised
        // authority or scheme, so addcl never receives null.
        if (imagePath == null) {
            Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
            return;
        }
        addcl(imagePath);
    }

    /**
     * Same as addcl() but uploads the file at the given path instead of filePath. The lx at call
     * time decides the category.
     */
    private void addcl(String len) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "上传中...");

        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        map.put("mlid", lx);
        String url = MyHttpDataHelp.Assemblyurl(this, MyHttpDataHelp.yjbaseUrl + "/request.shtml", "mediationAjstwj_save", map);
        MyHttpCliet myHttpCliet = new MyHttpCliet(this);
        myHttpCliet.uploadFileProgress(url, new File(len), new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onCompleteRateChanged(long prossent) {
                System.out.println(prossent);
            }

            @Override
            public void onDownloadCompleted(final String string) {
                System.out.println("上传成功" + string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(WslaClscModifyActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
                listCl();
            }
        });
    }

    /**
     * Returns the DATA column of the first row, or null when the query gives no cursor, no rows or
     * no such column. The cursor is closed in every non-null case.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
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

    // 预览图片 适配器
    private class TestNormalAdapter extends StaticPagerAdapter {

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Map<String, String> map = new HashMap<>();
            // Reads list at the moment the page is built, so it indexes whatever the latest 111
            // reply put there.
            map.put("id", list.get(position).getJlid());
            System.out.println(position + "===");
            map.put("type", "2");
            String url = MyHttpDataHelp.Assemblyurl(WslaClscModifyActivity.this, MyHttpDataHelp.httpImageUrlYj, "mediationAjstwj_show_image", map);

            System.out.println("图片地址：" + url);
            Glide.with(container.getContext())
                    .load(url)
                    .apply(options)
                    .into(view);
            return view;
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * Placeholder image shown while each preview loads.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.xz_168);



}
