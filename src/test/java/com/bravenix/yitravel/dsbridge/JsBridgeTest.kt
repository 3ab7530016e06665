/*
 * Exercises the JsApiTest object that the web container registers as "yitrips", fetching it back
 * from the shadow WebView and calling it directly as page script would. Each test builds a fresh
 * container with the url extra "home". The login-related checks depend on what signIn writes to
 * shared preferences, and the approve-tab case needs a server and an agreed notice because it
 * starts the whole main screen.
 */
package com.bravenix.yitravel.dsbridge

import android.content.Intent
import com.bravenix.yitravel.MainActivity
import com.bravenix.yitravel.R
import com.bravenix.yitravel.USER_JSON
import com.bravenix.yitravel.idle
import com.bravenix.yitravel.noticeAgreed
import com.bravenix.yitravel.prefs
import com.bravenix.yitravel.signIn
import com.bravenix.yitravel.startServer
import com.bravenix.yitravel.ui.login.LoginActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wendu.dsbridge.DWebView

/** The `yitrips` bridge that page script calls, as the web container and the approve tab register it. */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {

    private fun container() = Robolectric.buildActivity(YiWebViewActivity::class.java,
        Intent().putExtra("url", "home")).setup().get()

    /**
     * Throws ClassCastException if another object is registered under that name.
     */
    private fun bridgeOf(webView: DWebView) = shadowOf(webView).getJavascriptInterface("yitrips") as JsApiTest

    @Test
    fun tokenAndUserComeFromTheStoredLogin() {
        val webView: DWebView = container().findViewById(R.id.dwebview)
        val bridge = bridgeOf(webView)
        // Acts as if a page under the default channel base began loading; the bridge answers from
        // the URL set here.
        shadowOf(webView).webViewClient.onPageStarted(webView, "https://ct.travelapp.example/home", null)
        // Before signIn nothing is stored, so both come back empty; passing null or "" makes no
        // difference.
        assertEquals("", bridge.getToken(null))
        assertEquals("", bridge.getUser(null))
        signIn()
        assertEquals("tok", bridge.getToken(""))
        assertEquals(USER_JSON, bridge.getUser(""))
        // A page outside the channel's H5 base gets no login.
        shadowOf(webView).webViewClient.onPageStarted(webView, "https://example.com/", null)
        assertEquals(listOf("", ""), listOf(bridge.getToken(""), bridge.getUser("")))
    }

    @Test
    fun goBackGoHomeAndRealDevice() {
        val activity = container()
        val webView: DWebView = activity.findViewById(R.id.dwebview)
        val bridge = bridgeOf(webView)
        // Two history entries give goBack somewhere to go, from b back to a, without closing the
        // container.
        shadowOf(webView).pushEntryToHistory("https://ct.travelapp.example/a")
        shadowOf(webView).pushEntryToHistory("https://ct.travelapp.example/b")
        bridge.goBack(null)
        assertEquals("https://ct.travelapp.example/a", webView.url)
        assertFalse(activity.isFinishing)
        bridge.goHome(null)
        // goHome from the container's bridge finishes the activity.
        assertTrue(activity.isFinishing)

        val other = container()
        // A fresh container, since the first is finishing; realDevice reports "Android" and leaves
        // it open.
        assertEquals("Android", bridgeOf(other.findViewById(R.id.dwebview)).realDevice(null))
        assertFalse(other.isFinishing)

        // The approve tab's bridge may go back: goHome leaves the main screen open.
        val server = startServer()
        signIn()
        noticeAgreed()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the approve tab and idling creates ApproveFragment, whose bridge is then the
        // one found under dwebview.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_approve
        idle()
        bridgeOf(main.findViewById(R.id.dwebview)).goHome(null)
        assertFalse(main.isFinishing)
        server.shutdown()
    }

    @Test
    fun userLoggoutForgetsTheLoginAndOpensLogin() {
        signIn()
        val activity = container()
        bridgeOf(activity.findViewById(R.id.dwebview)).userLoggout(null)
        // Both keys are removed, not set to "", since null is the default read back.
        assertNull(prefs().getString("token", null))
        assertNull(prefs().getString("user", null))
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun callPhoneOpensTheDialer() {
        val activity = container()
        bridgeOf(activity.findViewById(R.id.dwebview)).callPhone("4000000002")
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // ACTION_DIAL only opens the dialer with the number filled in; no call permission is
        // needed.
        assertEquals("tel:4000000002", dial.dataString)
    }
}
