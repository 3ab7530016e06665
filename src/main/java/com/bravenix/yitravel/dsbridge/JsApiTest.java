/*
 * Exposes native calls to pages in a DWebView through @JavascriptInterface methods, each taking
 * one argument and returning a string. getToken and getUser hand out the stored login only when
 * pageUrl begins with the channel's H5 base from EnvSwitchKit. The other methods navigate the web
 * view, close the activity, log out or open the dialer.
 */
package com.bravenix.yitravel.dsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.bravenix.yitravel.devTool.EnvSwitchKit;
import com.bravenix.yitravel.ui.login.LoginActivity;

import wendu.dsbridge.DWebView;

public class JsApiTest {

    private Activity mContext;
    private DWebView dWebView;
    /**
     * When true, goHome leaves the activity open.
     */
    private Boolean canGoBack;
    // The page being shown, set by the web view's client as each page starts; only the channel's
    // own pages get the login from getToken and getUser.
    public volatile String pageUrl = "";

    public JsApiTest(Activity activity, DWebView dw, Boolean back) {
        mContext = activity;
        dWebView = dw;
        canGoBack = back;
    }

    @JavascriptInterface
    public String getToken(Object arg) {
        if (!pageUrl.startsWith(EnvSwitchKit.getChannelH5(mContext))) return "";
        SharedPreferences read = mContext.getSharedPreferences("com.1trips.data", Context.MODE_PRIVATE);
        return read.getString("token", "");
    }
    @JavascriptInterface
    public String getUser(Object arg) {
        if (!pageUrl.startsWith(EnvSwitchKit.getChannelH5(mContext))) return "";
        SharedPreferences read = mContext.getSharedPreferences("com.1trips.data", Context.MODE_PRIVATE);
        return read.getString("user", "");
    }

    @JavascriptInterface
    public String goBack(Object arg) {
        dWebView.goBack();
        return  "";
    }

    @JavascriptInterface
    public String goHome(Object arg) {
        if (!canGoBack) mContext.finish();
        return  "";
    }

    @JavascriptInterface
    public String realDevice(Object arg) {
        return  "Android";
    }

    @JavascriptInterface
    public String userLoggout(Object arg) {
        SharedPreferences read = mContext.getSharedPreferences("com.1trips.data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = read.edit();
        // Writing null removes the key, so later getToken and getUser calls return their empty
        // default.
        editor.putString("token", null);
        editor.putString("user", null);
        // commit writes synchronously, so the cleared login is stored before LoginActivity starts;
        // finishAffinity then closes this task's activities.
        editor.commit();
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
        mContext.finishAffinity();
        return  "";
    }

    /**
     * ACTION_DIAL only fills in the dialer, so the user still confirms the call; the argument's
     * string form becomes the number.
     */
    @JavascriptInterface
    public String callPhone(Object arg) {
        //define to Intent
        Intent intent = new Intent();

        //set intent action
        intent.setAction(Intent.ACTION_DIAL);

        //set intent data
        intent.setData(Uri.parse("tel:"+arg));

        //open the dialer with the number
        mContext.startActivity(intent);
        return  "";
    }
}
