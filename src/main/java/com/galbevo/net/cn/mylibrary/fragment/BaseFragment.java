/*
 * A fragment base that sends POST requests through MyHttpCliet and routes replies to httpResponse
 * through a Handler. It keeps the host activity from onAttach in mActivity.
 */
package com.galbevo.net.cn.mylibrary.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

/**
 * 文件名 BaseFragment.java	
 *                                       
 * 功能说明: fragment基类
 */
public class BaseFragment extends Fragment {

	protected Activity mActivity;
    
    public Handler handler = new Handler(new Handler.Callback() {

		public boolean handleMessage(Message msg) {
			httpResponse(msg);
			// Returning true marks the message as handled, unlike the activity bases, which return
			// false.
			return true;
		}

	});
	
    public void httpResponse(Message msg){
		
	}
    
    /**
	 * http访问请求
	 * @param busiCode
	 * @param data
	 * @param requstCode
	 */
	public <T> void httpRequst(String busiCode,T data,int requstCode){
		String url = MyHttpDataHelp.getHttpUrl();
		httpRequst(url,busiCode,data,requstCode);
	}
	public <T> void httpRequst(String Url,String busiCode,T data,int requstCode){
		// getContext() is null while the fragment is not attached, so requests are meant to be
		// made between onAttach and detach.
		MyHttpCliet Request =new MyHttpCliet(getContext());
		Request.httpRequest(Url,busiCode,data,MyHttpCliet.POST,handler,requstCode);
	}
    
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host context must be an Activity; any other Context makes this cast throw
		// ClassCastException.
		mActivity = (Activity) context;
	};

	
}
