/*
 * A FragmentActivity base with the same request and reply path as BaseActivity. Replies reach
 * httpResponse through the shared Handler, with msg.what set to requstCode.
 */
package com.galbevo.net.cn.mylibrary.activity;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

/**
 * 功能说明: activity继承 FragmentActivity 基类
 */
public class BaseFragmentActivity extends FragmentActivity {

	public Handler handler = new Handler(new Handler.Callback() {

		public boolean handleMessage(Message msg) {
			httpResponse(msg);
			return false;
		}

	});

	/**
	 * Http访问请求
	 * @param busiCode
	 * @param data
	 * @param requstCode
	 */
	public <T> void  httpRequst(String busiCode,T data,int requstCode){
		MyHttpCliet Request =new MyHttpCliet(this);
		// This class only posts to the default endpoint; there is no overload that takes a URL.
		Request.httpRequest(MyHttpDataHelp.getHttpUrl(),busiCode,data,MyHttpCliet.POST,handler,requstCode);
	}

	/**
	 * 请求响应回调
	 * @param msg
	 */
	public void httpResponse(Message msg){

	}
}
