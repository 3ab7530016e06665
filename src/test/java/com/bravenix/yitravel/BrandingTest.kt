/*
 * Walks the app once per row of brands, setting the CHANNEL entry and then checking each screen
 * that switches on it, from splash through login to the main screen's tabs, against a
 * MockWebServer. The first test drives real screens, so its steps keep state between them: prefs
 * are cleared per brand, the login request is read off the server, and signIn stores a login
 * before the main screen starts. The second test checks the EnvSwitchKit lookups directly, with no
 * screens.
 */
package com.bravenix.yitravel

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bravenix.yitravel.devTool.EnvSwitchKit
import com.bravenix.yitravel.dsbridge.YiWebViewActivity
import com.bravenix.yitravel.ui.login.AgreementActivity
import com.bravenix.yitravel.ui.login.ForgotPasswordActivity
import com.bravenix.yitravel.ui.login.ForgotPasswordStep2Activity
import com.bravenix.yitravel.ui.login.ForgotPasswordStep3Activity
import com.bravenix.yitravel.ui.login.LoginActivity
import com.bravenix.yitravel.ui.login.SmsLoginActivity
import com.bravenix.yitravel.ui.login.UserRegisterActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Job 19: what each of the three brands shows, and the channel switch behind it. */
@RunWith(RobolectricTestRunner::class)
class BrandingTest {

    /**
     * One brand's expectations: the CHANNEL value, then the H5 base, login platform id and service
     * tel, the three brand names as shown on the login title, notice and notification prompt,
     * resource ids, the bar colour as an ARGB int, register visibility and the agreement asset
     * name.
     */
    private class Brand(
        val channel: String, val h5: String, val platform: String, val tel: String,
        val name: String, val tipsName: String, val mainName: String, val button: Int, val logo: Int,
        val bar: Int, val tabText: Int, val tabIcon: Int, val canRegister: Boolean, val page: String,
    )

    /**
     * OTHER matches neither named channel, so its row checks the default branches, such as
     * company_logo and blue_button_shape.
     */
    private val brands = listOf(
        Brand("JIALI", "https://ct.partner-two.travelapp.example/", "PARTNER_TWO_PLATFORM_ID",
            "4000000001", "甲方出行", "甲方旅行", "示例出行一", R.drawable.red_button_shape,
            R.mipmap.logo_jiali, 0xFFF5F5F5.toInt(), R.color.jialiRed, R.drawable.tabbar_icon_jiali,
            false, "agreement_jiali.html"),
        Brand("LONGJIANG", "https://ct.partner-one.travelapp.example/", "PARTNER_ONE_PLATFORM_ID",
            "4000000002", "乙方出行", "乙方旅行", "示例出行二", R.drawable.qing_button_shape,
            R.mipmap.logo_longjiang, 0xFFF5F5F5.toInt(), R.color.longjiangQing,
            R.drawable.tabbar_icon_longjiang, true, "agreement_longjiang.html"),
        Brand("OTHER", "https://ct.travelapp.example/", "DEFAULT_PLATFORM_ID",
            "4000000001", "丙方出行", "丙方旅行", "示例出行三", R.drawable.blue_button_shape,
            R.mipmap.company_logo, 0xFF4B12FF.toInt(), R.color.colorWhite, R.drawable.tabbar_icon,
            false, "agreement.html"),
    )

    /**
     * setup() runs create through resume and visible, so the returned activity's views can be read
     * at once.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null) =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * The resource id a drawable came from: the ImageView's drawable when image is true, otherwise
     * the view's background.
     */
    private fun resId(view: View, image: Boolean = false) =
        shadowOf(if (image) (view as ImageView).drawable else view.background).createdFromResId

