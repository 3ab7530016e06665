/*
 * Drives one YiWebViewActivity opened with the relative url flight/list, and checks the web
 * client, chrome client and download listener it installs on its DWebView, read through the web
 * view's Robolectric shadow. start builds a fresh activity before each test. The shadow property
 * re-reads the shadow on every use, so checks see whatever the activity last set. The request
 * helper wraps any URL in a main-frame GET, so that shouldOverrideUrlLoading can be fed links
 * directly. Started activities are read back from the activity's shadow in launch order.
 */
package com.bravenix.yitravel.dsbridge

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.widget.ProgressBar
import com.bravenix.yitravel.R
import com.bravenix.yitravel.clickInPopup
import com.bravenix.yitravel.idle
import com.bravenix.yitravel.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import wendu.dsbridge.DWebView

/** Job 16: the web container, its link hand-offs, file chooser, downloads and progress bar. */
@RunWith(RobolectricTestRunner::class)
class YiWebViewActivityTest {

    private lateinit var activity: YiWebViewActivity
    private lateinit var webView: DWebView
    /**
     * A getter rather than a stored value, so each use takes the shadow of the webView that start
     * assigned.
     */
    private val shadow get() = shadowOf(webView)

    @Before
    fun start() {
        // The url extra is relative; the first test shows it loaded under the channel host.
        activity = Robolectric.buildActivity(YiWebViewActivity::class.java,
            Intent().putExtra("url", "flight/list")).setup().get()
        webView = activity.findViewById(R.id.dwebview)
    }

    /**
     * Only getUrl matters to the handlers under test; the other answers describe an ordinary
     * user-clicked GET with no headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun opensTheChannelPageWithRefererAndBridge() {
        // Loading is posted to the main looper, so the looper is idled before the shadow has a URL
        // and headers to report.
        idle()
        assertEquals("https://ct.travelapp.example/flight/list", shadow.lastLoadedUrl)
        assertEquals(mapOf("Referer" to "https://ct.travelapp.example/"), shadow.lastAdditionalHttpHeaders)
        assertTrue(shadow.getJavascriptInterface("yitrips") is JsApiTest)
    }

    @Test
    fun telAndPayLinksAreHandedOffOthersStay() {
        idle()
        val client = shadow.webViewClient
        val sa = shadowOf(activity)
        // Returning true means the web view does not load the link itself; the dial intent carries
        // the whole tel URI as its data.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:4000000001")))
        sa.nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:4000000001", it.dataString)
        }
        // Payment app schemes are each opened with ACTION_VIEW on the raw URL, one started
        // activity per link, read in launch order.
        for (url in listOf("weixin://wap/pay?prepayid=1", "alipays://platformapi/startapp?x=1")) {
            assertTrue(client.shouldOverrideUrlLoading(webView, request(url)))
            sa.nextStartedActivity.let {
                assertEquals(Intent.ACTION_VIEW, it.action)
                assertEquals(url, it.dataString)
            }
        }
        // The tenpay page is not handed to another app: the client reloads it itself with the
        // channel Referer, so it returns true and lastLoadedUrl still changes.
        val tenpay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1"
        assertTrue(client.shouldOverrideUrlLoading(webView, request(tenpay)))
        assertEquals(tenpay, shadow.lastLoadedUrl)
        assertEquals("https://ct.travelapp.example/", shadow.lastAdditionalHttpHeaders["Referer"])
        // Other hosts and plain channel paths return false and load in place. The channel's home
        // and login pages return true but start nothing, as the null check below confirms.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://example.com/page")))
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://ct.travelapp.example/home")))
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://ct.travelapp.example/login/mainLogin")))
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://ct.travelapp.example/flight")))
        assertNull(sa.nextStartedActivity)
        // Without a payment app the link is still taken and the page stays.
        shadowOf(activity.application).checkActivities(true)
        assertTrue(client.shouldOverrideUrlLoading(webView, request("weixin://wap/pay?prepayid=2")))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun fileChooserHandsAlbumAndCameraPicturesToThePage() {
        // handed keeps the latest array given to the callback and answers counts calls, so a null
        // answer can be told apart from no answer yet.
        var handed: Array<Uri>? = null
        var answers = 0
        val callback = ValueCallback<Array<Uri>> { handed = it; answers++ }
        // An empty album is a cancel: the page is told that nothing was chosen.
        shadow.webChromeClient.onShowFileChooser(webView, callback, null)
        clickInPopup("相册")
        waitFor { answers == 1 }
        assertNull(handed)

        // Two pictures with set modification times go in the app's own pictures folder; the album
        // choice hands over only the newest, new.png.
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.apply { mkdirs() }
        File(dir, "old.jpg").apply { writeText("a"); setLastModified(1_000_000) }
        val newest = File(dir, "new.png").apply { writeText("b"); setLastModified(2_000_000) }

        // True tells the web view the chooser is open and the callback will be answered later.
        assertTrue(shadow.webChromeClient.onShowFileChooser(webView, callback, null))
        clickInPopup("相册")
        waitFor { handed != null }
        assertEquals(listOf(Uri.fromFile(newest)), handed!!.toList())

        handed = null
        // The same callback is reused; handed is cleared so the wait below sees only the camera's
        // answer.
        shadow.webChromeClient.onShowFileChooser(webView, callback, null)
        clickInPopup("相机")
        waitFor { handed != null }
        // The camera answer is exactly one file URI, pointing to a non-empty file that is not one
        // of the album pictures.
        val photo = handed!!.single()
        assertEquals("file", photo.scheme)
        assertTrue(File(photo.path!!).length() > 0)
        assertFalse(photo == Uri.fromFile(newest))
    }

    @Test
    fun downloadsOpenInTheBrowserAndProgressHidesWhenLoaded() {
        val url = "https://files.example.com/report.pdf"
        // The arguments are url, user agent, content disposition, mime type and length; only the
        // url reaches the started intent.
        shadow.downloadListener.onDownloadStart(url, "ua", "", "application/pdf", 10)
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(url, it.dataString)
        }

        val bar: ProgressBar = activity.findViewById(R.id.progress)
        // Progress below 100 is copied to the bar and keeps it visible; reaching 100 sets GONE, so
        // the bar also gives up its layout space.
        shadow.webChromeClient.onProgressChanged(webView, 40)
        assertEquals(40, bar.progress)
        assertEquals(View.VISIBLE, bar.visibility)
        shadow.webChromeClient.onProgressChanged(webView, 100)
        assertEquals(View.GONE, bar.visibility)
        // Page alerts and confirms are left to the web view's own dialogs, which answer the page.
        assertFalse(shadow.webChromeClient.onJsAlert(webView, url, "提示", null))
        assertFalse(shadow.webChromeClient.onJsConfirm(webView, url, "确定吗？", null))
    }
}
