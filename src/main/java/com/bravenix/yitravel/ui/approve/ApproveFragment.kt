/*
 * Builds the approvals web view in one pass: a JsApiTest bridge bound to the host activity and
 * this DWebView, a client pair that keeps the bridge's pageUrl current and drives the progress
 * bar, then the page load. The bridge is wired to both clients and registered as "yitrips" before
 * loadUrl, so the first page already sees it and its first onPageStarted sets pageUrl.
 */
package com.bravenix.yitravel.ui.approve

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.bravenix.yitravel.R
import com.bravenix.yitravel.devTool.EnvSwitchKit
import com.bravenix.yitravel.dsbridge.JsApiTest

import wendu.dsbridge.DWebView

/**
 * The approve tab: the channel's approvals page, with the same bridge and Referer header as
 * YiWebViewActivity. The bridge may go back, so goHome leaves the main screen open.
 */
class ApproveFragment : Fragment() {

    private lateinit var dwebView: DWebView
    private lateinit var progress: ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_approve, container, false)
        progress = root.findViewById(R.id.progress)
        dwebView = root.findViewById(R.id.dwebview)

        val bridge = JsApiTest(requireActivity(), dwebView, true)
        dwebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Runs at each navigation start, so the bridge always holds the page now loading;
                // a null url is stored as "".
                bridge.pageUrl = url ?: ""
            }
        }
        dwebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // 100 means loaded and hides the bar; any lower value shows it at that percentage,
                // so a later navigation brings it back.
                if (newProgress == 100) {
                    progress.visibility = View.GONE
                } else {
                    progress.visibility = View.VISIBLE
                    progress.progress = newProgress
                }
            }
        }
        dwebView.addJavascriptObject(bridge, "yitrips")

        val seting: WebSettings = dwebView.settings
        seting.domStorageEnabled = true
        seting.defaultTextEncodingName = "UTF-8"
        seting.javaScriptCanOpenWindowsAutomatically = true
        seting.javaScriptEnabled = true
        // Lets an https page load http content.
        seting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        val baseUrl = EnvSwitchKit.getChannelH5(context)
        val map: HashMap<String, String> = HashMap()
        map.put("Referer", baseUrl)
        dwebView.loadUrl(baseUrl + "application/applyApproves", map)
        return root
    }
}
