/*
 * Checks that the agreement and privacy links on the login screen load the HTML asset that matches
 * the current channel. The test loops over the default channel and two named channels. For each
 * link it follows the started intent into whatever activity it names, then reads the URL that
 * activity's WebView last loaded. It also opens the asset itself to check its title tag.
 */
package com.bravenix.yitravel.ui.login

import android.app.Activity
import android.view.View
import android.webkit.WebView
import com.bravenix.yitravel.R
import com.bravenix.yitravel.app
import com.bravenix.yitravel.nextStarted
import com.bravenix.yitravel.noticeAgreed
import com.bravenix.yitravel.setChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runs under Robolectric, so the WebView only records the URLs it is given, and app().assets reads
 * the bundled assets directly.
 */
@RunWith(RobolectricTestRunner::class)
class AgreementPagesTest {

    @Test
    fun loginLinksOpenTheChannelsBundledPages() {
        noticeAgreed()
        // The null channel skips setChannel and has an empty suffix, so the default pages are
        // checked first, before any channel is set.
        for ((channel, suffix) in listOf(null to "", "JIALI" to "_jiali", "LONGJIANG" to "_longjiang")) {
            channel?.let { setChannel(it) }
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            for ((link, page, title) in listOf(Triple(R.id.agreement, "agreement", "用户协议"),
                Triple(R.id.policy, "policy", "隐私政策"))) {
                login.findViewById<View>(link).performClick()
                val intent = nextStarted()!!
                // The started activity is loaded by its class name and built with the same intent,
                // so the test exercises whichever screen the link actually opens.
                val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                val webView = Robolectric.buildActivity(type, intent).setup().get()
                    .findViewById<WebView>(R.id.webview)
                val asset = "$page$suffix.html"
                assertEquals("file:///android_asset/$asset", shadowOf(webView).lastLoadedUrl)
                val html = app().assets.open(asset).bufferedReader().readText()
                // The asset name is the failure message, so a wrong title points at the exact file
                // and channel.
                assertTrue(asset, html.contains("<title>$title</title>"))
            }
        }
    }
}
