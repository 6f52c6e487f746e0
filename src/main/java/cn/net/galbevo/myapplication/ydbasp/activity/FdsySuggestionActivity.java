/*
 * Lets the user edit a suggestion text and save it before opening FdsyActivity; the text is
 * prefilled from the "content" entry of the "suggestionfdsy" preferences. One click handler
 * dispatches on the view id: back finishes, tvDzq appends the stored name and today's date, tvCyy
 * opens a bottom popup listing items fetched from the server, and tvCyywh sends a second list
 * request. Requests go through the base class httpRequst with a numeric code. httpResponse
 * switches on msg.what, handling code 3 for the popup list and code 33 for the other request.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.galbevo.myapplication.ydbasp.adapter.CyyAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Cyy;
import cn.net.galbevo.myapplication.ydbasp.domain.CyyResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FdsySuggestionActivity extends BaseActivity implements View.OnClickListener{
	private ImageView ivBack;
	private TextView tvCyy;
	private TextView tvDzq;
	private TextView tvCyywh;
	private TextView tvSubmit;

	private EditText edSuggestion;
	/**
	 * Holds the text last submitted; it is set only when tvSubmit is clicked.
	 */
	private String suggestion;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion_ydba);
		ivBack=(ImageView)findViewById(R.id.iv_back);
		tvCyy=(TextView)findViewById(R.id.tvCyy);
		tvDzq=(TextView)findViewById(R.id.tvDzq);
		tvCyywh=(TextView)findViewById(R.id.tvCyywh);
		tvSubmit=(TextView)findViewById(R.id.tvSubmit);
		edSuggestion =(EditText)findViewById(R.id.etSuggestion) ;
		SharedPreferences sp2 =getSharedPreferences("suggestionfdsy",MODE_PRIVATE);

		String sug2 = sp2.getString("content","");


		// Restores whatever the last submit saved, or leaves the field empty when nothing is
		// stored yet.
		edSuggestion.setText(sp2.getString("content", ""));


		ivBack.setOnClickListener(this);
		tvCyy.setOnClickListener(this);
		tvDzq.setOnClickListener(this);
		tvCyywh.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The checks are separate ifs rather than else-if; a view has one id, so at most one
		// branch runs per click.
		if(v.getId() == R.id.iv_back){
			this.finish();
		}
		if(v.getId() == R.id.tvCyy){

			popupWindow();
		}
		if(v.getId() == R.id.tvDzq){
			// Reads "name" from the "basicInfo" preferences and falls back to an empty string, so
			// with no saved name only two spaces and the date are appended.
			SharedPreferences sp =getSharedPreferences("basicInfo",MODE_PRIVATE);

			String name= sp.getString("name","");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String time = sdf.format(new Date(System.currentTimeMillis()));
			String sug = edSuggestion.getText().toString();
			// Appends straight after the current text with no separator before the name; the date
			// is the device's current time in yyyy-MM-dd form.
			edSuggestion.setText(sug +name+"  "+time);
		}if(v.getId() == R.id.tvCyywh){
			getCyyWh();
		}
		if(v.getId() == R.id.tvSubmit){
			suggestion= edSuggestion.getText().toString();
			// Uses the same preferences file and key that onCreate reads, so the text reappears
			// the next time this screen opens; commit writes synchronously before the next
			// activity starts.
			SharedPreferences sp =getSharedPreferences("suggestionfdsy",MODE_PRIVATE);
			SharedPreferences.Editor editor=sp.edit();
			editor.putString("content",suggestion);
			editor.commit();
// This activity is not finished here, so going back from FdsyActivity returns to this screen.
Intent intent = new Intent(this,FdsyActivity.class);
startActivity(intent);
		}
	}



	private void getCyyWh() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("lbtype", "cyywhlist");
		// Code 33 is the value httpResponse matches to handle this reply.
		httpRequst("http://www.cqfygzfw.gov.cn/ydba-bs//request.shtml", "getLbList", map, 33);
	}

	private void popupWindow(){
		// The request is asynchronous, so the adapter below may start with the previous or an
		// empty cyyList; once the reply arrives, the code 3 branch of httpResponse refills the
		// list and calls notifyDataSetChanged.
		getCyy();

		//调用布局
		View view = LayoutInflater.from(this).inflate(R.layout.pop_cyy_ydba, null, false);
		//实例化控件
		ListView listView=(ListView)view.findViewById(R.id.lv_cyy);
		cyyAdapter = new CyyAdapter(this,cyyList);
		listView.setAdapter(cyyAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Tapping an item only shows its text in a toast and leaves the edit field
				// unchanged.
				Toast.makeText(FdsySuggestionActivity.this,cyyList.get(i).getCyy(), Toast.LENGTH_LONG).show();

			}
		});
		//pw中设置内容
		PopupWindow pw = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		//动画
		pw.setAnimationStyle(R.style.animTranslate);
		//监听弹窗关闭事件
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				// Restores full opacity and removes the dim flag that were set when the popup was
				// shown.
				params.alpha= 100 / 100f;
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				getWindow().setAttributes(params);
			}
		});
		//设置弹出显示的位置参数，参数1是父控件，参数2和3是x和y偏移量，显示在底部
		pw.showAtLocation(view, Gravity.BOTTOM, 0, 0);//view是任意一个控件

		//重设透明度
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Dims the activity window to 0.3 alpha while the popup is open; the dismiss listener
		// undoes both changes.
		params.alpha = 30 / 100f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(params);
	}

	/**
	 * Shared by popupWindow, which hands it to the adapter, and httpResponse, which replaces its
	 * contents in place so the same adapter sees the new rows.
	 */
	private List<Cyy> cyyList=new ArrayList<Cyy>();
	private CyyAdapter cyyAdapter;

	private void getCyy() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("lbtype", "cyylist");
		httpRequst("http://www.cqfygzfw.gov.cn/ydba-bs//request.shtml", "getLbList", map, 3);
	}

	@Override
	public void httpResponse(Message msg) {
		super.httpResponse(msg);
		switch (msg.what) {
			case 3:
				System.out.println(msg.obj.toString());

				try {
					// The reply holds its payload as a JSON string under "ydbaKey", which Gson
					// then maps to CyyResponse; a JSONException is logged and leaves the list as
					// it was.
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					String  ydbaKeys = jsonObject.getString("ydbaKey");
					System.out.println("列表：" + ydbaKeys);
					Gson gson = new Gson();
					CyyResponse response = gson.fromJson(ydbaKeys,CyyResponse.class);
					cyyList.clear();
					cyyList.addAll(response.getRows());
					// Stays null until the popup has been opened once, so a reply that arrives
					// earlier only fills the list.
					if (cyyAdapter != null) {
						cyyAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			case 33:
				System.out.println(msg.obj.toString());

				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					String  ydbaKeys = jsonObject.getString("ydbaKey");
					System.out.println("列表：" + ydbaKeys);
					Gson gson = new Gson();
					break;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;


		}

	}
}
