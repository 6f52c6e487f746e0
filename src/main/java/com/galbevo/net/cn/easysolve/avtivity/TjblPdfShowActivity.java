/*
 * Shows a PDF downloaded for the record id passed in the Intent, and lets the user switch between
 * that PDF and a 4-column grid of uploaded images, add an image from the album or camera, delete
 * one, or send a return request. List, return and delete requests go through httpRequst with the
 * codes 111, 222 and 333, and their replies arrive in httpResponse, which refills the shared list
 * and rebuilds the grid. Uploads run in the two addcl overloads and reload the list when they
 * succeed. onCreate reads id and blhczt before initview starts the first download. The camera path
 * stores filePath, which onActivityResult later hands to addcl().
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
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

public class TjblPdfShowActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Viewer for the downloaded PDF; it is shown when the original-file tab is chosen and hidden
     * when the image grid is shown.
     */
    PDFView pdfView ;
    private LinearLayout llScbl;
    private LinearLayout llYwj;
    private LinearLayout llSmj;
    private LinearLayout llBlhc;
    private RecyclerView rvSmj;
    private Dialog mWeiboDialog;
    private RollPagerView mRollViewPager;
    WslaClscListAdapter adapter ;
    /**
     * Both values are read from the Intent extras in onCreate; id keys every request, and blhczt
     * equal to "1" blocks a second return request.
     */
    String id,blhczt;
    /**
     * 相册
     */
    public final int CHOOSE_PHOTO = 123;
    /**
     * 相机
     */
    public final int CODE_TAKE_PHOTO = 1;
    /**
     * 文件地址
     */
    String filePath ;
    /**
     * Directory under external storage that openxiangji creates if it is missing before launching
     * the camera.
     */
    String imageUrl = Environment.getExternalStorageDirectory()+"/jfyj/";
    /**
     * 类型
     */
    private String lx = "17";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tjbl_pdf);
        id = getIntent().getStringExtra("id");
        blhczt = getIntent().getStringExtra("blhczt");
        // initview runs after id is read, because it sends id with the first download at once.
        initview();
    }

    public  void initview(){
        pdfView = findViewById(R.id.pdfView);
        llScbl = findViewById(R.id.llScbl);
        llYwj = findViewById(R.id.llYwj);
        llSmj = findViewById(R.id.llSmj);
        rvSmj = findViewById(R.id.rvSmj);
        llBlhc = findViewById(R.id.llBlhc);
        llScbl.setOnClickListener(this);
        llYwj.setOnClickListener(this);
        llSmj.setOnClickListener(this);
        llBlhc.setOnClickListener(this);
        MyHttpCliet myHttpCliet = new MyHttpCliet(this);
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        map.put("type","1");
        // The first load uses yjbaseUrl plus "/requestFile.shtml", while the llYwj tab uses
        // httpFileUrl; both send id with type "1" and pass "dzsd.pdf" as the last argument.
        myHttpCliet.httpGetFile(MyHttpDataHelp.yjbaseUrl + "/requestFile.shtml", "fybl_cpws_get", map, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onDownloadCompleted(String fileLocalPath) {
                // The local path is turned into a Uri through UriUtils before the PDF is opened
                // with it.
                File file = new File(fileLocalPath);
                Uri uri = UriUtils.getUri(TjblPdfShowActivity.this,file);
                // openPdf touches a view, so it is posted to the UI thread instead of running
                // inside the download callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openPdf(uri);
                    }
                });
            }

            @Override
            public void onCompleteRateChanged(long complete) {

            }
        },"dzsd.pdf");
        findViewById(R.id.ivBack).setOnClickListener(this);
    }

    /**
     * Loads the document from the Uri with annotations rendered and a draggable scroll handle;
     * each call reloads the viewer.
     */
    public void openPdf(Uri fileUri){
        pdfView.fromUri(fileUri)
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    @Override
    public void onClick(View v) {
        // One listener serves the back icon and the four tab or action layouts, choosing the
        // branch by view id.
        if (v.getId()==R.id.ivBack){
            finish();
        }else if(v.getId() == R.id.llScbl){
            dialog();
        }else if(v.getId() == R.id.llYwj){
            // Shows the PDF and hides the grid, then downloads the file again and reopens it
            // instead of reusing the earlier copy.
            pdfView.setVisibility(View.VISIBLE);
            rvSmj.setVisibility(View.GONE);
            MyHttpCliet myHttpCliet = new MyHttpCliet(this);
            Map<String,String> map = new HashMap<>();
            map.put("id",id);
            map.put("type","1");
            myHttpCliet.httpGetFile(MyHttpDataHelp.httpFileUrl, "fybl_cpws_get", map, new UploadDownloadlistener() {
                @Override
                public void onStartDownLoad() {

                }

                @Override
                public void onDownloadCompleted(String fileLocalPath) {
                    File file = new File(fileLocalPath);
                    Uri uri = UriUtils.getUri(TjblPdfShowActivity.this,file);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openPdf(uri);
                        }
                    });
                }

                @Override
                public void onCompleteRateChanged(long complete) {

                }
            },"dzsd.pdf");
        }else if(v.getId() == R.id.llSmj){
            // Hides the PDF, shows the grid and requests the image list; the grid itself is built
            // when reply 111 arrives.
            pdfView.setVisibility(View.GONE);
            rvSmj.setVisibility(View.VISIBLE);
            getSmjData(id,lx);
        }else if(v.getId() == R.id.llBlhc){
            // A status of "1" means the record was already returned, so only a toast is shown and
            // no request is sent.
            if(blhczt.equals("1")){
                Toast.makeText(TjblPdfShowActivity.this,"已回传", Toast.LENGTH_SHORT).show();
                return;
            }
            excuteBlhc(id);
        }
    }

    /**
     * 回传
     */
    private void excuteBlhc(String id) {
        // Sends the record id with request code 222, whose reply httpResponse reports as a toast.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        httpRequst("fybl_return", map, 222);
    }

    private void getSmjData(String id, String lx) {
        // The record id goes as "ajbs" and the type as "mlid"; reply code 111 leads to
        // initRecyclerView.
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", id);
        map.put("mlid", lx);
        httpRequst("mediation_ajstwj_list", map, 111);
    }

    @Override
    public void httpResponse(Message message) {
        super.httpResponse(message);
        // The what value matches the code given to httpRequst: 111 list, 222 return, 333 delete.
        switch (message.what) {
            case 111:
                try {
                    JSONObject object = new JSONObject(message.obj.toString());
                    // The "rows" array of the reply is parsed by Gson into image records; a reply
                    // without "rows" throws JSONException and the list is left as it was.
                    List<BmxtDaglAjstws> li = new Gson().fromJson(object.getString("rows"), new TypeToken<List<BmxtDaglAjstws>>() {
                    }.getType());
                    // The list is cleared and refilled in place, because the grid adapter and the
                    // image pager both read this same object.
                    list.clear();
                    list.addAll(li);
                    initRecyclerView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 222:
                try {
                    JSONObject object = new JSONObject(message.obj.toString());
                    // flag is compared as the string "true"; any other value shows the server's
                    // msg text.
                    if (object.getString("flag").equals("true")) {
                        Toast.makeText(TjblPdfShowActivity.this,"操作成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TjblPdfShowActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                try {
                    JSONObject object = new JSONObject(message.obj.toString());
                    if (object.getString("flag").equals("true")) {
                        Toast.makeText(TjblPdfShowActivity.this,"删除成功", Toast.LENGTH_SHORT).show();
                        // After a delete succeeds the list is fetched again, so the grid shows the
                        // server's current rows.
                        getSmjData(id, lx);
                    } else {
                        Toast.makeText(TjblPdfShowActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Shared by the grid adapter, the item click handler (position to jlid) and TestNormalAdapter
     * (page count and image URLs).
     */
    List<BmxtDaglAjstws> list = new ArrayList<>();
    /**
     * Runs on every list reply and always installs a new 4-column adapter over the shared list, so
     * the click handler is bound to the newest adapter.
     */
    private void initRecyclerView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSmj.setLayoutManager(manager);
        adapter = new WslaClscListAdapter(list, this);
        rvSmj.setAdapter(adapter);
        adapter.setOnClickItem(new WslaClscListAdapter.OnClickItem() {
            @Override
            public void onClick(int id, int po) {
                // The adapter passes the id of the view that was tapped together with the row
                // position; the delete button sends that row's jlid to deleteClsc.
                if(id == R.id.buttom){
                    deleteClsc(list.get(po).getJlid());
                }else if(id == R.id.image) {
                    View popView = getLayoutInflater().inflate(R.layout.yulantupian, null);
                    // Width and height of -1 equal MATCH_PARENT, so the preview pops up full
                    // screen over the activity.
                    final PopupWindow window=new PopupWindow(popView,-1,-1);
                    mRollViewPager = (RollPagerView) popView.findViewById(R.id.roll_view_pager);
                    mRollViewPager.setAdapter(new TestNormalAdapter());
                    // The pager opens at the tapped item; for example, tapping position 2 shows
                    // the third image, and swiping moves through the whole list.
                    mRollViewPager.getViewPager().setCurrentItem(Integer.parseInt(String.valueOf(po)));
                    window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                    window.setFocusable(true);
                    // Focusable and touchable outside, so a tap outside or the back key closes the
                    // preview.
                    window.setOutsideTouchable(true);
                    window.update();
                    window.showAtLocation(popView, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    /** 删除书面件*/
    public void deleteClsc(String id) {
        // Sends the record's jlid with reply code 333, which shows a toast and reloads the list
        // when it succeeds.
        Map<String, String> map = new HashMap<>();
        map.put("jlid", id);
        httpRequst("mediationAjstwj_delete", map, 333);
    }

    /**
     * Preview pager over the shared list: one page per record, each showing that record's image
     * from the server.
     */
    private class TestNormalAdapter extends StaticPagerAdapter {

        @Override
        public View getView(ViewGroup container, int position) {
            // Each page builds a fresh ImageView that fills the container; Glide loads the image
            // into it without blocking.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Map<String,String> map = new HashMap<>();
            // The image URL is built from the record's jlid with type "2" through
            // MyHttpDataHelp.Assemblyurl.
            map.put("id",list.get(position).getJlid());
            System.out.println(position+"===");
            map.put("type","2");
            String url=MyHttpDataHelp.Assemblyurl(TjblPdfShowActivity.this,MyHttpDataHelp.httpImageUrl,"mediationAjstwj_show_image",map);
            System.out.println("图片地址："+url);
            Glide.with(container.getContext()).load(url).into(view);
            return view;
        }

        @Override
        public int getCount() {
            // The page count follows the shared list, so it matches the grid at the moment the
            // preview is opened.
            return list.size();
        }
    }

    /**
     * Asks whether to pick from the album or the camera; nothing happens until the confirm button
     * is pressed.
     */
    private void dialog(){
        final String[] data = new String[]{ "相册", "相机" };
        AlertDialog.Builder singleDialog = new AlertDialog.Builder(this);
        singleDialog.setTitle("请选择");
// 第二个参数是默认选项，此处设置为0
        singleDialog.setSingleChoiceItems(data, 0,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        singleDialog.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For the positive button which holds the button constant and not a row,
                        // so it is replaced by the checked row; row 0 is checked by default, so
                        // confirming at once opens the album.
                        which = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        if(which == 0){
                            photo();
                        }else if(which == 1){
                            openxiangji();
                        }
                    }
                });
        singleDialog.setNegativeButton("取消", null);
        singleDialog.create().show();
    }

    private void openxiangji() {
        File outputImage;
        // The directory is created if it is missing, but the photo itself is written to void.jpg
        // at the storage root.
        File imgPathFile = new File(imageUrl);
        if (!imgPathFile.exists()) {
            if (!imgPathFile.isDirectory()) {
                imgPathFile.mkdirs();
            }
        }
        // filePath is kept in a field because the camera result only reports success, and addcl()
        // reads this path afterwards.
        filePath = Environment.getExternalStorageDirectory() + "/void.jpg";
        outputImage = new File(filePath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            uri = UriUtils.getUri(this, outputImage);
        } else {
            uri = Uri.fromFile(outputImage);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 1 equals CODE_TAKE_PHOTO and is the one onActivityResult treats as a camera
        // result.
        startActivityForResult(intent, 1);
    }

    private void photo() {
        // The album is opened only after storage permission is granted; otherwise the request with
        // code 1 continues in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.
                WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.
                    WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            openAlbum();
        }
    }

    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        // Starts an image picker whose result arrives in onActivityResult under CHOOSE_PHOTO, 123,
        // apart from the camera's code 1.
        startActivityForResult(intent, CHOOSE_PHOTO);   //打开相册
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera success uploads the file at filePath; if addcl() throws, the loading dialog is
        // closed only if one was created, and a failure toast is shown.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                addcl();
            } catch (Exception e) {
                e.printStackTrace();
                if (mWeiboDialog != null) {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
                Toast.makeText(TjblPdfShowActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == CHOOSE_PHOTO && resultCode == -1) {
            handlerImageOnKitKat(data);
        }
    }

    private void addcl() {
        // The loading dialog is kept in a field so the success callback and the error path in
        // onActivityResult can close it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(TjblPdfShowActivity.this, "上传中...");
        String url;
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", id);
        map.put("mlid", lx);
        // The upload URL carries ajbs and mlid, so the new image is saved under this record and
        // type.
        url = MyHttpDataHelp.Assemblyurl(this, MyHttpDataHelp.getHttpUrl(), "mediationAjstwj_save", map);
        MyHttpCliet myHttpCliet = new MyHttpCliet(this);
        myHttpCliet.uploadFileProgress(url, new File(filePath), new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onDownloadCompleted(String fileLocalPath) {
                System.out.println("上传成功" + fileLocalPath);
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(TjblPdfShowActivity.this,"上传成功", Toast.LENGTH_SHORT).show();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        getSmjData(id, lx);
                    }
                });
            }

            @Override
            public void onCompleteRateChanged(long complete) {
                System.out.println(complete);
            }
        });
    }

    private void handlerImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        // A media document id such as "image:42" splits to "42", and the selection "_id=42" is
        // then run against the external images table.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download document ids are parsed as a long and appended to the public downloads
                // Uri. A non-numeric id is not resolved, so imagePath stays null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri，直接获取图片对应的路径
            imagePath = uri.getPath();
        }
        // If the path cannot be resolved, no upload starts and a toast is shown.
        if (imagePath == null) {
            Toast.makeText(TjblPdfShowActivity.this, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }
        addcl(imagePath);
    }

    /**
     * Returns the DATA column of the first row, or null when the cursor is null, has no rows or
     * lacks that column; the cursor is always closed when one is returned.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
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
     * Same upload as addcl() but for a path resolved from the album, instead of the camera's
     * filePath.
     */
    private void addcl(String path) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(TjblPdfShowActivity.this, "上传中...");
        String url;
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", id);
        map.put("mlid", lx);
        url = MyHttpDataHelp.Assemblyurl(this, MyHttpDataHelp.getHttpUrl(), "mediationAjstwj_save", map);
        MyHttpCliet myHttpCliet = new MyHttpCliet(this);
        myHttpCliet.uploadFileProgress(url, new File(path), new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onDownloadCompleted(String fileLocalPath) {
                System.out.println("上传成功" + fileLocalPath);
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(TjblPdfShowActivity.this,"上传成功", Toast.LENGTH_SHORT).show();
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        getSmjData(id, lx);
                    }
                });
            }

            @Override
            public void onCompleteRateChanged(long complete) {
                System.out.println(complete);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults, as when the request is interrupted, is treated like a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 如果用户给了权限
                    openAlbum();  // 打开相册
                } else {
                    Toast.makeText(this, "你没有开启权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
