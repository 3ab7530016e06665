/*
 * Checks the update popup that opens when the main screen's start-up requests report an appUpdate.
 * Each test signs in and starts a mock server, which tearDown shuts down. offer queues three
 * identical replies, starts MainActivity and waits until those requests are served and a popup is
 * showing. It then returns the popup's decor view for lookups by id. The forced and unforced cases
 * run in one test, with the second offer starting a new main screen on the same server.
 */
package com.bravenix.yitravel.ui.home

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.bravenix.yitravel.MainActivity
import com.bravenix.yitravel.R
import com.bravenix.yitravel.app
import com.bravenix.yitravel.latestPopup
import com.bravenix.yitravel.nextStarted
import com.bravenix.yitravel.reply
import com.bravenix.yitravel.signIn
import com.bravenix.yitravel.startServer
import com.bravenix.yitravel.waitFor
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The update popup that the main screen's version check opens. */
@RunWith(RobolectricTestRunner::class)
class AppVersionUpdatePopupViewTest {
    private lateinit var server: MockWebServer

    @Before fun setUp() {
        signIn()
        server = startServer()
    }

    @After fun tearDown() = server.shutdown()

    /** Starts the main screen with the server offering this update, and returns the popup's content. */
    private fun offer(force: Boolean): View {
        // Counting from the current total lets offer be called twice in one test against the same
        // server.
        val before = server.requestCount
        // All three start-up requests get the same body, so it does not matter which request takes
        // which reply.
        repeat(3) {
            server.reply(200, """{"appUpdate":{"forceUpdate":$force,"versionName":"1.1.0",
                "downloadUrl":"https://dl.example/yitravel-1.1.0.apk","versionInfo":"1. 首页优化\n2. 修复问题"}}""")
        }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { server.requestCount == before + 3 && latestPopup()?.isShowing == true }
        shadowOf(app()).clearNextStartedActivities() // the home tab's location permission request
        // The popup's content lives in its own window, so views are looked up in its decor view
        // rather than in the activity.
        return latestPopup()!!.window!!.decorView
    }

    @Test fun updatePopupOpensDownloadAndClosesUnlessForced() {
        val popup = offer(force = false)
        // The version name gets a v prefix; the update notes are shown unchanged, line break
        // included.
        assertEquals("v1.1.0", popup.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals("1. 首页优化\n2. 修复问题", popup.findViewById<TextView>(R.id.tips_content).text.toString())
        popup.findViewById<View>(R.id.tv_confirm).performClick()
        val download = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals(Uri.parse("https://dl.example/yitravel-1.1.0.apk"), download.data)
        // Confirming an unforced update starts the download but leaves the popup open; only cancel
        // closes it.
        assertTrue(latestPopup()!!.isShowing)
        popup.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(!latestPopup()!!.isShowing)

        val forced = offer(force = true)
        // A forced update hides the cancel button, and confirm does not close the popup, so no
        // button dismisses it.
        assertEquals(View.GONE, forced.findViewById<View>(R.id.tv_cancel).visibility)
        // Nor does the back key close it.
        latestPopup()!!.onBackPressed()
        assertTrue(latestPopup()!!.isShowing)
    }
}
