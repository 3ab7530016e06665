/*
 * Tests SMS-code login: sending a code, the 60-second resend countdown, the order of the login
 * checks, and the handling of refusals. The send button calls sendMsgCode and starts its countdown
 * only after a success. Login posts the phone and code to validateMsgCode, then stores the token
 * and user and opens MainActivity. Time is moved forward by idling the main looper, which runs the
 * countdown's posted ticks.
 */
package com.bravenix.yitravel.ui.login

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SmsLoginActivityTest {
    private val server: MockWebServer = startServer()

    @After
    fun stop() = server.shutdown()

    private fun open(): SmsLoginActivity {
        noticeAgreed()
        return Robolectric.buildActivity(SmsLoginActivity::class.java).setup().get()
    }

    /**
     * Advances the main looper's clock by n seconds and runs every task that falls due in that
     * time.
     */
    private fun seconds(n: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n))

    @Test
    fun smsLoginSendsCodeThenLogsIn() {
        val activity = open()
        val send = activity.findViewById<TextView>(R.id.send_sms_code)
        // Ticking the agreement here means the later login click skips the popup.
        activity.findViewById<View>(R.id.agree_ticket).performClick()
        activity.findViewById<EditText>(R.id.mobile).setText("13800000001")
        server.reply(200)
        send.performClick()
        waitFor { server.requestCount == 1 }
        var request = server.takeRequest()
        assertEquals("/corpApi/basic/mbUserLogin/sendMsgCode", request.path)
        assertEquals("""{"countryCode":"86","phoneNum":"13800000001","platformOrgId":"DEFAULT_PLATFORM_ID","source":"APP"}""",
            request.body.readUtf8())
        // The button is disabled once the send has succeeded and the countdown has started.
        waitFor { !send.isEnabled }

        activity.findViewById<EditText>(R.id.sms_code).setText("123456")
        server.reply(200, USER_JSON)
        activity.findViewById<View>(R.id.login_btn).performClick()
        waitFor { server.requestCount == 2 }
        request = server.takeRequest()
        assertEquals("/corpApi/basic/mbUserLogin/validateMsgCode", request.path)
        val body = JSONObject(request.body.readUtf8())
        assertEquals("86", body.getString("countryCode"))
        assertEquals("13800000001", body.getString("phoneNum"))
        assertEquals("123456", body.getString("msgCode"))
        assertEquals("DEFAULT_PLATFORM_ID", body.getString("platformOrgId"))
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals("tok", prefs().getString("token", null))
        // The stored user's phoneNum is checked, where the password test checks userName.
        assertEquals("13800000001", JSONObject(prefs().getString("user", "{}")!!).getString("phoneNum"))
    }

    @Test
    fun sendCodeCountsDownSixtySecondsOrToastsRefusal() {
        val activity = open()
        val send = activity.findViewById<TextView>(R.id.send_sms_code)
        send.performClick()
        // With no phone number entered, the send toasts straight away.
        assertEquals("请输入国内手机号", ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.mobile).setText("13800000001")
        server.reply(500, msg = "发送过于频繁")
        send.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "发送过于频繁" }
        assertTrue(send.isEnabled)
        // After a refusal the button keeps its original label and stays enabled.
        assertEquals("获取验证码", send.text.toString())
        server.enqueue(MockResponse().setResponseCode(500))
        send.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "获取验证码失败，请稍后再试" }
        assertTrue(send.isEnabled)

        server.reply(200)
        send.performClick()
        waitFor { !send.isEnabled }
        seconds(1)
        // One second into the countdown from 60, the label reads "59s".
        assertEquals("59s", send.text.toString())
        // Each tick is posted from the last one, so the simulated frames add a little to each
        // second: the end is checked with a margin.
        seconds(57)
        // At 1 + 57 = 58 seconds the countdown is still running: the label still ends in "s" and
        // the button is disabled.
        assertTrue(send.text.endsWith("s"))
        assertFalse(send.isEnabled)
        seconds(4)
        // At 62 seconds, which is past 60 with a two-second margin, the label becomes the resend
        // text and the button is enabled again.
        assertEquals("重发验证码", send.text.toString())
        assertTrue(send.isEnabled)
    }

    @Test
    fun loginChecksAgreementThenPhoneThenCode() {
        val activity = open()
        val login = activity.findViewById<View>(R.id.login_btn)
        val mobile = activity.findViewById<EditText>(R.id.mobile)
        val code = activity.findViewById<EditText>(R.id.sms_code)
        // Even a badly formed phone number brings up the agreement popup first, with no toast.
        mobile.setText("1380000000")
        login.performClick()
        assertTrue(latestPopup()!!.isShowing)
        assertNull(ShadowToast.getTextOfLatestToast())
        clickInPopup("同意")

        mobile.setText("")
        code.setText("123456")
        login.performClick()
        // An empty phone number gets the same message the password screen uses for an empty
        // account.
        assertEquals("请输入国内手机号/卡号", ShadowToast.getTextOfLatestToast())
        mobile.setText("1380000000")
        login.performClick()
        // A ten-digit number is rejected as malformed here, not as missing.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        mobile.setText("13800000001")
        code.setText("")
        login.performClick()
        // The code is checked last. Nothing has been sent through any of these checks.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.requestCount)

        code.setText("000000")
        server.reply(500, msg = "验证码错误")
        login.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        server.enqueue(MockResponse().setResponseCode(500))
        login.performClick()
        // As on the password screen, a bare 500 shows the HTTP status text.
        waitFor { ShadowToast.getTextOfLatestToast() == "HTTP 500 Server Error" }
        assertFalse(activity.isFinishing)
        assertNull(prefs().getString("token", null))
    }
}
