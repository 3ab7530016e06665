/*
 * Shows a user agreement from bundled asset HTML in a WebView, choosing the file by the CHANNEL
 * manifest meta-data value.
 */
package com.bravenix.yitravel.ui.login

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

import com.bravenix.yitravel.R
import com.bravenix.yitravel.utils.ManifestUtils

class AgreementActivity : Activity() {

    private lateinit var webview: WebView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_agreement)
        webview = findViewById(R.id.webview)
        // The channel is read on every creation, and an exact string match picks the asset; any
        // other value falls back to agreement.html.
        val channel = ManifestUtils.getMetaData(this@AgreementActivity.baseContext, "CHANNEL")
        if (channel == "JIALI") {
            webview.loadUrl("file:///android_asset/agreement_jiali.html")
        } else if (channel == "LONGJIANG") {
            webview.loadUrl("file:///android_asset/agreement_longjiang.html")
        } else {
            webview.loadUrl("file:///android_asset/agreement.html")
        }
    }

}
