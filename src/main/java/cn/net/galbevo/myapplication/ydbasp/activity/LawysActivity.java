/*
 * Loads a list with lbtype "splawyslist" and shows it in lvLawys. The request asks for page 1 with
 * a page size of 10000 and uses code 789. httpResponse reads the JSON string under "ydbaKey" into
 * SawlResponse, replaces lawysList with its rows and binds a new LawysAdapter. When the JSON
 * cannot be parsed, it shows a toast and skips the rebind.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.net.galbevo.myapplication.ydbasp.adapter.LawysAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Sawl;
import cn.net.galbevo.myapplication.ydbasp.domain.SawlResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LawysActivity extends BaseActivity {

	private ImageView ivBack;
	private ListView lvLawys;
	/**
	 * Uses the same Sawl row type as JawgdActivity and is filled only by httpResponse.
	 */
	private List<Sawl> lawysList = new ArrayList<Sawl>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lawys_ydba);
		getData();
		ivBack=(ImageView)findViewById(R.id.iv_back);
		lvLawys =(ListView)findViewById(R.id.lvLawys);

		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				finish();
			}
		});

	}
	private void getData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("lbtype", "splawyslist");
		map.put("page", "1");
		// Page 1 with a page size of 10000 means the screen expects all rows in one reply.
		map.put("pageSize", "10000");
		httpRequst("http://www.cqfygzfw.gov.cn/ydba-bs//request.shtml", "getLbList", map, 789);
	}


	@Override
	public void httpResponse(Message msg) {
		super.httpResponse(msg);
		switch (msg.what) {

			case 789:
				System.out.println(msg.obj.toString());

				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					String  ydbaKeys = jsonObject.getString("ydbaKey");
					System.out.println("列表：" + ydbaKeys);
					Gson gson = new Gson();
					SawlResponse response = gson.fromJson(ydbaKeys,SawlResponse.class);
					// Clearing first makes a repeated reply replace the rows rather than append to
					// them.
					lawysList.clear();
					lawysList.addAll(response.getRows());
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
					break;
				}
				// Reached only when parsing succeeded, because the catch block breaks out of the
				// switch.
				setList();
				break;
		}
	}
	private void setList() {
		LawysAdapter adapter = new LawysAdapter(this, lawysList);
		lvLawys.setAdapter(adapter);

	}
}
