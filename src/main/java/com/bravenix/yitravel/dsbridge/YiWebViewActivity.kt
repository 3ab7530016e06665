/*
 * Hosts a DWebView that loads H5 pages from a base URL picked by EnvSwitchKit and links them to
 * native features. onCreate sets up the web view's clients, registers the bridge object, applies
 * the settings, starts the location client and then loads baseUrl plus the "url" intent extra with
 * a Referer header. MyWebViewClient sends payment, dial and some in-app links elsewhere.
 * MyChromeWebViewClient drives the progress bar, grants geolocation and answers file-chooser
 * requests with a camera or album sheet. The pending chooser callback sits in mFilePathCallback
 * until MySelectCallback completes it through onResult or onCancel.
 */
package com.bravenix.yitravel.dsbridge

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.baidu.location.LocationClient
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.bravenix.yitravel.R
import com.bravenix.yitravel.devTool.EnvSwitchKit
import com.bravenix.yitravel.utils.ManifestUtils

import java.io.File

import wendu.dsbridge.DWebView

class YiWebViewActivity : AppCompatActivity() {
    companion object {
        // 拍照
        val TAKE_PHOTO = 1
        // 相册
        val CHOOSE_PHOTO = 2
    }



    private lateinit var dwebView: DWebView
    private lateinit var progress: ProgressBar
    private lateinit var bridge: JsApiTest
    /**
     * Becomes true after the first reported load error, and nothing in this class sets it back to
     * false.
     */
    private var isError = false
    /**
     * Empty until onCreate reads it from EnvSwitchKit. homeUrl and loginUrl are computed on each
     * read, so they follow it: a base of "X/" gives "X/home" and "X/login/mainLogin".
     */
    private var baseUrl = ""
    private val  homeUrl get() = baseUrl + "home"
    private val loginUrl get() = baseUrl + "login/mainLogin"
    /**
     * Holds the callback of the open file chooser until MySelectCallback answers it with the
     * picked Uris or with null.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null


    /**
     * Started in onCreate and stopped in onDestroy, so its lifetime matches this activity.
     */
    lateinit var mLocClient:LocationClient


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        // Android 9解决多进程Webview问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cn = Application.getProcessName()
            if (baseContext.packageName != cn) {
                WebView.setDataDirectorySuffix(cn)
            }
        }

        progress = findViewById(R.id.progress)
        dwebView = findViewById(R.id.dwebview)

        dwebView.setWebViewClient(MyWebViewClient())
        dwebView.setWebChromeClient(MyChromeWebViewClient())

        // The bridge object is registered under the "yitrips" namespace, so page scripts reach its
        // methods through that prefix.
        bridge = JsApiTest(this, dwebView, false)
        dwebView.addJavascriptObject(bridge, "yitrips")

        // This must run before the posted load below, which builds both the page URL and the
        // Referer from it.
        baseUrl = EnvSwitchKit.getChannelH5(baseContext)
        val seting: WebSettings = dwebView.settings

        //启用 DOM 存储
        seting.domStorageEnabled = true
        //设置编码格式
        seting.defaultTextEncodingName = "UTF-8"


        seting.javaScriptCanOpenWindowsAutomatically = true
        seting.allowContentAccess = true
        seting.allowFileAccess = true
        seting.allowFileAccessFromFileURLs = true
        seting.setJavaScriptEnabled(true)
        seting.setAllowUniversalAccessFromFileURLs(true)
        seting.setCacheMode(WebSettings.LOAD_DEFAULT)
        seting.setGeolocationEnabled(true)


        // Android 5 以上允许加载 http 混合内容
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            seting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }


        dwebView.setDownloadListener(MyWebViewDownLoadListener())

        mLocClient = LocationClient(this)//声明LocationClient类
        mLocClient.start()
        mLocClient.enableAssistantLocation(dwebView)


        val map: HashMap<String, String> = HashMap()
        map.put("Referer", baseUrl)
        // The load is posted to the view's queue, so it runs after onCreate has finished. An extra
        // of "order/list" loads baseUrl + "order/list", with the Referer set to baseUrl.
        dwebView.post {

            val url = intent.getStringExtra("url")
            dwebView.loadUrl(baseUrl + url, map)

        }

    }

    override fun onDestroy() {
        // The location client is stopped and detached before the web view it was attached to is
        // destroyed. super.onDestroy comes last.
        mLocClient.stop()
        mLocClient.disableAssistantLocation()
        dwebView.clearHistory()
        dwebView.destroy()
        super.onDestroy()
    }


    private inner class MyWebViewClient : WebViewClient() {

        override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(webView, url, favicon)
            // The bridge's pageUrl follows each navigation as it starts, and a null URL becomes
            // "".
            bridge.pageUrl = url ?: ""
        }

        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            if (!isError) { }
        }

        override fun onReceivedError(
            webView: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(webView, request, error)
            isError = true
        }

        /**
         * Returning true keeps the web view from navigating by itself. The branches are checked in
         * order and the first match wins. Pay-page URLs are loaded again by hand so they carry the
         * baseUrl Referer. The weixin, alipay and tel links go to other apps, and the exact home
         * and login URLs are swallowed so the current page stays.
         */
        override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url.toString()
            when {
                url.startsWith("https://wx.tenpay.com") -> {
                    val map: HashMap<String, String> = HashMap()
                    map.put("Referer", baseUrl)
                    webView!!.loadUrl(url, map)
                    return true
                }
                url.startsWith("weixin://wap/pay?") -> {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.data = request?.url
                    // Without the payment app nothing can open the link; the page stays.
                    try { startActivity(intent) } catch (e: ActivityNotFoundException) { e.printStackTrace() }
                    return true
                }
                request?.url.toString().startsWith("alipay") -> {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.data = request?.url
                    try { startActivity(intent) } catch (e: ActivityNotFoundException) { e.printStackTrace() }
                    return true
                }
                request?.url.toString().startsWith("tel:") -> {
                    val intent = Intent()
                    // ACTION_DIAL only fills in the number in the dialer and places no call.
                    intent.action = "android.intent.action.DIAL"
                    intent.data = Uri.parse(request?.url.toString())
                    startActivity(intent)
                    return true
                }
                // Only an exact string match counts. A URL with a query string or a trailing slash
                // falls through to the default handling.
                request?.url.toString() == homeUrl -> {
                    return true
                }

                request?.url.toString() == loginUrl -> {
                    return true
                }
                else -> { return super.shouldOverrideUrlLoading(webView, request) }
            }
        }
    }



    private inner class MyWebViewDownLoadListener: DownloadListener {
        /**
         * Each download is handed to an outside app as an ACTION_VIEW of its URL, and the web view
         * saves nothing itself.
         */
        override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
            val uri = Uri.parse(url)
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = uri
            startActivity(intent)
        }
    }



    private inner class MyChromeWebViewClient: WebChromeClient() {
        /**
         * Once progress reaches 100 the bar is set to GONE, and nothing here makes it visible
         * again for later pages.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            setProgress(newProgress)
        }

        // 加载完成时隐藏进度条，否则更新进度
        private fun setProgress(newProgress: Int) {
            if (newProgress == 100) {
                progress.visibility = View.GONE
            } else {
                progress.progress = newProgress
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?,
            callback: GeolocationPermissions.Callback?,
        ) {
            // Every origin that asks is allowed. The false retain flag means the grant is not
            // remembered, so the prompt comes back on the next request.
            callback?.invoke(origin, true, false)
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            // Returning true tells the web view that this app will answer the callback, so it is
            // saved here for MySelectCallback.
            mFilePathCallback = filePathCallback
            showSelectImagesSheet()
            return true
        }

        fun showSelectImagesSheet() {
            // Row 0 opens the camera and any other row opens the album.
            val itemArray = arrayOf("相机", "相册")
            XPopup.Builder(this@YiWebViewActivity)
                .asBottomList("", itemArray, OnSelectListener { position, text ->
                    if (position == 0) { takePhoto() }
                    else { openAlbum() }
                }).show()

        }

        fun openAlbum() {
            // setCount(1) limits the album to one picked photo.
            EasyPhotos.createAlbum(this@YiWebViewActivity, false, false, GlideEngine.getInstance())
                .setCount(1)
                .start(MySelectCallback())
        }

        fun takePhoto() {
            // The FileProvider authority depends on the CHANNEL meta-data. JIALI gives
            // "com.bravenix.jiali.fileProvider", LONGJIANG gives
            // "com.bravenix.longjiang.fileProvider", and any other value, including a missing one,
            // gives "com.bravenix.yitravel.fileProvider".
            val channel = ManifestUtils.getMetaData(baseContext, "CHANNEL")
            var packgeSuffix = ""
            if (channel.equals("JIALI")) { packgeSuffix = "com.bravenix.jiali" }
            else if (channel.equals("LONGJIANG")) { packgeSuffix = "com.bravenix.longjiang" }
            else { packgeSuffix = "com.bravenix.yitravel" }
            EasyPhotos.createCamera(this@YiWebViewActivity, false)
                .setFileProviderAuthority(packgeSuffix +".fileProvider")
                .start(MySelectCallback())

        }


        override fun onJsAlert(
            webView: WebView?,
            url: String?,
            message: String?,
            jsResult: JsResult?,
        ): Boolean {
            // Both JS dialogs are left to the default WebChromeClient handling.
            return super.onJsAlert(webView, url, message, jsResult)
        }

        override fun onJsConfirm(
            webView: WebView?,
            url: String?,
            message: String?,
            jsResult: JsResult?
        ): Boolean {
            return super.onJsConfirm(webView, url, message, jsResult)
        }
    }

    private inner class MySelectCallback: SelectCallback() {

        override fun onResult(photos: java.util.ArrayList<Photo>?, isOriginal: Boolean) {
            // A null or empty result is handled as a cancel, so the chooser still gets an answer.
            // Each picked path becomes a file Uri in the array passed back to the page.
            if (photos.isNullOrEmpty()) { return onCancel() }
            var uris = arrayOf<Uri>()
            for (i in photos.indices) {
                val path = photos[i].path
                val file = File(path)
                val uri = Uri.fromFile(file)
                uris += uri
            }
            mFilePathCallback?.onReceiveValue(uris)
        }

        // The page waits for an answer to every file chooser; null tells it nothing was chosen.
        override fun onCancel() { mFilePathCallback?.onReceiveValue(null) }
    }
}
