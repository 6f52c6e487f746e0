/*
 * Watches a WebView's page loading. Page start and finish go to an optional OnWebFish listener.
 * Network, SSL and HTTP errors each clear noLoadError, which hasNoLoadError reports. The flag
 * starts true and nothing here sets it back, so once any error arrives it stays false for the life
 * of this client. A reload flag, switched off through setReload(false), makes the next URL
 * navigation be swallowed.
 */
package com.galbevo.net.cn.mylibrary.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Date;

/**
 * 配置webview
 */

public class MyWebViewClient extends WebViewClient {
    OnWebFish onWebFish ;

    public boolean isReload() {
        return isReload;
    }

    public void setReload(boolean reload) {
        isReload = reload;
    }

    /**
     * While true, navigation gets the default handling; setting it false cancels exactly one
     * following navigation.
     */
    private  boolean isReload = true; //是否需要重新加载url

    public void setOnWebFish(OnWebFish onWebFish) {
        this.onWebFish = onWebFish;
    }

    /**
     *  拦截加载失败的回调
     */
    private boolean noLoadError = true;

    public boolean hasNoLoadError() {
        return noLoadError;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The listener is optional, so both page callbacks check for null before calling it.
        if (onWebFish != null) {
         onWebFish.onPageStart();
        }
        System.out.println("在开始加载网页时会回调"+new Date());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        System.out.println("在结束加载网页时会回调"+new Date());
        if (onWebFish != null)
           onWebFish.onPageFinished();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
       if (isReload){
           return super.shouldOverrideUrlLoading(view, request);
       }else {
           // Reset first so only one navigation is blocked; returning true tells WebView not to
           // load that request.
           isReload = true;
           return  true;
       }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        System.out.println("加载网页失败"+errorCode+failingUrl+description);
        this.noLoadError = false;
    }
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        System.out.println("加载网页失败"+error.toString());
       this.noLoadError = false;
       // Cancelling makes WebView abort the load instead of continuing past the certificate error.
       handler.cancel();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        System.out.println(view.getUrl() );
        System.out.println("加载网页失败"+noLoadError);
        this.noLoadError = false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Returning null lets WebView fetch every request itself.
        return null;
    }

    public  interface  OnWebFish{
       public void onPageStart();
       public void onPageFinished();
    }
}
