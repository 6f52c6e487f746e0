/*
 * Holds the endpoint URLs and the login ticket, and builds the signed request envelope.
 * AssemblyData, used for POST bodies, and Assemblyurl, used for GET query strings, fill the same
 * map from CourtInterfaceuntil after calling Md5sign, with the caller's data under "parameters".
 * The ticket lives in a static field and is saved to the "basicInfo" SharedPreferences by
 * setTicket. A chunked logger and a helper that turns object fields into headers are also
 * provided.
 */
package com.galbevo.net.cn.mylibrary.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.util.CourtInterfaceuntil;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

/**
 * 文件名 MyHttpDataHelp.java	
 *                                       
 * 功能说明: Http初始化及其参数 装备 帮助类
 */
public class MyHttpDataHelp {

    /**
     * HttpUrl  通用地址HttpUrl
     *
     */
   public static String baseUrl = "https://portal.example/dzfy-web-app/";
  //公共搜索App正式服务器http请求地址
	public static String baseUrlSy = "https://portal.example/appGzfww/";
	public static String baseUrldbwy = "https://portal.example/dzfy-web-app";

	/**
	 * AssemblyData passes this field directly, so requests carry an empty ticket until setTicket
	 * or getTicket has filled it.
	 */
	public static  String ticket="";
	/**
	 * This and the two image URLs below are joined once, at class initialisation, so later changes
	 * to baseUrl do not affect them; getHttpUrl reads baseUrl on every call.
	 */
	public static  String httpFileUrl =baseUrl +"/requestFile.shtml";

	// 移键云平台http请求地址
	public static String yjbaseUrl = "https://portal.example/yjapp/";

	// 网上法庭http请求地址
	public static String ysWsts = "https://tribunal.example:4430/wechat/";

	// 网上网下数据
	public static String yjPqgg =   "https://tribunal.example:4430/yjweb/meeting/jionConferences";

	// 远程申请
	public static String ycsqUrl = "http://portal.example/ydbgs_login/";

	public static String rmpsyLogin = "http://portal.example/ydbgs_login/";

	// 移动办公登录(与 rmpsyLogin 同一登录服务)
	public static String ycsqUrlLogin = "http://portal.example/ydbgs_login/";

	// 用户头像地址: baseUrlTx + 用户id + ".jpg"
	public static String baseUrlTx = "http://portal.example/dzfy-web-app/tx/";

	// 诉讼总控移动端
	public static String ysllz = "http://portal.example/ysllz-web/pages/login/login";

	// 进入直播地址获取
	public static String enterAudienceUrl = "http://portal.example/ysllz-manager/lanvilio/getRtspLiveDetail";

	// yjf观看记录
	public static String yjfAndYtjBlUrl = "http://portal.example/ysllz/hyjl/WatchRecord?";

	// 市民查控举报
	public static String smckUrl = "http://portal.example/dzfy/dzsd/qs/showDzsdWs.shtml";

	// 诉讼保全
	public static  String ssbqUrl="http://10.10.42.43:8080/bs";
	public static  String httpImageUrl =baseUrl +"/requestFile.shtml";
	public static  String httpImageUrlYj =yjbaseUrl +"/requestFile.shtml";

	public static String getHttpUrl(){
		return baseUrl+"/request.shtml";
	}
	
	public static String getHttpUrlImage(){
		return baseUrl+"/requestFile.shtml";
	}
	
	
	
	 /**
	  * Only prints each entry; the builder is returned unchanged.
	  */
	 public static  Request.Builder setdata(Request.Builder builder , Map Md){
		    
		    Set<Map.Entry<String, String>> entrySet = Md.entrySet();   
		    
		    for(Map.Entry<String, String> e : entrySet){     
	            System.out.println(e.getKey().toString()+ "====="+e.getValue().toString());
		    } 
		  
		return builder;
	 }
	 
	 
	 /**
	  * Adds one header per field declared directly on the object's class; inherited fields are not
	  * included. Each header uses the field name and the value's toString(), or an empty string
	  * for null. For example, fields name="a" and age=null give the headers name: a and age: "".
	  */
	 public static  Request.Builder setdata(Request.Builder builder , Object Md){
		 
		 if(Md == null){
			 return builder;
		 }
		 
         Field[] fields = Md.getClass().getDeclaredFields();   
         // This lets private fields be read with get().
         Field.setAccessible(fields, true);
         
        
        for(int j=0; j<fields.length; j++){
	    	try {
	    		System.out.println(fields[j].getName()+"==="+fields[j].get(Md));	
			    if(fields[j].get(Md) != null ){
			    	builder.addHeader(fields[j].getName(), fields[j].get(Md).toString());
			    }else{
			    	builder.addHeader(fields[j].getName(), "");
			    }
		    	  
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}  
       }    
         
	   return builder;
	    
	 }

