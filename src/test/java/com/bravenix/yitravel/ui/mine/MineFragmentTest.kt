/*
 * Drives the mine tab of MainActivity after signIn, against a MockWebServer. setUp answers the
 * three requests the main screen makes on start, then switches to the mine tab and clears the
 * pending start intents. After that, each test sees only what its own taps start or send. One test
 * checks the user header, that each menu cell opens YiWebViewActivity with its page path, the
 * service dial intent and the cache-clearing confirm. The other checks the version cell's update
 * check, first with no update and then with one.
 */
package com.bravenix.yitravel.ui.mine

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.bravenix.yitravel.MainActivity
import com.bravenix.yitravel.R
import com.bravenix.yitravel.app
import com.bravenix.yitravel.clickInPopup
import com.bravenix.yitravel.dsbridge.YiWebViewActivity
import com.bravenix.yitravel.findByText
import com.bravenix.yitravel.idle
import com.bravenix.yitravel.latestPopup
import com.bravenix.yitravel.nextStarted
import com.bravenix.yitravel.reply
import com.bravenix.yitravel.signIn
import com.bravenix.yitravel.startServer
import com.bravenix.yitravel.waitFor
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The mine tab, reached through the bottom navigation of the main screen. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    private lateinit var server: MockWebServer
    private lateinit var activity: MainActivity

    @Before fun setUp() {
        signIn()
        server = startServer()
        // MockWebServer answers in queue order, so the three start-up replies are queued before
        // the activity is built.
        repeat(3) { server.reply(200, "{}") }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { server.requestCount == 3 }
        // Taking the three recorded start-up requests empties the server's record. Without this,
        // takeRequest in versionCellChecksForUpdates would return a start-up request instead of
        // the update check.
        repeat(3) { server.takeRequest() }
        activity.findViewById<View>(R.id.navigation_mine).performClick()
        idle()
        shadowOf(app()).clearNextStartedActivities() // the home tab's location permission request
    }

    @After fun tearDown() = server.shutdown()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Returns the intent the click started, or null when it started none; callers use !! where a
     * page must open.
     */
    private fun tap(id: Int): Intent? {
        activity.findViewById<View>(id).performClick()
        return nextStarted()
    }

    @Test fun mineTabShowsUserAndOpensItsPages() {
        assertEquals(listOf("Hi, 张三", "ID: u1", "版本v1.0.0"), listOf(text(R.id.username), text(R.id.userid), text(R.id.app_version_tv)))
        val pages = mapOf(R.id.notice_btn to "home/notice", R.id.flight_order_item to "home/flightbook",
            R.id.hotel_order_item to "home/hotelbook", R.id.train_order_item to "home/trainbook",
            R.id.apply_order_item to "application/applyApprovesMy", R.id.mine_common_info_cell to "home/commonUse",
            R.id.mine_settings_cell to "home/setting", R.id.mine_aboutus_cell to "home/about",
            R.id.mine_download_cell to "home/download")
        // Each cell is tapped and its intent read straight away, so every entry checks one cell's
        // page path in the url extra.
        for ((id, url) in pages) {
            val opened = tap(id)!!
            assertEquals(YiWebViewActivity::class.java.name, opened.component!!.className)
            assertEquals(url, opened.getStringExtra("url"))
        }

        val dial = tap(R.id.mine_service_cell)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:4000000001"), dial.data)

        // The clear cell opens a confirm popup instead of a page, so the intent is ignored. Its
        // message is checked, and 确定 must close it.
        tap(R.id.mine_clear_cell)
        assertNotNull(findByText(latestPopup()!!.window!!.decorView, "是否需要清理内嵌浏览器的缓存数据？"))
        clickInPopup("确定")
        assertFalse(latestPopup()!!.isShowing)
    }

    @Test fun versionCellChecksForUpdates() {
        // A null appUpdate is the up-to-date case: a toast appears and no popup is shown.
        server.reply(200, """{"appUpdate":null}""")
        tap(R.id.mine_appversion_cell)
        waitFor { ShadowToast.getTextOfLatestToast() == "已是最新版本" }
        // The request body carries the device type and versionName 1.0.0, the same version the
        // header shows as 版本v1.0.0.
        assertEquals("""{"deviceType":"Android","versionName":"1.0.0"}""", server.takeRequest().body.readUtf8())
        assertNull(latestPopup())

        // A non-null appUpdate shows a popup naming v1.1.0 and changes the version label to 发现新版本.
        server.reply(200, """{"appUpdate":{"versionName":"1.1.0","downloadUrl":"http://dl/app.apk","versionInfo":"修复"}}""")
        tap(R.id.mine_appversion_cell)
        // The popup appears only after the tap returns, so the test polls for it.
        waitFor { latestPopup()?.isShowing == true }
        assertNotNull(findByText(latestPopup()!!.window!!.decorView, "v1.1.0"))
        assertEquals("发现新版本", text(R.id.app_version_tv))
    }
}
