/*
 * Tests enterprise registration. The user searches for a company, picks it from a RecyclerView of
 * results, sends an SMS code and submits. Typing in the company field starts a GET query whose
 * results fill the list, and picking a row fills the field and hides the list. A later edit of the
 * field cancels that pick. Register checks the agreement, then the picked company, then each
 * field, and only then posts to registerEnterprise. Success is confirmed by a popup that closes
 * the screen.
 */
package com.bravenix.yitravel.ui.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravenix.yitravel.R
import com.bravenix.yitravel.clickInPopup
import com.bravenix.yitravel.findByText
import com.bravenix.yitravel.latestPopup
import com.bravenix.yitravel.reply
import com.bravenix.yitravel.startServer
import com.bravenix.yitravel.waitFor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UserRegisterActivityTest {
    /**
     * The server is declared before the activity, so it is started before the activity is built
     * for each test.
     */
    private val server: MockWebServer = startServer()
    private val activity = Robolectric.buildActivity(UserRegisterActivity::class.java).setup().get()
    private val list = activity.findViewById<RecyclerView>(R.id.recyclerView)

    @After
    fun stop() = server.shutdown()

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    /** Types a company name, lets the server answer with two companies and waits for the rows. */
    private fun search(keyword: String) {
        server.reply(200, """[{"companyId":"c1","companyCode":"A","companyName":"甲科技有限公司","shortName":"甲科技","orgId":"org-1"},
            {"companyId":"c2","companyCode":"B","companyName":"乙科技有限公司","shortName":"乙科技","orgId":"org-2"}]""")
        val sent = server.requestCount
        type(R.id.company_et, keyword)
        waitFor { server.requestCount == sent + 1 }
        // The wait also needs the second row's text, so both rows have been bound before anyone
        // picks.
        waitFor { list.visibility == View.VISIBLE && findByText(list, "乙科技有限公司") != null }
    }

    /**
     * Clicking a row copies its full company name into the field and hides the list.
     */
    private fun pick(name: String) {
        findByText(list, name)!!.performClick()
        assertEquals(name, activity.findViewById<EditText>(R.id.company_et).text.toString())
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun registerPicksCompanySendsCodeAndConfirms() {
        search("科技")
        // The loading popup is a window of this screen, which a device requires.
        assertNotNull(latestPopup()!!.window!!.attributes.token)
        val query = server.takeRequest()
        assertEquals("GET", query.method)
        // encodedPath leaves out the query string, and the parameters are checked separately.
        assertEquals("/corpApi/organization/company/selectCompanyName", query.requestUrl!!.encodedPath)
        assertEquals("科技", query.requestUrl!!.queryParameter("companyName"))
        assertEquals("DEFAULT_PLATFORM_ID", query.requestUrl!!.queryParameter("platformOrgId"))
        pick("乙科技有限公司")

        type(R.id.username_et, "李四")
        type(R.id.phone_num_et, "13900000002")
        server.reply(200)
        click(R.id.send_sms_code)
        // The count of 2 is the company search plus this code send.
        waitFor { server.requestCount == 2 }
        var request = server.takeRequest()
        assertEquals("/corpApi/basic/mbUserRegister/sendRegisterMsgCode", request.path)
        assertEquals("""{"countryCode":"86","phoneNum":"13900000002","platformOrgId":"DEFAULT_PLATFORM_ID","source":"APP"}""",
            request.body.readUtf8())
        val send = activity.findViewById<TextView>(R.id.send_sms_code)
        waitFor { !send.isEnabled }

        // Ticking the agreement here means register skips the popup.
        click(R.id.agree_ticket)
        type(R.id.sms_code_et, "654321")
        server.reply(200, msg = "注册成功，请等待审核")
        click(R.id.register_btn)
        waitFor { server.requestCount == 3 }
        request = server.takeRequest()
        assertEquals("/corpApi/basic/mbUserRegister/registerEnterprise", request.path)
        val body = JSONObject(request.body.readUtf8())
        // registerCompanyId is the picked row's orgId "org-2", not its companyId "c2".
        for ((key, value) in listOf("userName" to "李四", "countryCode" to "86", "phoneNum" to "13900000002",
            "msgCode" to "654321", "registerCompanyName" to "乙科技有限公司", "registerCompanyId" to "org-2",
            "platformOrgId" to "DEFAULT_PLATFORM_ID")) {
            assertEquals(key, value, body.getString(key))
        }
        // A successful registration shows the server's msg in a popup instead of a toast.
        waitFor { latestPopup()!!.isShowing && findByText(latestPopup()!!.window!!.decorView, "注册成功，请等待审核") != null }
        assertFalse(activity.isFinishing)
        clickInPopup("确定")
        // The screen finishes only after the popup is confirmed.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun registerChecksAgreementThenPickedCompanyThenFields() {
        // With nothing filled in, the agreement popup comes first, with no toast.
        click(R.id.register_btn)
        assertTrue(latestPopup()!!.isShowing)
        assertNull(ShadowToast.getTextOfLatestToast())
        clickInPopup("同意")

        // A company typed but not picked from the list does not count.
        type(R.id.username_et, "李四")
        type(R.id.phone_num_et, "13900000002")
        type(R.id.sms_code_et, "654321")
        search("科技")
        click(R.id.register_btn)
        // All fields are filled and the search has run, but no row was picked, so register is
        // refused.
        assertEquals("请查询后选择注册企业", ShadowToast.getTextOfLatestToast())

        // Picking does not query again; editing the name afterwards drops the pick.
        pick("甲科技有限公司")
        // Only the search has queried so far. Picking a row sent no request.
        assertEquals(1, server.requestCount)
        // Typing the new name runs a second query and cancels the earlier pick.
        search("甲科技有限公司2")
        click(R.id.register_btn)
        assertEquals("请查询后选择注册企业", ShadowToast.getTextOfLatestToast())

        pick("甲科技有限公司")
        type(R.id.username_et, "")
        type(R.id.phone_num_et, "")
        type(R.id.sms_code_et, "")
        // Each click shows the message for the first empty field, and the loop then fills that
        // field with "x" so the next click gets past it. The fields are checked in the order name,
        // phone, code.
        for ((id, message) in listOf(R.id.username_et to "请输入员工姓名", R.id.phone_num_et to "请输入手机号码",
            R.id.sms_code_et to "请输入验证码")) {
            click(R.id.register_btn)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            type(id, "x")
        }
        // Two requests in total, both searches. None of the refused register clicks sent anything.
        assertEquals(2, server.requestCount)

        // With every field now "x", register does reach the server, so the phone is not checked
        // locally at this step.
        server.reply(500, msg = "验证码错误")
        click(R.id.register_btn)
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        server.enqueue(MockResponse().setResponseCode(500))
        click(R.id.register_btn)
        waitFor { ShadowToast.getTextOfLatestToast() == "HTTP 500 Server Error" }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun emptySearchAndPhoneSendNothingAndRefusalsAreToasted() {
        search("科技")
        type(R.id.company_et, "")
        // Clearing the company field hides the list and sends no query.
        assertEquals(View.GONE, list.visibility)
        assertEquals(1, server.requestCount)

        click(R.id.send_sms_code)
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast())
        assertEquals(1, server.requestCount)

        server.reply(500, msg = "该手机号已注册")
        type(R.id.phone_num_et, "13900000002")
        click(R.id.send_sms_code)
        waitFor { ShadowToast.getTextOfLatestToast() == "该手机号已注册" }
        server.enqueue(MockResponse().setResponseCode(500))
        click(R.id.send_sms_code)
        waitFor { ShadowToast.getTextOfLatestToast() == "获取验证码失败，请稍后再试" }
        // The send button stays enabled after both failed sends.
        assertTrue(activity.findViewById<View>(R.id.send_sms_code).isEnabled)

        server.reply(500, msg = "查询失败")
        type(R.id.company_et, "丙")
        waitFor { ShadowToast.getTextOfLatestToast() == "查询失败" }
        // The send-failure toast is already showing from the previous step. Without this reset,
        // the next wait would succeed before the search failure had even happened.
        ShadowToast.reset()
        server.enqueue(MockResponse().setResponseCode(500))
        type(R.id.company_et, "丁")
        // A bare 500 on a search shows the same generic text as a failed code send, and the list
        // stays hidden.
        waitFor { ShadowToast.getTextOfLatestToast() == "获取验证码失败，请稍后再试" }
        assertEquals(View.GONE, list.visibility)
    }
}
