/*
 * An activity base that sends POST requests through MyHttpCliet and gets each reply back through
 * one shared Handler. The Handler's callback passes every Message to httpResponse, which
 * subclasses override. msg.what carries the requstCode given to httpRequst, so one override can
 * tell several requests apart.
 */
package com.galbevo.net.cn.mylibrary.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

/**
 * 文件名 BaseActivity.java	
 *                                       
 * 功能说明: activity基类
 */
public class BaseActivity extends FragmentActivity {

	public String appid;
	public Handler handler = new Handler(new Handler.Callback() {

		public boolean handleMessage(Message msg) {
			httpResponse(msg);
			// Returning false lets the Handler's own handleMessage run as well; that method is the
			// default no-op because the Handler is not subclassed.
			return false;
		}

	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * http访问请求
	 * @param busiCode
	 * @param data
	 * @param requstCode
	 */
	public <T> void httpRequst(String busiCode,T data,int requstCode){
		// The URL is read from baseUrl at each call, so changing MyHttpDataHelp.baseUrl redirects
		// later requests.
		String url = MyHttpDataHelp.getHttpUrl();
		httpRequst(url,busiCode,data,requstCode);
	}
	public <T> void httpRequst(String Url,String busiCode,T data,int requstCode){
		// Each call builds a new client with its own OkHttpClient and 60-second timeouts.
		MyHttpCliet Request =new MyHttpCliet(this);
		Request.httpRequest(Url,busiCode,data,MyHttpCliet.POST,handler,requstCode);
	}
	public <T> void httpRequst(String Url,String busiCode,T data,int requstCode,int type){
		MyHttpCliet Request =new MyHttpCliet(this);
		Request.httpRequest(Url,busiCode,data,MyHttpCliet.POST,handler,requstCode);
	}

	int type;
	
	public void httpResponse(Message msg){
		
	}

}
