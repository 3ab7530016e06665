/*
 * Starts MainActivity with a stored login and a MockWebServer behind yitravel.api, answers its
 * three start-up requests, and checks the tabs, the request bodies and which popup shows. setUp
 * signs in before any activity starts, and tearDown shuts the server so the next test's
 * startServer points the app at a fresh one. start may run several times in one test, each time
 * waiting for its own three requests.
 */
package com.bravenix.yitravel

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog

/** The main screen: tabs in the brand's colours, the notification prompt, device info and the version check. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var server: MockWebServer

    /**
     * Sign in first: the device-info request takes uid and phone from the stored user.
     */
    @Before fun setUp() {
        signIn()
        server = startServer()
    }

    @After fun tearDown() = server.shutdown()

    /** Starts the main screen; its three start-up requests all get data (Gson drops the keys a reply type lacks). */
    private fun start(data: String = "{}"): MainActivity {
        // Counting from before lets start run several times in one test, each run waiting for
        // exactly three more requests.
        val before = server.requestCount
        // Queued before the activity starts, so no request meets an empty queue; the server
        // answers them in arrival order.
        repeat(3) { server.reply(200, data) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { server.requestCount == before + 3 }
        shadowOf(app()).clearNextStartedActivities() // the home tab's location permission request
        return activity
    }

    private fun tabs(activity: MainActivity) = activity.findViewById<BottomNavigationView>(R.id.nav_view)

    private fun checkedColour(nav: BottomNavigationView) =
        nav.itemTextColor!!.getColorForState(intArrayOf(android.R.attr.state_checked), 0)

    @Test fun mainScreenShowsTabsReportsDeviceAndOffersUpdate() {
        val activity = start("""{"appUpdate":{"versionName":"1.1.0","downloadUrl":"http://dl/app.apk","versionInfo":"修复"}}""")
        val nav = tabs(activity)
        // Menu order is home, approve, mine, and the home tab is selected at start.
        assertEquals(listOf("首页", "审批", "我的"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        assertEquals(R.id.navigation_home, nav.selectedItemId)
        // With no CHANNEL set, the default colours apply: a #4B12FF bar and white checked text.
        assertEquals(Color.parseColor("#4B12FF"), (nav.background as ColorDrawable).color)
        assertEquals(ContextCompat.getColor(activity, R.color.colorWhite), checkedColour(nav))

        // Keys are the last path segment, so the map does not depend on the order in which the
        // three requests arrived.
        val sent = List(3) { server.takeRequest() }.associate { it.path!!.substringAfterLast('/') to it.body.readUtf8() }
        assertEquals("""{"deviceType":"Android","versionName":"1.0.0"}""", sent["appVersion"])
        val device = JSONObject(sent["saveDeviceInfo"]!!)
        assertEquals(listOf("u1", "13800000001", "android", Build.MODEL, Build.VERSION.RELEASE, Build.BRAND),
            listOf("uid", "phone", "osType", "osName", "osVersion", "brand").map { device.getString(it) })
        assertTrue(device.getString("deviceId").isNotEmpty())
        // The same device id is sent twice, under deviceId and iemi.
        assertEquals(device.getString("deviceId"), device.getString("iemi"))

        // Notifications are on, so the only popup is the update offer.
        waitFor { latestPopup()?.isShowing == true }
        // Counting every shown dialog proves no notification prompt appeared alongside the offer.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals("v1.1.0", findByText(latestPopup()!!.window!!.decorView, "v1.1.0")?.text)
    }

    /**
     * Both named channels share the #F5F5F5 bar and differ only in checked text colour, with three
     * tabs each.
     */
    @Test fun channelPicksTabColours() {
        val colours = mapOf("JIALI" to R.color.jialiRed, "LONGJIANG" to R.color.longjiangQing)
        for ((channel, checked) in colours) {
            setChannel(channel)
            // Each pass waits for three more requests, so one server serves both channels.
            val nav = tabs(start())
            assertEquals(3, nav.menu.size())
            assertEquals(Color.parseColor("#F5F5F5"), (nav.background as ColorDrawable).color)
            assertEquals(ContextCompat.getColor(app(), checked), checkedColour(nav))
        }
    }

    @Test fun disabledNotificationsPromptToOpenSettings() {
        shadowOf(app().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        start()
        val prompt = latestPopup()!!
        assertTrue(prompt.isShowing)
        assertTrue(findByText(prompt.window!!.decorView, "您是否授权同意示例出行三，开启此设备的通知权限") != null)
        clickInPopup("去开启")
        assertFalse(prompt.isShowing)
        val settings = nextStarted()!!
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        assertEquals(app().packageName, settings.getStringExtra("android.provider.extra.APP_PACKAGE"))

        // Where no screen shows notification settings, the app's details screen opens instead.
        val details = ComponentName("com.android.settings", "AppDetails")
        // The fake details activity answers ACTION_APPLICATION_DETAILS_SETTINGS with a package:
        // URI. checkActivities(true) makes starting an intent that no activity resolves fail, so
        // the notification-settings intent is refused and the fallback opens.
        shadowOf(app().packageManager).addActivityIfNotPresent(details)
        shadowOf(app().packageManager).addIntentFilterForActivity(details, IntentFilter(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("package") })
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION) // no permission screen
        shadowOf(app()).checkActivities(true)
        start()
        clickInPopup("去开启")
        assertEquals("package:" + app().packageName, nextStarted()!!.dataString)

        // A third start shows the prompt again; declining closes it and opens nothing.
        start()
        clickInPopup("拒绝")
        assertFalse(latestPopup()!!.isShowing)
        assertNull(nextStarted())
    }
}
