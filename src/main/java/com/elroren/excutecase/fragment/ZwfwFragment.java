/*
 * Fragment that asks the server for its entry list each time its view is created and lays the
 * entries out in a three-column grid. setSjdm must be called before the view is created, because
 * onCreateView sends the stored value as the id parameter. The reply comes back through the base
 * class's httpResponse, where request code 999 ties it to this call. The rows array is then turned
 * into ActivityTitleModle items for TitleAdater.
 */
package com.elroren.excutecase.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.elroren.excutecase.R;
import com.elroren.excutecase.adapter.TitleAdater;
import com.elroren.excutecase.entity.ActivityTitleModle;
import com.elroren.excutecase.util.ConfigUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执行服务 tab: zxba_getAuthority {id: sjdm} 返回的入口, 三列排开, 点开服务端指定的页面.
 */
public class ZwfwFragment extends BaseFragment {
    private View view;
    private RecyclerView recyclerView;
    private String sjdm;

    public void setSjdm(String sjdm) {
        this.sjdm = sjdm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout parameters are not applied to
        // the root view.
        view = inflater.inflate(R.layout.fragment_zwfw_ydba, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        Map<String, String> map = new HashMap<>();
        // If setSjdm was never called, the id value put into the map is null.
        map.put("id", sjdm);
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_getAuthority", map, 999);
        return view;
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Only replies tagged 999, the code passed to httpRequst above, are handled here; any
        // other code gets only the base class handling.
        if (msg.what == 999) {
            try {
                JSONObject object = new JSONObject(msg.obj.toString());
                List<ActivityTitleModle> listtitle = new Gson().fromJson(object.getString("rows"),
                        new TypeToken<List<ActivityTitleModle>>() {
                        }.getType());
                // The layout manager and adapter are set only after the reply arrives, so the grid
                // stays empty until then.
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                recyclerView.setAdapter(new TitleAdater(listtitle, getActivity()));
            } catch (JSONException e) {
                e.printStackTrace();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
