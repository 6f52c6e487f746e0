/*
 * Shows the signed-in account's name, a masked mobile number and two menu lists, all built when
 * the view is created. initViews reads the courtInfo preferences written at login, then sends two
 * checks whose replies reach httpResponse by request code. Reply 1234 sends the user to
 * SelectLoginFragment when the ticket is not accepted, and reply 100 opens CheckIdActivity when
 * validation returns false. The lists come from nested resource arrays, and each item opens an
 * activity named by its class. Logout clears the shared ticket and returns to LonginFragment.
 */
package com.galbevo.net.cn.pt.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.pt.activity.CheckIdActivity;
import com.galbevo.net.cn.pt.activity.SettingActivity;
import com.galbevo.net.cn.pt.adapter.MineTItleAdapter;
import com.galbevo.net.cn.pt.model.MineTitleModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private View view;

    private TextView tvName;
    private TextView ivMine;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private String flag;
    String lx;
    LinearLayout loginout;
    ListView listViewys;
    ListView listViewyj;
    LinearLayout setting;
    /**
     * Menu entries for listViewys and listViewyj. getdata clears and refills both lists, so
     * repeated calls do not duplicate items.
     */
    List<MineTitleModel> listys = new ArrayList<>();
    List<MineTitleModel> listyj = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fc_fragment_mine, null);
        fragmentManager = getActivity().getSupportFragmentManager();
        initViews();
        return view;
    }

    private void initViews() {
        tvName = view.findViewById(R.id.tvName);
        ivMine = view.findViewById(R.id.ivMine);
        loginout = view.findViewById(R.id.loginout);
        listViewys = view.findViewById(R.id.listviewys);
        listViewyj = view.findViewById(R.id.listviewyj);
        setting=(LinearLayout)view.findViewById(R.id.setting);
        setting.setOnClickListener(this);
        loginout.setOnClickListener(this);
        SharedPreferences courtInfo = getActivity().getSharedPreferences("courtInfo", 0);
        tvName.setText(courtInfo.getString("name", ""));
        String mobile = courtInfo.getString("mobile","");
        if(!mobile.equals("")){
            // Characters 3 to 6 are replaced by four asterisks, so "13800001111" becomes
            // "138****1111". A shorter value has its tail from index 3 replaced, so "12345"
            // becomes "123****".
            StringBuilder sb=new StringBuilder(mobile);
            sb.replace(3,7,"****");
            ivMine.setText(sb);
        }
        // Both checks send empty parameter maps. Their replies come back through httpResponse
        // under codes 1234 and 100.
        checkTicket();
        checkId();
        getdata();
        String ticket = MyHttpDataHelp.ticket;
    }

    private void checkTicket() {
        Map<String, Object> map = new HashMap<>();
        httpRequst("check_tecitk", map, 1234);
    }

    private void checkId(){
        Map<String, Object> map = new HashMap<>();
        httpRequst("validate_zjhm", map, 100);
    }

    @Override
    public void httpResponse(Message message) {
        super.httpResponse(message);
        switch (message.what) {
            case 100:{
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    String flag1 = jsonObject.getString("flag");
                    // Only the exact string "false" opens CheckIdActivity. Any other flag value
                    // leaves the page as it is.
                    if (flag1.equals("false")){
                        startActivity(new Intent(getActivity(), CheckIdActivity.class));
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 111: {
                try {
                    // Reply 111 answers the logout request. Its body is not read: the ticket is
                    // cleared and the login fragment is shown whatever the reply contains.
                    MyHttpDataHelp.ticket = "";
                    transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fragment, new LonginFragment());
                    transaction.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 1234:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    flag = jsonObject.getString("flag");
                    // Any flag other than "true" counts as an invalid ticket and replaces this
                    // page with SelectLoginFragment.
                    if (!flag.equals("true")) {
                        transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment, new SelectLoginFragment());
                        transaction.commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    public void getdata(){
        listys.clear();
        listyj.clear();
        // R.array.lx holds two nested array references: entry 0 feeds listyj and entry 1 feeds
        // listys. A missing entry yields resource id 0.
        TypedArray imgs1 = getActivity().getResources().obtainTypedArray(R.array.lx);
       listyj.addAll(getChildrenTitle(imgs1.getResourceId(0, 0)));
        listys.addAll(getChildrenTitle(imgs1.getResourceId(1, 0)));
        imgs1.recycle();
        setlistview();
    }
    /**
     * Each resourceId names a typed array of three references read in parallel by index: titles at
     * 0, icon drawables at 1 and activity class names at 2. The titles set the item count, so the
     * other two arrays need at least as many entries. Item i gets title i, icon i and class name
     * i.
     */
    public List<MineTitleModel> getChildrenTitle(int resourceId) {
        List<MineTitleModel> list = new ArrayList<>();
        TypedArray imgs = getActivity().getResources().obtainTypedArray(resourceId);
        String[] strings1 = getActivity().getResources().getStringArray(imgs.getResourceId(0, 0));
        TypedArray imgs2 = getActivity().getResources().obtainTypedArray(imgs.getResourceId(1, 0));
        String[] strings3 = getActivity().getResources().getStringArray(imgs.getResourceId(2, 0));
        imgs.recycle();
        for(int i=0;i<strings1.length;i++){
            MineTitleModel model=new MineTitleModel();
            model.setActivty(strings3[i]);
            model.setTitile(strings1[i]);
            model.setIoc(imgs2.getResourceId(i, 0));
            list.add(model);
        }
        imgs2.recycle();
        return list;
    }
    private void setListViewItemHeight(ListView listview) {
        ListAdapter adapter = listview.getAdapter();
        if (adapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listview);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listview.getLayoutParams();
        // Makes the list tall enough to show every row without scrolling. For example, five rows
        // of 120 px with the 1 px divider set in setlistview give 600 + 4 = 604.
        params.height = totalHeight
                + (listview.getDividerHeight() * (adapter.getCount() - 1));
        listview.setLayoutParams(params);
    }
    public void setlistview(){
        // LonginFragment.login writes this type under LoginType, and it decides which listys items
        // open.
        SharedPreferences loginType = getActivity().getSharedPreferences("LoginType", 0);
        String atring = loginType.getString("type","");
        listViewys.setDividerHeight(1);
        MineTItleAdapter adapter = new MineTItleAdapter(listys, getActivity());
        listViewys.setAdapter(adapter);
        setListViewItemHeight(listViewys);
        listViewys.setOnItemClickListener((adapterView, view, i, l) -> {
            try {
                   // With "1" every item opens. With "2", position 5 only shows a long toast
                   // (duration 1 is LENGTH_LONG). Any other value, such as "" when nothing was
                   // saved, makes taps do nothing.
                   if("1".equals(atring)){
                    // The stored string must be a fully qualified activity class name. An unknown
                    // name is only printed, and nothing opens.
                    Intent intent = new Intent(getActivity(), Class.forName(listys.get(i).getActivty()));
                    intent.putExtra("type","ys");
                       startActivity(intent);
                   }else  if("2".equals(atring)){
                       if(i==5){
                           Toast.makeText(getActivity(),"您暂无权限查看此内容",1).show();
                       }else {
                           Intent intent = new Intent(getActivity(), Class.forName(listys.get(i).getActivty()));
                           intent.putExtra("type", "ys");
                           startActivity(intent);
                       }
                   }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        });
        listViewyj.setDividerHeight(1);
        MineTItleAdapter adapter1 = new MineTItleAdapter(listyj, getActivity());
        listViewyj.setAdapter(adapter1);
        setListViewItemHeight(listViewyj);
        listViewyj.setOnItemClickListener((adapterView, view, i, l) -> {
            try {
                // listyj items open for any login type and pass type "yj" to the started activity.
                Intent intent = new Intent(getActivity(), Class.forName(listyj.get(i).getActivty()));
                intent.putExtra("type","yj");
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginout:
                loginout();
                break;
            case R.id.setting:
                startActivity(new Intent(getActivity(),SettingActivity.class));
            break;
        }
    }

    /**
     * Sends request code 111, whose reply clears the ticket and returns to LonginFragment.
     */
    private void loginout() {
        Map<String, Object> map = new HashMap<>();
        httpRequst("login_out", map, 111);
    }
}
