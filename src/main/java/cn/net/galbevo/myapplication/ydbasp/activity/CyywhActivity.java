/*
 * Maintains a list of common phrases: it loads them, adds new ones, and edits and deletes them
 * through one server endpoint. Each action sends a request with its own tag, and httpResponse
 * dispatches on msg.what: 3 is the list load, 33 an add, 333 an edit and 123 a delete. The last
 * three reload the list on success. Adding and editing both use a centered PopupWindow with one
 * text field, shown while the activity window is dimmed, and the dimming is undone on dismiss.
 * setList rebinds the adapter after each load and sends its row taps back to the entry at that
 * position in cyyList.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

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

import cn.net.galbevo.myapplication.ydbasp.adapter.CyywhAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Cyy;
import cn.net.galbevo.myapplication.ydbasp.domain.CyyResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.SuccessResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CyywhActivity extends BaseActivity {
    private ImageView ivBack;
    private ListView lvCyywy;
    private TextView tvAdd;
    /**
     * Rows from the last parsed load. Positions reported by the adapter index into this list.
     */
    private List<Cyy> cyyList = new ArrayList<>();
    /**
     * Points at the text field of whichever popup was opened last: the add popup from initPop or
     * the edit popup from setList.
     */
    private EditText etEdittion;
    /**
     * Text of a new phrase, read when the add popup's OK is tapped and sent by submit.
     */
    private String cyy;
    /**
     * editCyy and editCyyID hold the text and id of the phrase being edited. editCyyID is also set
     * just before a delete.
     */
    private String editCyy;
    private String editCyyID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cyywh_ydba);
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

    private void initPop() {
        // A fresh popup view is inflated on each tap, so earlier input is not kept between
        // openings.
        View pop_view = LayoutInflater.from(this).inflate(R.layout.pop_cyywh_edition_ydba, null, false);
        etEdittion = (EditText) pop_view.findViewById(R.id.etEdition);
        TextView tvOk = (TextView) pop_view.findViewById(R.id.tvOk);
        // The last argument makes the popup focusable, which lets the EditText receive keyboard
        // input. Its size follows the layout's content.
        final PopupWindow popWindow = new PopupWindow(pop_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.animTranslate);
        //设置popWindow的消失监听，消失后，窗口变亮，解除透明效果
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(layoutParams);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cyy = etEdittion.getText().toString();
                System.out.println("c常用语：" + cyy);
                // Empty text shows a toast and leaves the popup open so the user can type again.
                // Otherwise the phrase is sent and the popup closes.
                if (cyy.equals("") || cyy == null) {
                    Toast.makeText(CyywhActivity.this, "上传的常用语不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    submit();
                    popWindow.dismiss();
                }
            }
        });
        popWindow.showAtLocation(pop_view, Gravity.CENTER, 0, 0);

        //通过透明降低实现灰化半色效果
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);

    }

    //上传常用语
    private void submit() {
        // A null id marks a new phrase. editCyy sends the same savecyy method with an existing id
        // instead. Tag 33 routes the reply to the add branch.
        Map<String, Object> map = new HashMap<>();
        map.put("cyy", cyy);
        map.put("id", null);
        System.out.println("常用语：" + cyy);
        httpRequst("http://ydba.example/ydba-bs//request.shtml", "savecyy", map, 33);
    }

    /**
     * Loads the phrase list under tag 3. It runs on creation and again after each successful
     * change.
     */
    private void getCyyWh() {
        Map<String, Object> paramsGet = new HashMap<>();
        paramsGet.put("lbtype", "cyywhlist");
        httpRequst("http://ydba.example/ydba-bs//request.shtml", "getLbList", paramsGet, 3);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            // Tag 3: the ydbaKey string is parsed into CyyResponse, and its rows replace cyyList.
            // On a JSONException the old rows stay, and setList still rebinds.
            case 3:
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String data = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + data);
                    Gson gson = new Gson();
                    CyyResponse cyyResponse = gson.fromJson(data, CyyResponse.class);
                    cyyList.clear();
                    cyyList.addAll(cyyResponse.getRows());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setList();
                break;
            // Tag 33 (add): the list is reloaded only when SuccessResponse.getSuccess equals the
            // string "true". Otherwise a failure toast is shown.
            case 33:
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String data = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + data);
                    Gson gson = new Gson();
                    SuccessResponse successResponse = gson.fromJson(data, SuccessResponse.class);
                    if (successResponse.getSuccess().equals("true")) {
                        Toast.makeText(CyywhActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        getCyyWh();
                    } else {
                        Toast.makeText(CyywhActivity.this, "上传失败，请检查您的网络情况", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Tag 123 (delete): the reply is read as CyyResponse and its success string is
            // checked. The getCyyWh call after the try runs in every case, so the list is
            // requested even when parsing fails, and twice after a successful delete.
            case 123:
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String data = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + data);
                    Gson gson = new Gson();
                    CyyResponse cyyResponse = gson.fromJson(data, CyyResponse.class);
                    if (cyyResponse.getSuccess().equals("true")) {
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
            // Tag 333 (edit): the same success check as the add branch. It is the last case, so
            // nothing follows it.
            case 333:
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String data = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + data);
                    Gson gson = new Gson();
                    SuccessResponse successResponse = gson.fromJson(data, SuccessResponse.class);
                    if (successResponse.getSuccess().equals("true")) {
                        Toast.makeText(CyywhActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        getCyyWh();
                    } else {
                        Toast.makeText(CyywhActivity.this, "修改失败，请检查您的网络情况", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

        }
    }

    /**
     * Builds a new adapter over cyyList on each load and registers the listener that handles the
     * buttons in each row.
     */
    private void setList() {
        CyywhAdapter cyywhAdapter = new CyywhAdapter(CyywhActivity.this, cyyList);
        lvCyywy.setAdapter(cyywhAdapter);
        cyywhAdapter.setOnCyywhListListener(new CyywhAdapter.CyywhListener() {
            @Override
            public void onClick(int viewId, int position) {
                // viewId tells which button in the row was tapped. tvEdition opens an edit popup
                // prefilled with that phrase; tvDelete deletes the phrase at once, with no
                // confirmation.
                if (viewId == R.id.tvEdition) {
                    // The text and id are captured now, so the popup keeps targeting this entry
                    // even if cyyList is reloaded while it is open.
                    editCyy = cyyList.get(position).getCyy();
                    editCyyID = cyyList.get(position).getId();
                    View pop_view = LayoutInflater.from(CyywhActivity.this).inflate(R.layout.pop_cyywh_edition_ydba, null, false);
                    etEdittion = (EditText) pop_view.findViewById(R.id.etEdition);
                    etEdittion.setText(editCyy);
                    TextView tvOk = (TextView) pop_view.findViewById(R.id.tvOk);
                    final PopupWindow popWindow = new PopupWindow(pop_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popWindow.setAnimationStyle(R.style.animTranslate);

                    //设置popWindow的消失监听，消失后，窗口变亮，解除透明效果
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                            layoutParams.alpha = 1.0f;
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            getWindow().setAttributes(layoutParams);
                        }
                    });
                    tvOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editCyy = etEdittion.getText().toString();
                            System.out.println("常用语：" + cyy);
                            // Empty edited text keeps the popup open with a toast. Otherwise the
                            // new text is saved under the captured id.
                            if (editCyy.equals("") || editCyy == null) {
                                Toast.makeText(CyywhActivity.this, "您修改的常用语不见了，请仔细核查", Toast.LENGTH_SHORT).show();
                            } else {
                                editCyy(editCyy, editCyyID);
                                popWindow.dismiss();
                            }
                        }
                    });
                    popWindow.showAtLocation(pop_view, Gravity.CENTER, 0, 0);
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                    layoutParams.alpha = 0.3f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(layoutParams);

                } else if (viewId == R.id.tvDelete) {
                    editCyyID = cyyList.get(position).getId();
                    deleteCyy(editCyyID);
                }

            }
        });


    }

    /**
     * Sends only the id, under method delcyy with tag 123.
     */
    private void deleteCyy(String cyyID) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", cyyID);
        System.out.println("删除常用语：" + cyyID);
        httpRequst("http://ydba.example/ydba-bs//request.shtml", "delcyy", map, 123);
    }

    /**
     * Reuses savecyy with a non-null id, tagged 333 so that httpResponse shows the edit messages.
     */
    private void editCyy(String cyyName, String cyyID) {
        Map<String, Object> map = new HashMap<>();
        map.put("cyy", cyyName);
        map.put("id", cyyID);
        System.out.println("编辑常用语：" + cyyName);
        httpRequst("http://ydba.example/ydba-bs//request.shtml", "savecyy", map, 333);
    }
}
