/*
 * Runs the SMS-code sign-in screen, where the user enters a mobile number, requests a verification
 * code and submits both to log in. onCreate wires every view's click handler, then tints the
 * screen from the "CHANNEL" manifest meta-data, which setUserTipsTicketIsSelect reads again to
 * pick the checkbox icon. The agreement flag isAgreeTciket lives in memory, is seeded from shared
 * preferences and gates login; it is written back to preferences only after a successful login.
 * Both network calls run asynchronously through Retrofit, show a loading popup while pending, and
 * route a missing response body into their own onFailure.
 */
package com.bravenix.yitravel.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.rengwuxian.materialedittext.MaterialEditText
import com.bravenix.yitravel.MainActivity
import com.bravenix.yitravel.R
import com.bravenix.yitravel.devTool.EnvSwitchKit
import com.bravenix.yitravel.network.ApiClient
import com.bravenix.yitravel.network.BaseResponse
import com.bravenix.yitravel.network.LoginResult
import com.bravenix.yitravel.network.SendSmsCodeRequest
import com.bravenix.yitravel.network.SmsLoginRequest
import com.bravenix.yitravel.utils.ManifestUtils

import com.google.gson.Gson

import java.util.Objects
import java.util.regex.Pattern

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

class SmsLoginActivity : Activity() {
    private lateinit var sendSmsCodeBtn: TextView
    private lateinit var registerBtn: TextView
    private lateinit var policyTv: TextView
    private lateinit var agreementTv: TextView
    private lateinit var loginBtn: Button
    private lateinit var agreeTicketBtn: ImageView
    private lateinit var mobileET: MaterialEditText
    private lateinit var smsCodeET: MaterialEditText
    private lateinit var navbackBtn: ImageView
    /**
     * Set in onCreate from EnvSwitchKit and sent with both the SMS-code and the login requests.
     */
    private var platformOrgId: String = ""
    private var companyName: String = ""
    private var popupView: BasePopupView? = null
    /**
     * Whether the agreement checkbox is ticked; starts from the stored "user_tips_tickect_select"
     * preference and is changed by the checkbox and by the login confirm popup.
     */
    private var isAgreeTciket = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sms_login)
        // Read before any view is bound; the matching checkbox image is applied further down, once
        // agreeTicketBtn has been found.
        isAgreeTciket = checkUserTipsTicketSelect()
        checkUserTipsShowed()
        mobileET = findViewById(R.id.mobile)
        smsCodeET = findViewById(R.id.sms_code)
        navbackBtn = findViewById(R.id.nav_back_btn)
        navbackBtn.setOnClickListener { v ->
            finish()
        }
        sendSmsCodeBtn = findViewById(R.id.send_sms_code)
        // Only emptiness is checked here; the number format is checked by checkPhoneNum at login
        // time, not before a code is requested.
        sendSmsCodeBtn.setOnClickListener { v ->
            var errMsg = ""
            if (TextUtils.isEmpty(mobileET.text.toString())) {
                mobileET.requestFocus()
                errMsg = "请输入国内手机号"
            }
            if (!TextUtils.isEmpty(errMsg)) {
                Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show()
            } else {
                sendRquestForGetSmsCode(mobileET.text.toString(), this);
            }
        }
        loginBtn = findViewById<Button>(R.id.login_btn)
        // Validation errors are worked out first but shown only once the agreement is accepted; an
        // unaccepted agreement always opens the confirm popup instead, even for an empty form.
        loginBtn.setOnClickListener { v ->
            val mobile = mobileET.text.toString()
            val smscode = smsCodeET.text.toString()
            var errMsg = ""
            if (TextUtils.isEmpty(mobile)) {
                mobileET.requestFocus()
                errMsg = "请输入国内手机号/卡号"
            } else if (!checkPhoneNum(mobile)) {
                mobileET.requestFocus()
                errMsg = "请输入正确的手机号"
            } else if (TextUtils.isEmpty(smscode)) {
                smsCodeET.requestFocus()
                errMsg = "请输入验证码"
            }
            if (isAgreeTciket == false) {
                // Accepting only ticks the box in memory and on screen; it does not go on to the
                // login request, so the user has to tap login again, and no preference is written
                // here.
                XPopup.Builder(this)
                    .asConfirm("请阅读并同意以下协议",
                        "为保证您的个人信息安全，使用登录功能需要您先阅读并同意《用户协议》和《隐私条款》",
                        "拒绝", "同意",
                        {
                                   isAgreeTciket = true
                                   setUserTipsTicketIsSelect(true)
                        }, null, false)
                    .show()
            } else {
                if (!TextUtils.isEmpty(errMsg)) {
                    Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show()
                } else {
                    sendRquestForLogin(
                        mobileET.text.toString(),
                        smsCodeET.text.toString(),
                        this
                    );
                }
            }
        }
        agreeTicketBtn = findViewById(R.id.agree_ticket)
        // Toggling changes the in-memory flag and the icon only; the stored preference stays as it
        // was until a login succeeds.
        agreeTicketBtn.setOnClickListener { v ->
            isAgreeTciket = !isAgreeTciket
            setUserTipsTicketIsSelect(isAgreeTciket)
        }
        // Applies the icon for the value loaded from preferences, now that agreeTicketBtn is
        // bound.
        setUserTipsTicketIsSelect(isAgreeTciket)
        agreementTv = findViewById(R.id.agreement)
        agreementTv.setOnClickListener { v ->
            val intent = Intent(this, AgreementActivity::class.java)
            startActivity(intent)
        }
        policyTv = findViewById<TextView>(R.id.policy)
        policyTv.setOnClickListener { v ->
            val intent = Intent(this, PolicyActivity::class.java)
            startActivity(intent)
        }

        registerBtn = findViewById<TextView>(R.id.register_btn)
        registerBtn.setOnClickListener { v ->
            val intent = Intent(this, UserRegisterActivity::class.java)
            startActivity(intent)
        }
        platformOrgId = EnvSwitchKit.getChannelPlatformID(baseContext)
        // The CHANNEL value picks one of three skins; any value other than "JIALI" or "LONGJIANG",
        // including a missing one, falls to the last branch. The register entry is visible only
        // for "LONGJIANG", and the last branch leaves the input fields' primary colour unchanged.
        val meta = ManifestUtils.getMetaData(baseContext, "CHANNEL")
        if(meta == "JIALI") {
            companyName = "样例出行A"
            loginBtn.setBackgroundResource(R.drawable.red_button_shape)
            registerBtn.setTextColor(Color.parseColor("#FC3042"))
            registerBtn.setVisibility(View.GONE)
            mobileET.setPrimaryColor(Color.parseColor("#FC3042"))
            smsCodeET.setPrimaryColor(Color.parseColor("#FC3042"))
            policyTv.setTextColor(Color.parseColor("#FC3042"))
            agreementTv.setTextColor(Color.parseColor("#FC3042"))
            sendSmsCodeBtn.setTextColor(Color.parseColor("#FC3042"))
        }else if(meta == "LONGJIANG") {
            companyName = "样例出行B"
            loginBtn.setBackgroundResource(R.drawable.qing_button_shape)
            registerBtn.setTextColor(Color.parseColor("#00A0E9"))
            registerBtn.setVisibility(View.VISIBLE)
            mobileET.setPrimaryColor(Color.parseColor("#00A0E9"))
            smsCodeET.setPrimaryColor(Color.parseColor("#00A0E9"))
            policyTv.setTextColor(Color.parseColor("#00A0E9"))
            agreementTv.setTextColor(Color.parseColor("#00A0E9"))
            sendSmsCodeBtn.setTextColor(Color.parseColor("#00A0E9"))
        }else{
            companyName = "样例出行C"
            loginBtn.setBackgroundResource(R.drawable.blue_button_shape)
            registerBtn.setTextColor(Color.parseColor("#428DF6"))
            registerBtn.setVisibility(View.GONE)
            policyTv.setTextColor(Color.parseColor("#428DF6"))
            agreementTv.setTextColor(Color.parseColor("#428DF6"))
            sendSmsCodeBtn.setTextColor(Color.parseColor("#428DF6"))
        }
    }

    /**
     * Shows the tips popup only while the "user_tips_showed" preference is false or absent; the
     * popup is built so that back, an outside tap or auto-dismiss cannot close it, and this method
     * never sets the flag.
     */
    fun checkUserTipsShowed() {
        val mainDB = getSharedPreferences("com.1trips.data", Context.MODE_PRIVATE)
        val userTipsShowed = mainDB.getBoolean("user_tips_showed", false)
        if (userTipsShowed == false) {
            popupView =
                XPopup.Builder(this)
                    .autoDismiss(false)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(UserTipsPopupView(this))
                    .show()
        }
    }

    fun checkUserTipsTicketSelect(): Boolean {
        val mainDB = getSharedPreferences("com.1trips.data", Context.MODE_PRIVATE)
        return mainDB.getBoolean("user_tips_tickect_select", false)
    }

    /**
     * Uses commit, so the write finishes synchronously on the calling thread; it is called only
     * after a successful login.
     */
    fun saveUserTipsTicketSelect(select: Boolean) {
        val mainDB = getSharedPreferences("com.1trips.data", Context.MODE_PRIVATE)
        val edit = mainDB.edit()
        edit.putBoolean("user_tips_tickect_select", select)
        edit.commit()
    }

    /**
     * Only swaps the checkbox image and stores nothing; true picks the channel-coloured ticked
     * icon, false the grey one.
     */
    fun setUserTipsTicketIsSelect(select: Boolean) {
        if (select) {
            val meta = ManifestUtils.getMetaData(baseContext, "CHANNEL")
            if (meta == "JIALI") {
                agreeTicketBtn.setImageResource(R.mipmap.checkbox_select_red)
            } else if (meta == "LONGJIANG") {
                agreeTicketBtn.setImageResource(R.mipmap.checkbox_select_qing)
            } else {
                agreeTicketBtn.setImageResource(R.mipmap.checkbox_select_blue)
            }

        } else {
            agreeTicketBtn.setImageResource(R.mipmap.checkbox_normal_gray)
        }
    }

    /**
     * Accepts exactly 11 digits, a three-digit prefix from the listed ranges followed by 8 more.
     * For example "13812345678" matches, "15412345678" fails because the 15 range excludes 4, and
     * "16512345678" fails because 166 is the only prefix allowed in the 16 range.
     */
    fun checkPhoneNum(num: String): Boolean {
        val regex =
            "^((13[0-9])|(15[0-35-9])|(18[0-9])|(17[0-8])|(14[5-9])|(166)|(19[89]))\\d{8}\$"
        var p = Pattern.compile(regex)
        return p.matcher(num).matches()
    }

    fun sendRquestForGetSmsCode(mobile: String, context: Context) {
        val loading =
            XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .isLightNavigationBar(true)
                .isViewMode(true)
                .asLoading("发送中")
                .show()
        // The country code is fixed to "86", and platformOrgId ties the request to the channel's
        // platform.
        val request = SendSmsCodeRequest("86", mobile, platformOrgId)
        val apiClient = ApiClient(this)
        apiClient.service.sendMsgCode(request)
            .enqueue(object : retrofit2.Callback<BaseResponse<Objects>?> {
                override fun onResponse(
                    call: Call<BaseResponse<Objects>?>,
                    response: Response<BaseResponse<Objects>?>
                ) {
                    loading.dismiss()
                    // A null body, which Retrofit returns for any non-2xx status, is wrapped in an
                    // HttpException and passed to onFailure; the return leaves onResponse right
                    // after onFailure shows its toast.
                    val res: BaseResponse<Objects> = response.body() ?: return onFailure(call, HttpException(response))
                    if (res?.status == 200) {
                        // Only status 200 in the body starts the resend countdown; any other
                        // status shows the server's msg.
                        startTime();
                    } else {
                        Toast.makeText(context, res.msg, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<BaseResponse<Objects>?>, t: Throwable) {
                    loading.dismiss()
                    Toast.makeText(context, "获取验证码失败，请稍后再试", Toast.LENGTH_SHORT)
                        .show()
                }

            })
    }

    /**
     * startTime overwrites this with 59 before every countdown, so the runnable never displays the
     * initial 60.
     */
    private var mCurrentNum = 60
    private val TIME = 1000L

    // Counts the resend button down once per second, then re-enables it
    private val mRefreshRunnable: Runnable = object : Runnable {
        override fun run() {
            sendSmsCodeBtn.setText(mCurrentNum.toString() + "s")
            // Trace after startTime: the first run, one second later, shows "59s" and decrements.
            // Runs continue each second until the one showing "0s", about 60 seconds after the
            // tap, which at once replaces the text with the resend label and re-enables the
            // button.
            if (mCurrentNum == 0) {
                // Drops any pending post of this runnable from the button's queue, so the
                // countdown stops at zero.
                sendSmsCodeBtn.removeCallbacks(this)
                sendSmsCodeBtn.isEnabled = true
                sendSmsCodeBtn.setText("重发验证码")
            } else {
                mCurrentNum--
                sendSmsCodeBtn.postDelayed(this, TIME)
            }
        }
    }

    fun startTime() {
        mCurrentNum = 59
        sendSmsCodeBtn!!.postDelayed(mRefreshRunnable, TIME)
        // Keeps the button disabled so a second request, and a second overlapping countdown,
        // cannot start until the runnable re-enables it.
        sendSmsCodeBtn!!.isEnabled = false
    }

    fun sendRquestForLogin(mobile: String, smscode: String, context: Context) {
        val loading =
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .isLightNavigationBar(true)
                .isViewMode(true)
                .asLoading("登录中")
                .show()
        // Uses the same fixed "86" code and platformOrgId as the SMS-code request, plus the code
        // the user typed.
        val request = SmsLoginRequest("86", mobile, smscode, platformOrgId)
        val apiClient = ApiClient(this)
        apiClient.service.smsLogin(request)
            .enqueue(object : retrofit2.Callback<BaseResponse<LoginResult>?> {
                override fun onResponse(
                    call: Call<BaseResponse<LoginResult>?>,
                    response: Response<BaseResponse<LoginResult>?>
                ) {
                    loading.dismiss()
                    // As in the SMS-code call, a null body, such as a non-2xx reply, goes to
                    // onFailure, whose toast then shows the HttpException message.
                    val res: BaseResponse<LoginResult> = response.body() ?: return onFailure(call, HttpException(response))
                    if (res?.status == 200) {
                        // The whole LoginResult is stored as JSON under "user" and its token
                        // separately under "token", in the same preferences file as the tips
                        // flags.
                        val user = Gson().toJson(res.data)?.toString()
                        val mainDB = getSharedPreferences("com.1trips.data", Context.MODE_PRIVATE)
                        val edit = mainDB.edit()
                        edit.putString("token", res.data!!.token)
                        edit.putString("user", user)
                        edit.commit()
                        // Records the agreement as accepted, so the next visit to this screen
                        // starts with the box ticked.
                        saveUserTipsTicketSelect(true)
                        val intent = Intent(context, MainActivity::class.java)
                        startActivity(intent)
                        // finishAffinity closes this activity and those below it in the task with
                        // the same affinity, so pressing back from MainActivity does not return to
                        // the login flow.
                        finishAffinity()
                    } else {
                        Toast.makeText(context, res.msg, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<BaseResponse<LoginResult>?>, t: Throwable) {
                    loading.dismiss()
                    // Covers both network errors and the HttpException built from a null body,
                    // showing the throwable's own message.
                    Toast.makeText(context, t.message, Toast.LENGTH_SHORT)
                        .show()
                }

            })
    }

}
