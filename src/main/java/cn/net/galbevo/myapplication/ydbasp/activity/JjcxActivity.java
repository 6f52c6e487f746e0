/*
 * Fetches a list with lbtype "jjcsxlist" when the screen opens and shows it in lvYqs. The reply
 * with code 3 is parsed from the JSON string under "ydbaKey" into YqsResponse, and its rows
 * replace yqsList. setList then binds a fresh JjcqAdapter.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.net.galbevo.myapplication.ydbasp.adapter.JjcqAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Yqs;
import cn.net.galbevo.myapplication.ydbasp.domain.YqsResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JjcxActivity extends BaseActivity {

	private ImageView ivBack;
	private ListView lvYqs;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jjcq_ydba);
		getYsp();
		ivBack=(ImageView)findViewById(R.id.iv_back);
		lvYqs=(ListView)findViewById(R.id.lvYqs);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

	}
	private void getYsp() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("lbtype", "jjcsxlist");
		httpRequst("http://www.cqfygzfw.gov.cn/ydba-bs//request.shtml", "getLbList", map, 3);
	}
	/**
	 * Filled only in httpResponse and cleared first, so each reply replaces the previous rows.
	 */
	private List<Yqs> yqsList = new ArrayList<Yqs>();

	@Override
	public void httpResponse(Message msg) {
		super.httpResponse(msg);
		switch (msg.what) {
			case 3:
				System.out.println(msg.obj.toString());

				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					String  ydbaKeys = jsonObject.getString("ydbaKey");
					Gson gson = new Gson();
					YqsResponse response = gson.fromJson(ydbaKeys,YqsResponse.class);
					yqsList.clear();
					yqsList.addAll(response.getRows());
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(this, "数据解析失败", Toast.LENGTH_SHORT).show();
					// Breaking here skips setList, so after the toast a parse failure leaves any
					// previously shown list in place.
					break;
				}
				setList();
				break;
		}
	}
	private void setList() {
		// The adapter gets the list itself, and a new adapter is created for each successful
		// reply.
		JjcqAdapter adapter = new JjcqAdapter(this, yqsList);
		lvYqs.setAdapter(adapter);

	}

}
