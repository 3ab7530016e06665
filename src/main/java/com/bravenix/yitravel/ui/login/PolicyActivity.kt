/*
 * Shows a policy page in a WebView, choosing one of three bundled asset HTML files by the CHANNEL
 * meta-data value.
 */
package com.bravenix.yitravel.ui.login

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import com.bravenix.yitravel.R
import com.bravenix.yitravel.utils.ManifestUtils

class PolicyActivity : Activity() {

    private lateinit var webview: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy)

        webview = findViewById(R.id.webview)
        // 获取当前打包渠道
        val channel: String = ManifestUtils.getMetaData(baseContext, "CHANNEL")
        // JIALI and LONGJIANG each have their own file; any other channel value loads the default
        // policy.html.
        if (channel == "JIALI") {
            webview.loadUrl("file:///android_asset/policy_jiali.html")
        } else if (channel == "LONGJIANG") {
            webview.loadUrl("file:///android_asset/policy_longjiang.html")
        } else {
            webview.loadUrl("file:///android_asset/policy.html")
        }
    }
}
