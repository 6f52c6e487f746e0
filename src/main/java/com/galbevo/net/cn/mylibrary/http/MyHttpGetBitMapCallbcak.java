/*
 * Result callback for MyHttpCliet.httpGetBitmap, invoked on OkHttp's worker thread.
 */
package com.galbevo.net.cn.mylibrary.http;

import android.graphics.Bitmap;

public interface MyHttpGetBitMapCallbcak {

	void fail(String error);

	void success(Bitmap bitmap);

}
