/*
 * Lets JavaScript in the web page close its hosting WsWebActivity through one annotated method,
 * returnApp.
 */
package com.galbevo.net.cn.ys.smyz;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class WebAppInterface {

        private Activity activity;

        public WebAppInterface(WsWebActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void returnApp() {
            activity.finish();
        }

    }
