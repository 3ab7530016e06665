/*
 * Drives the three-step password reset and the input checks on each step. Every step is a separate
 * activity. The test follows the chain by opening each intent that nextStarted returns, and a
 * MockWebServer answers the code-send, code-check and reset requests in that order. Requests are
 * counted cumulatively across the whole test, so each wait compares against the running total.
 * Toasts show local validation failures, server messages, or a generic text when the server reply
 * has no message.
 */
package com.bravenix.yitravel.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bravenix.yitravel.R
import com.bravenix.yitravel.nextStarted
import com.bravenix.yitravel.noticeAgreed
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
class ForgotPasswordTest {
    /**
     * JUnit creates a new test instance for each method, so every test gets its own server, which
     * stop shuts down afterwards.
     */
    private val server: MockWebServer = startServer()

    @After
    fun stop() = server.shutdown()

    /**
     * The intent may be null, for the tests that open a step directly without coming from the step
     * before.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun resetGoesThroughThreeStepsBackToLogin() {
        noticeAgreed()
        open(LoginActivity::class.java).click(R.id.forgot_password)
        // Step one is reached by the login screen's forgot-password link, and its intent is passed
        // on unchanged.
        val step1 = open(ForgotPasswordActivity::class.java, nextStarted()!!)
        step1.type(R.id.mobile, "13800000001")
        step1.click(R.id.next_step_btn)
        val toStep2 = nextStarted()!!
        assertEquals(ForgotPasswordStep2Activity::class.java.name, toStep2.component!!.className)
        // The phone number typed in step one travels to step two as the "mobile" extra.
        assertEquals("13800000001", toStep2.getStringExtra("mobile"))

        val step2 = open(ForgotPasswordStep2Activity::class.java, toStep2)
        val send = step2.findViewById<TextView>(R.id.send_sms_code)
        // The reply is queued before the click, so it is ready when the request arrives.
        server.reply(200)
        send.performClick()
        // The send button only turns disabled after the server accepts the request, so waiting for
        // that also guarantees the request has been recorded.
        waitFor { !send.isEnabled }
        var request = server.takeRequest()
        assertEquals("/corpApi/basic/mbUserLogin/sendResetPwdMsgCode", request.path)
        // The body is compared as an exact string, so the field order and the fixed countryCode,
        // platformOrgId and source values are all fixed by this test.
        assertEquals("""{"countryCode":"86","phoneNum":"13800000001","platformOrgId":"DEFAULT_PLATFORM_ID","source":"APP"}""",
            request.body.readUtf8())
        // Advancing the main looper by one second takes the countdown from 60 to 59, which gives
        // "59s".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("59s", send.text.toString())

        step2.type(R.id.sms_code_et, "123456")
        server.reply(200, """{"accountName":"zhangsan","validateToken":"vt"}""")
        step2.click(R.id.next_step_btn)
        // The count of 2 is the send request plus this code check.
        waitFor { server.requestCount == 2 }
        request = server.takeRequest()
        assertEquals("/corpApi/basic/mbUserLogin/validateResetPwdMsgCode", request.path)
        assertEquals("""{"countryCode":"86","phoneNum":"13800000001","msgCode":"123456","platformOrgId":"DEFAULT_PLATFORM_ID","source":"APP"}""",
            request.body.readUtf8())
        var started: Intent? = null
        // also stores the first non-null intent in started, so it can be checked after the wait
        // finishes.
        waitFor { nextStarted()?.also { started = it } != null }
        assertEquals(ForgotPasswordStep3Activity::class.java.name, started!!.component!!.className)
        assertEquals("13800000001", started!!.getStringExtra("mobile"))
        // The validateToken returned by the server ("vt") is passed on to step three, together
        // with the phone number.
        assertEquals("vt", started!!.getStringExtra("validateToken"))

        val step3 = open(ForgotPasswordStep3Activity::class.java, started)
        step3.type(R.id.password, "newpwd88")
        server.reply(200)
        step3.click(R.id.next_step_btn)
        waitFor { server.requestCount == 3 }
        request = server.takeRequest()
        assertEquals("/corpApi/basic/mbUserLogin/resetPwdMsgCode", request.path)
        // This body is parsed instead of compared as a string, so only the values are checked and
        // not the key order. Both newPwd and pwd carry the typed password.
        val body = JSONObject(request.body.readUtf8())
        for ((key, value) in listOf("countryCode" to "86", "validateToken" to "vt", "phoneNum" to "13800000001",
            "newPwd" to "newpwd88", "pwd" to "newpwd88", "platformOrgId" to "DEFAULT_PLATFORM_ID")) {
            assertEquals(key, value, body.getString(key))
        }
        // When the reset succeeds, step three finishes and starts LoginActivity.
        waitFor { step3.isFinishing }
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun phonePatternAcceptsListedPrefixesOfElevenDigits() {
        // Opened without an intent, and without noticeAgreed, because step one is used here on its
        // own.
        val step1 = open(ForgotPasswordActivity::class.java)
        step1.click(R.id.next_step_btn)
        assertEquals("请输入国内手机号", ShadowToast.getTextOfLatestToast())
        for (good in listOf("13012345678", "15012345678", "18912345678", "17812345678", "14512345678",
            "14912345678", "16612345678", "19812345678", "19912345678")) {
            step1.type(R.id.mobile, good)
            step1.click(R.id.next_step_btn)
            // Each accepted number starts step two immediately, with the number as the "mobile"
            // extra. The nine cases cover the prefixes 130, 150, 189, 178, 145, 149, 166, 198 and
            // 199.
            assertEquals(good, nextStarted()?.getStringExtra("mobile"))
        }
        for (bad in listOf("15412345678", "17912345678", "14412345678", "16512345678", "19712345678",
            "12012345678", "1381234567", "138 1234567", "+8613812345")) {
            // The toast is reset on each pass, so the assertion below only sees this input's
            // toast.
            ShadowToast.reset()
            step1.type(R.id.mobile, bad)
            step1.click(R.id.next_step_btn)
            assertNull(bad, nextStarted())
            assertEquals(bad, "请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun step2NeedsACodeAndToastsRefusals() {
        val step2 = open(ForgotPasswordStep2Activity::class.java, Intent().putExtra("mobile", "13800000001"))
        val send = step2.findViewById<TextView>(R.id.send_sms_code)
        step2.click(R.id.next_step_btn)
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast())
        // Zero requests shows that the empty-code check happens locally, before anything is sent.
        assertEquals(0, server.requestCount)

        // A refusal that carries msg is shown as that text.
        server.reply(500, msg = "该手机号未注册")
        send.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "该手机号未注册" }
        server.enqueue(MockResponse().setResponseCode(500))
        send.performClick()
        // A bare 500 with no message falls back to the generic send-failure toast.
        waitFor { ShadowToast.getTextOfLatestToast() == "获取验证码失败，请稍后再试" }
        // The button stays enabled after both failures, because the countdown only starts after a
        // successful send.
        assertTrue(send.isEnabled)

        step2.type(R.id.sms_code_et, "000000")
        server.reply(500, msg = "验证码错误")
        step2.click(R.id.next_step_btn)
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        server.enqueue(MockResponse().setResponseCode(500))
        step2.click(R.id.next_step_btn)
        // A failed code check uses a different generic text from a failed send.
        waitFor { ShadowToast.getTextOfLatestToast() == "登录失败，请稍后再试" }
        // No step-three intent is started after either failure.
        assertNull(nextStarted())
    }

    @Test
    fun newPasswordMustBeSixToTwentyMixingLettersAndDigits() {
        val step3 = open(ForgotPasswordStep3Activity::class.java,
            Intent().putExtra("mobile", "13800000001").putExtra("validateToken", "vt"))
        step3.click(R.id.next_step_btn)
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast())
        // The rejected passwords are five characters long, digits only, lowercase only, uppercase
        // only and symbols only.
        for (bad in listOf("abc12", "123456", "abcdef", "ABCDEFGH", "!@#$%^")) {
            ShadowToast.reset()
            step3.type(R.id.password, bad)
            step3.click(R.id.next_step_btn)
            assertEquals(bad, "必须为6-20位字符和数字", ShadowToast.getTextOfLatestToast())
        }
        // None of the rejected passwords reached the server.
        assertEquals(0, server.requestCount)
        // The index sent is the number of earlier reset requests, so the first password waits for
        // a count of 1. The last password, "a1" repeated ten times, is 20 characters long and
        // tests the upper bound.
        for ((sent, good) in listOf("abc123", "A1b2C3d4", "a1".repeat(10)).withIndex()) {
            // Every accepted password gets a refusal with a message, so step three stays open for
            // the next case.
            server.reply(500, msg = "重置失败")
            step3.type(R.id.password, good)
            step3.click(R.id.next_step_btn)
            waitFor { server.requestCount == sent + 1 }
            assertEquals(good, JSONObject(server.takeRequest().body.readUtf8()).getString("newPwd"))
            waitFor { ShadowToast.getTextOfLatestToast() == "重置失败" }
        }
        // The field still holds the 20-character password. A bare 500 then gives the generic text,
        // and the screen does not finish.
        server.enqueue(MockResponse().setResponseCode(500))
        step3.click(R.id.next_step_btn)
        waitFor { ShadowToast.getTextOfLatestToast() == "登录失败，请稍后再试" }
        assertFalse(step3.isFinishing)
    }
}
