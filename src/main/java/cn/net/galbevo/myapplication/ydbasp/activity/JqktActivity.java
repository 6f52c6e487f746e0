/*
 * Shows a list of Dqs rows fetched with lbtype "dtktlist". onCreate looks up the views and wires
 * the back button, and only then sends the request with code 3. httpResponse parses the JSON
 * string under "ydbaKey" into DqsResponse, replaces jqktList with its rows and binds a new
 * JqktAdapter.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.net.galbevo.myapplication.ydbasp.adapter.JqktAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Dqs;
import cn.net.galbevo.myapplication.ydbasp.domain.DqsResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JqktActivity extends BaseActivity {

	private ImageView ivBack;
	private ListView lvJqkt;
	/**
	 * Looked up in onCreate, but this code never changes its visibility.
	 */
	private LinearLayout llZwxx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jqkt_ydba);
		ivBack=(ImageView)findViewById(R.id.iv_back);
		llZwxx=(LinearLayout)findViewById(R.id.llZwxx);
		lvJqkt=(ListView)findViewById(R.id.lvJqkt);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// Called after the views are found, so lvJqkt is already assigned by the time the reply
		// reaches setList.
		getJqkt();

	}

	private void getJqkt() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("lbtype", "dtktlist");
		httpRequst("http://www.cqfygzfw.gov.cn/ydba-bs//request.shtml", "getLbList", map, 3);
	}
	private List<Dqs> jqktList = new ArrayList<Dqs>();
	@Override
	public void httpResponse(Message msg) {
		super.httpResponse(msg);
		switch (msg.what) {
			case 3:
				System.out.println(msg.obj.toString());

				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					String  ydbaKeys = jsonObject.getString("ydbaKey");
					//引入第三方gson，解析json数据
					Gson gson = new Gson();
					DqsResponse response = gson.fromJson(ydbaKeys,DqsResponse.class);
					// Clearing first makes a repeated reply replace the rows instead of appending
					// to them.
					jqktList.clear();
					jqktList.addAll(response.getRows());
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
					// On a JSONException the toast is shown and setList is skipped.
					break;
				}
				setList();
				break;
		}
	}
	private void setList() {
		JqktAdapter adapter = new JqktAdapter(this, jqktList);
		lvJqkt.setAdapter(adapter);

	}

}