    @Test
    fun eachBrandShowsItsNamesColoursAndPages() {
        val server = startServer()
        // With notifications off, the main screen shows its permission prompt, which is checked
        // near the end of the loop.
        shadowOf(app().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        for (b in brands) {
            setChannel(b.channel)
            // Cleared per brand, so each brand starts signed out and the first-launch notice shows
            // again.
            prefs().edit().clear().commit()
            assertEquals(b.logo, resId(start(SplashActivity::class.java).findViewById(R.id.app_logo), true))

            // First launch: the notice names the brand; then the login screen.
            val login = start(LoginActivity::class.java)
            val notice = latestPopup()!!.window!!.decorView
            assertTrue(notice.findViewById<TextView>(R.id.tips_content).text.startsWith("感谢您使用${b.tipsName}！"))
            assertEquals(b.button, resId(notice.findViewById(R.id.tv_confirm)))
            clickInPopup("同意")
            assertEquals("欢迎登录，${b.name}", login.findViewById<TextView>(R.id.login_title).text.toString())
            assertEquals(b.logo, resId(login.findViewById(R.id.company_logo), true))
            assertEquals(b.button, resId(login.findViewById(R.id.login_btn)))
            assertEquals(b.canRegister, login.findViewById<View>(R.id.register_btn).visibility == View.VISIBLE)
            login.findViewById<EditText>(R.id.account).setText("13800000001")
            login.findViewById<EditText>(R.id.password).setText("abc123")
            login.findViewById<View>(R.id.agree_ticket).performClick()
            login.findViewById<View>(R.id.login_btn).performClick()
            // Reads requests until the login call, skipping any sent earlier; a 5-second wait with
            // no request returns null, which ends the sequence, so first throws instead of
            // hanging.
            val sent = generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }
                .first { it.path!!.endsWith("/login") }
            // The body must carry the brand's platform id, e.g. DEFAULT_PLATFORM_ID for OTHER.
            assertTrue(sent.body.readUtf8().contains("\"platformOrgId\":\"${b.platform}\""))

            assertEquals(b.button, resId(start(SmsLoginActivity::class.java).findViewById(R.id.login_btn)))
            for (step in listOf(ForgotPasswordActivity::class.java, ForgotPasswordStep2Activity::class.java,
                    ForgotPasswordStep3Activity::class.java)) {
                assertEquals(b.button, resId(start(step).findViewById(R.id.next_step_btn)))
            }
            assertEquals(b.button, resId(start(UserRegisterActivity::class.java).findViewById(R.id.register_btn)))
            assertEquals("file:///android_asset/${b.page}",
                shadowOf(start(AgreementActivity::class.java).findViewById<WebView>(R.id.webview)).lastLoadedUrl)
            val web = start(YiWebViewActivity::class.java, Intent().putExtra("url", "home"))
            // Runs posted main-looper work before the loaded URL is read.
            idle()
            assertEquals(b.h5 + "home", shadowOf(web.findViewById<WebView>(R.id.dwebview)).lastLoadedUrl)

            // The main screen: bar, tabs, notification prompt, home header; the mine tab.
            signIn()
            val main = start(MainActivity::class.java)
            val nav: BottomNavigationView = main.findViewById(R.id.nav_view)
            // Compared as ARGB ints: 0xFFF5F5F5 for both named brands, 0xFF4B12FF for the default.
            assertEquals(b.bar, (nav.background as ColorDrawable).color)
            // Only the checked state's text colour is compared; 0 is the fallback.
            assertEquals(main.getColor(b.tabText),
                nav.itemTextColor!!.getColorForState(intArrayOf(android.R.attr.state_checked), 0))
            assertEquals(b.tabIcon, shadowOf(nav.menu.getItem(0).icon).createdFromResId)
            assertTrue(findByText(latestPopup()!!.window!!.decorView, "您是否授权同意${b.mainName}，开启此设备的通知权限") != null)
            assertEquals(b.logo, resId(main.findViewById(R.id.user_avatar_icon), true))
            // Idling lets the mine tab's fragment attach before user_avatar is looked up.
            nav.selectedItemId = R.id.navigation_mine
            idle()
            assertEquals(b.logo, resId(main.findViewById(R.id.user_avatar), true))
            main.findViewById<View>(R.id.mine_service_cell).performClick()
            // e.g. LONGJIANG's service row dials tel:4000000002.
            assertEquals("tel:${b.tel}", nextStarted()!!.dataString)
        }
        server.shutdown()
    }

    /**
     * Checks the lookups behind the screens, then the API host: the default when yitravel.api is
     * unset and the property when it is set. Clearing it at the end keeps it from reaching later
     * tests.
     */
    @Test
    fun channelSwitchPicksPageBasePlatformAndTel() {
        for (b in brands) {
            setChannel(b.channel)
            assertEquals(b.h5, EnvSwitchKit.getChannelH5(app()))
            assertEquals(b.platform, EnvSwitchKit.getChannelPlatformID(app()))
            assertEquals(b.tel, EnvSwitchKit.getChannelCustomerTel(app()))
        }
        System.clearProperty("yitravel.api")
        assertEquals("https://api.travelapp.example/", EnvSwitchKit.getHostAPI())
        System.setProperty("yitravel.api", "http://127.0.0.1:9/")
        assertEquals("http://127.0.0.1:9/", EnvSwitchKit.getHostAPI())
        System.clearProperty("yitravel.api")
    }
}
