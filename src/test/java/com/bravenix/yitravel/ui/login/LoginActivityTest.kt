/*
 * Tests password login: the agreement checkbox and its popup, the order of the field checks, the
 * handling of server refusals, and the eye toggle. A successful login sends account, password and
 * platformOrgId to the login endpoint. It then stores the token, the user and the agreement flag
 * in prefs, and opens MainActivity. Local checks always run before any request, so the failure
 * cases assert a request count of zero before the server is given any replies.
 */
package com.bravenix.yitravel.ui.login

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.bravenix.yitravel.MainActivity
import com.bravenix.yitravel.R
import com.bravenix.yitravel.USER_JSON
import com.bravenix.yitravel.clickInPopup
import com.bravenix.yitravel.latestPopup
import com.bravenix.yitravel.nextStarted
import com.bravenix.yitravel.noticeAgreed
import com.bravenix.yitravel.prefs
import com.bravenix.yitravel.reply
import com.bravenix.yitravel.startServer
import com.bravenix.yitravel.waitFor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * A fresh server for each test, shut down in stop.
     */
    private val server: MockWebServer = startServer()

    @After
    fun stop() = server.shutdown()

    private fun open(): LoginActivity {
        // noticeAgreed runs before each LoginActivity is built.
        noticeAgreed()
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    private fun LoginActivity.fill(account: String, password: String) {
        findViewById<EditText>(R.id.account).setText(account)
        findViewById<EditText>(R.id.password).setText(password)
    }

    @Test
    fun passwordLoginStoresUserAndOpensMain() {
        server.reply(200, USER_JSON)
        val activity = open()
        // The agreement is ticked first, so the login click goes past the popup gate and straight
        // to the request.
        activity.findViewById<ImageView>(R.id.agree_ticket).performClick()
        activity.fill("zhangsan", "abc123")
        activity.findViewById<View>(R.id.login_btn).performClick()

        waitFor { server.requestCount == 1 }
        val request = server.takeRequest()
        assertEquals("/corpApi/basic/mbUserLogin/login", request.path)
        val body = JSONObject(request.body.readUtf8())
        assertEquals("zhangsan", body.getString("accountName"))
        assertEquals("abc123", body.getString("pwd"))
        assertEquals("DEFAULT_PLATFORM_ID", body.getString("platformOrgId"))
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        // Replying with USER_JSON results in the stored token "tok" and the stored user name
        // checked below.
        assertEquals("tok", prefs().getString("token", null))
        assertEquals("张三", JSONObject(prefs().getString("user", "{}")!!).getString("userName"))
        // The agreement is remembered: the next login screen starts ticked.
        assertTrue(prefs().getBoolean("user_tips_tickect_select", false))
    }

    @Test
    fun agreementGateThenEmptyFieldsThenServerRefusal() {
        val activity = open()
        val login = activity.findViewById<View>(R.id.login_btn)
        val ticket = activity.findViewById<ImageView>(R.id.agree_ticket)

        // Unticked: the agreement popup comes before any field message; refusing leaves it unticked.
        login.performClick()
        // The popup shows even though both fields are empty, so the agreement gate comes before
        // the field checks.
        assertTrue(latestPopup()!!.isShowing)
        assertNull(ShadowToast.getTextOfLatestToast())
        clickInPopup("拒绝")
        login.performClick()
        assertTrue(latestPopup()!!.isShowing)
        // Agreeing only ticks the box: nothing is sent, nothing toasted.
        clickInPopup("同意")
        assertFalse(latestPopup()!!.isShowing)
        // Agreeing swaps the checkbox drawable to the blue selected one.
        assertEquals(R.mipmap.checkbox_select_blue, shadowOf(ticket.drawable).createdFromResId)
        assertNull(ShadowToast.getTextOfLatestToast())

        // The account message wins over the password message.
        login.performClick()
        // Both fields are empty here, and the account message is the one shown.
        assertEquals("请输入国内手机号/卡号", ShadowToast.getTextOfLatestToast())
        activity.fill("", "abc123")
        login.performClick()
        assertEquals("请输入国内手机号/卡号", ShadowToast.getTextOfLatestToast())
        activity.fill("zhangsan", "")
        login.performClick()
        // Once the account is filled, the empty password produces its own message.
        assertEquals("请输入账号密码", ShadowToast.getTextOfLatestToast())

        // Unticking the box brings the popup back, even with both fields filled.
        activity.fill("zhangsan", "wrong1")
        ticket.performClick()
        assertEquals(R.mipmap.checkbox_normal_gray, shadowOf(ticket.drawable).createdFromResId)
        login.performClick()
        assertTrue(latestPopup()!!.isShowing)
        clickInPopup("同意")
        // Agreeing on this second pass also only ticks the box, so no request has been sent yet.
        assertEquals(0, server.requestCount)

        server.reply(500, msg = "账号或密码错误")
        login.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        server.enqueue(MockResponse().setResponseCode(500))
        login.performClick()
        // On this screen a bare 500 shows the HTTP status text itself, not a fixed fallback
        // message.
        waitFor { ShadowToast.getTextOfLatestToast() == "HTTP 500 Server Error" }
        assertFalse(activity.isFinishing)
        assertNull(nextStarted())
        // After a failed login no token is stored and no activity is started.
        assertNull(prefs().getString("token", null))
    }

    @Test
    fun eyeButtonShowsAndHidesThePassword() {
        val activity = open()
        val password = activity.findViewById<EditText>(R.id.password)
        val eye = activity.findViewById<ImageView>(R.id.show_password_btn)
        // The password field starts masked.
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        eye.performClick()
        assertFalse(password.transformationMethod is PasswordTransformationMethod)
        // The eye drawable changes to show the current state: login_pwd_show after unmasking and
        // login_pwd_hide after masking again.
        assertEquals(R.mipmap.login_pwd_show, shadowOf(eye.drawable).createdFromResId)
        eye.performClick()
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        assertEquals(R.mipmap.login_pwd_hide, shadowOf(eye.drawable).createdFromResId)
    }
}