	/**
	 * 组装 Request 数据
	 * @param busiCode
	 * @param data
	 * @param <T>
	 * @return
	 */
	public static <T> String AssemblyData(Context context, String busiCode, T data) {
		// Gson writes the map in HashMap iteration order, not in the order of the puts.
		Map map = new HashMap();
		CourtInterfaceuntil courtInterfaceuntil = new CourtInterfaceuntil(busiCode, ticket, context);
		// Md5sign is called before any getter is read; Assemblyurl uses the same order.
		courtInterfaceuntil.Md5sign();
		map.put("uuid", courtInterfaceuntil.getUuid());
		map.put("version", courtInterfaceuntil.getVersion());
		map.put("busiCode", courtInterfaceuntil.getBusiCode());
		map.put("loginName", courtInterfaceuntil.getLoginName());
		map.put("appId", courtInterfaceuntil.getAppId());
		map.put("thirdFlow", courtInterfaceuntil.getThirdFlow());
		map.put("ticket", courtInterfaceuntil.getTicket());
		map.put("randCode", courtInterfaceuntil.getRandCode());
		map.put("time", courtInterfaceuntil.getSystime());
		map.put("seqM", "");
		map.put("secM", courtInterfaceuntil.getSecM());
		// data is serialized as nested JSON rather than as a string. For example, a map {id=1}
		// becomes "parameters":{"id":1}.
		map.put("parameters", data);
		Gson gson = new Gson();
		// Android's default log level is INFO, so this runs only when the tag's level has been
		// lowered to DEBUG.
		if (Log.isLoggable("传参", Log.DEBUG)) {
			System.out.println(gson.toJson(map));
			e("传参",gson.toJson(map));
		}
		return gson.toJson(map);
	}


	// 日志过长，分段打印
	public static void e(String tag,String msg) {
		if(tag == null || tag.length() == 0
				|| msg == null || msg.length() == 0)
			return;

		long segmentSize = 3 * 1024;
		long length = msg.length();
		if (length <= segmentSize ) {// 长度小于等于限制直接打印
			Log.e(tag, msg);
		}else {
			while (msg.length() > segmentSize ) {// 循环分段打印日志
				String logContent = msg.substring(0, (int)segmentSize );
				msg = msg.substring((int)segmentSize );
				Log.e(tag,logContent);
			}
			Log.e(tag,msg);// 打印剩余日志
		}
	}

	/**
	 * Http get请求,组装 URL 数据 
	 * @param busiCode
	 * @param data
	 * @param <T>
	 * @return
	 */
	public static <T> String Assemblyurl(Context context, String url, String busiCode, T data) {
		Map map = new HashMap();
		CourtInterfaceuntil courtInterfaceuntil = new CourtInterfaceuntil(busiCode, ticket,context);
		courtInterfaceuntil.Md5sign();
		map.put("uuid", courtInterfaceuntil.getUuid());
		map.put("version", courtInterfaceuntil.getVersion());
		map.put("busiCode", courtInterfaceuntil.getBusiCode());
		map.put("loginName", courtInterfaceuntil.getLoginName());
		map.put("appId", courtInterfaceuntil.getAppId());
		map.put("thirdFlow", courtInterfaceuntil.getThirdFlow());
		map.put("ticket", courtInterfaceuntil.getTicket());
		map.put("randCode", courtInterfaceuntil.getRandCode());
		map.put("time", courtInterfaceuntil.getSystime());
		map.put("seqM", "");
		map.put("secM", courtInterfaceuntil.getSecM());
		map.put("parameters", data);
		Gson gson = new Gson();
		// Form-style encoding turns spaces into "+"; the one-argument overload uses the platform
		// default charset.
		String geturl = url + "?params="+ URLEncoder.encode(gson.toJson(map));
		return geturl;
	}
	
	/**
	 * 检测SD卡状态
	 * @return
	 */
	public  static boolean  isSdka(){
		// Only MEDIA_MOUNTED counts; a read-only mount returns false.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
			return true;
		}
		return false;
	}

	public static String getTicket(Context context) {
		// Preferences are read only while ticket still holds the "" literal it starts with. After
		// a non-empty load or a set, the cached field is returned without rereading.
		if(ticket == ""){
			SharedPreferences sp = context.getSharedPreferences("basicInfo", context.MODE_PRIVATE);
			ticket = sp.getString("ticket", "");
		}
		return ticket;
	}

	public static void setTicket(Context context, String ticket) {
		// The field is updated before the preferences write, so envelopes built right afterwards
		// already carry the new ticket.
		MyHttpDataHelp.ticket = ticket;
		SharedPreferences sp = context.getSharedPreferences("basicInfo", context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putString("ticket",ticket);
		// commit writes synchronously on the calling thread; its boolean result is not checked.
		et.commit();
	}


}
