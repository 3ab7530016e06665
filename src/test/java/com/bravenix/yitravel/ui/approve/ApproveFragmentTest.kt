/*
 * Signs in and answers the main screen's three start-up requests with empty JSON objects. It then
 * switches to the approve tab and checks that its DWebView loads the channel approvals page.
 * Everything is read back through the web view's Robolectric shadow: the loaded URL and Referer
 * header, the bridge object named yitrips, and the chrome client that drives the progress bar.
 */
package com.bravenix.yitravel.ui.approve

import android.view.View
import android.widget.ProgressBar
import com.bravenix.yitravel.MainActivity
import com.bravenix.yitravel.R
import com.bravenix.yitravel.dsbridge.JsApiTest
import com.bravenix.yitravel.idle
import com.bravenix.yitravel.reply
import com.bravenix.yitravel.signIn
import com.bravenix.yitravel.startServer
import com.bravenix.yitravel.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wendu.dsbridge.DWebView

/** The approve tab: the channel's approvals page inside the main screen. */
@RunWith(RobolectricTestRunner::class)
class ApproveFragmentTest {

    @Test fun approveTabLoadsApprovalsPageWithBridge() {
        signIn()
        val server = startServer()
        // One reply is queued per start-up request, and the wait below holds until all three have
        // reached the server, so none is left over for later.
        repeat(3) { server.reply(200, "{}") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { server.requestCount == 3 }

        activity.findViewById<View>(R.id.navigation_approve).performClick()
        idle()
        val web = activity.findViewById<DWebView>(R.id.dwebview)
        assertEquals("https://ct.travelapp.example/application/applyApproves", shadowOf(web).lastLoadedUrl)
        assertEquals(mapOf("Referer" to "https://ct.travelapp.example/"), shadowOf(web).lastAdditionalHttpHeaders)
        val bridge = shadowOf(web).getJavascriptInterface("yitrips") as JsApiTest
        // The page start is fired by hand on the shadow's web client; after it, the bridge's
        // getToken returns the signed-in token tok.
        shadowOf(web).webViewClient.onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
        assertEquals("tok", bridge.getToken(null))
        assertTrue(web.settings.javaScriptEnabled)

        // The progress bar follows the page load and goes once it is done.
        val progress = activity.findViewById<ProgressBar>(R.id.progress)
        // The chrome client is taken from the shadow each time, so the checks drive the same
        // client the fragment installed.
        shadowOf(web).webChromeClient!!.onProgressChanged(web, 40)
        assertEquals(listOf(View.VISIBLE, 40), listOf(progress.visibility, progress.progress))
        shadowOf(web).webChromeClient!!.onProgressChanged(web, 100)
        assertEquals(View.GONE, progress.visibility)
        server.shutdown()
    }
}
