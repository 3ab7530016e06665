/*
 * Runs the login screen: it finds and wires the views, restores the agreement checkbox from the
 * "com.1trips.data" preferences, and shows a blocking user-tips popup until "user_tips_showed" is
 * set. It styles the screen by the CHANNEL manifest meta-data and sends the account and password
 * through Retrofit. The isAgreeTciket flag gates login and is kept in step with the checkbox icon,
 * but it is written to preferences only after a successful login. On success the token and the
 * user JSON are saved, then MainActivity starts and this screen finishes.
 */
package com.bravenix.yitravel.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.rengwuxian.materialedittext.MaterialEditText
import com.bravenix.yitravel.MainActivity
import com.bravenix.yitravel.R
import com.bravenix.yitravel.devTool.EnvSwitchKit
import com.bravenix.yitravel.network.ApiClient
import com.bravenix.yitravel.network.BaseResponse
import com.bravenix.yitravel.network.LoginRequest
import com.bravenix.yitravel.network.LoginResult
import com.bravenix.yitravel.utils.ManifestUtils

import java.util.regex.Pattern

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class LoginActivity : Activity() {

    private lateinit var logoImgView: ImageView
    private lateinit var titleTv: TextView
    private lateinit var accountET: MaterialEditText
    private lateinit var passwordET: MaterialEditText
    private lateinit var showPwdBtn: ImageView
    private lateinit var smsLoginBtn: TextView
    private lateinit var forgotBtn: TextView
    private lateinit var loginBtn: Button
    private lateinit var agreeTicketBtn: ImageView
    private lateinit var agreementTv: TextView
    private lateinit var policyTv: TextView
    private lateinit var registerBtn: TextView
    private lateinit var popupView: BasePopupView

    private var isShowPassword = false
    private var isAgreeTciket = false
    private var platformOrgId = ""
    private var companyName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Only the flag is read here. Updating the icon must wait until agreeTicketBtn is
        // assigned, because calling setUserTipsTicketIsSelect before that would throw on the unset
        // lateinit, so it is done further down.
        isAgreeTciket = checkUserTipsTicketSelect()
        // 用户协议首次启动显示
        checkUserTipsShowed()
        this.logoImgView = this.findViewById(R.id.company_logo)
        this.titleTv = this.findViewById(R.id.login_title)
        this.accountET = this.findViewById(R.id.account)
        this.passwordET = this.findViewById(R.id.password)
        this.showPwdBtn = this.findViewById(R.id.show_password_btn)
        this.showPwdBtn.setOnClickListener {
            // Each tap flips the flag and swaps the whole inputType. Both branches keep
            // TYPE_CLASS_TEXT and change only the password variation, which decides whether the
            // characters are masked.
            this.isShowPassword = !this.isShowPassword
            if (this.isShowPassword) {
                this.passwordET.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                this.showPwdBtn.setImageResource(R.mipmap.login_pwd_show)
            } else {
                this.passwordET.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                this.showPwdBtn.setImageResource(R.mipmap.login_pwd_hide)
            }
        }
        this.smsLoginBtn = this.findViewById(R.id.sms_login_btn)
        this.smsLoginBtn.setOnClickListener {
            val intent = Intent(this, SmsLoginActivity::class.java)
            startActivity(intent)
        }
        this.forgotBtn = this.findViewById(R.id.forgot_password)
        this.forgotBtn.setOnClickListener {
            val intent = Intent(this, ForgotPasswordActivity::class.java)
            startActivity(intent)
        }
        this.loginBtn = this.findViewById(R.id.login_btn)
        // Agreement is checked before the field errors. Without agreement, the confirm dialog
        // appears even when the fields are empty and errMsg is dropped. Accepting only sets the
        // flag and icon and does not submit, so the user must tap login again. An empty account
        // hides an empty password, so only one message ever shows.
        this.loginBtn.setOnClickListener({
            val account = this.accountET.text.toString()
            val password = this.passwordET.text.toString()
            var errMsg = ""
            if (TextUtils.isEmpty(account)) {
                this.accountET.requestFocus()
                errMsg = "请输入国内手机号/卡号"
            } else if (TextUtils.isEmpty(password)) {
                this.passwordET.requestFocus()
                errMsg = "请输入账号密码"
            }
            if (!this.isAgreeTciket) {
                XPopup.Builder(this).asConfirm("请阅读并同意以下协议",
                    "为保证您的个人信息安全，使用登录功能需要您先阅读并同意《用户协议》和《隐私条款》", "拒绝",
                    "同意", {
                        this.isAgreeTciket = true
                        this.setUserTipsTicketIsSelect(true)
                    }, null, false).show()
            } else {
                if (!TextUtils.isEmpty(errMsg)) {
                    Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show()
                } else {
                    this.sendRquestForLogin(account, password, this)
                }
            }
        })
        this.agreeTicketBtn = this.findViewById(R.id.agree_ticket)
        // Toggling updates only the in-memory flag and the icon; nothing is persisted here.
        this.agreeTicketBtn.setOnClickListener(View.OnClickListener {
            this.isAgreeTciket = !this.isAgreeTciket
            this.setUserTipsTicketIsSelect(this.isAgreeTciket)
        })
        // Now that agreeTicketBtn exists, the icon is synced to the value restored from
        // preferences.
        this.setUserTipsTicketIsSelect(this.isAgreeTciket)
        this.agreementTv = this.findViewById(R.id.agreement)
        this.agreementTv.setOnClickListener({
            val intent = Intent(this, AgreementActivity::class.java)
            startActivity(intent)
        })
        this.policyTv = this.findViewById(R.id.policy)
        this.policyTv.setOnClickListener({
            val intent = Intent(this, PolicyActivity::class.java)
            startActivity(intent)
        })
        this.registerBtn = this.findViewById(R.id.register_btn)
        this.registerBtn.setOnClickListener({
            val intent = Intent(this, UserRegisterActivity::class.java)
            startActivity(intent)
        })

        // platformOrgId is read once here and later sent in every LoginRequest.
        this.platformOrgId = EnvSwitchKit.getChannelPlatformID(this.baseContext);
        // 获取渠道 动态渲染
        val channel = ManifestUtils.getMetaData(this.baseContext, "CHANNEL")
        // Each branch sets companyName, the colours, and whether register is visible. Only
        // LONGJIANG shows the register button. The default branch leaves the edit texts' primary
        // colour unchanged.
        if (channel.equals("JIALI")) {
            this.companyName = "甲方出行"
            this.logoImgView.setImageResource(R.mipmap.logo_jiali)
            this.loginBtn.setBackgroundResource(R.drawable.red_button_shape)
            this.registerBtn.setTextColor(Color.parseColor("#FC3042"))
            this.registerBtn.setVisibility(View.GONE)
            this.accountET.setPrimaryColor(Color.parseColor("#FC3042"))
            this.passwordET.setPrimaryColor(Color.parseColor("#FC3042"))
            this.policyTv.setTextColor(Color.parseColor("#FC3042"))
            this.agreementTv.setTextColor(Color.parseColor("#FC3042"))
            this.smsLoginBtn.setTextColor(Color.parseColor("#FC3042"))
            this.smsLoginBtn.setBackgroundResource(R.drawable.red_border_button_shape)
        } else if (channel.equals("LONGJIANG")) {
            this.companyName = "乙方出行"
            this.logoImgView.setImageResource(R.mipmap.logo_longjiang)
            this.loginBtn.setBackgroundResource(R.drawable.qing_button_shape)
            this.registerBtn.setTextColor(Color.parseColor("#00A0E9"))
            this.registerBtn.setVisibility(View.VISIBLE)
            this.accountET.setPrimaryColor(Color.parseColor("#00A0E9"))
            this.passwordET.setPrimaryColor(Color.parseColor("#00A0E9"))
            this.policyTv.setTextColor(Color.parseColor("#00A0E9"))
            this.agreementTv.setTextColor(Color.parseColor("#00A0E9"))
            this.smsLoginBtn.setTextColor(Color.parseColor("#00A0E9"))
            this.smsLoginBtn.setBackgroundResource(R.drawable.qing_border_button_shape)
        } else {
            this.companyName = "丙方出行"
            this.logoImgView.setImageResource(R.mipmap.company_logo)
            this.loginBtn.setBackgroundResource(R.drawable.blue_button_shape)
            this.registerBtn.setTextColor(Color.parseColor("#428DF6"))
            this.registerBtn.setVisibility(View.GONE)
            this.policyTv.setTextColor(Color.parseColor("#428DF6"))
            this.agreementTv.setTextColor(Color.parseColor("#428DF6"))
            this.smsLoginBtn.setTextColor(Color.parseColor("#428DF6"))
            this.smsLoginBtn.setBackgroundResource(R.drawable.blue_border_button_shap)
        }
        // The title depends on the branch above having set companyName; the empty default is never
        // shown.
        this.titleTv.text = "欢迎登录，" + this.companyName
    }

    /**
     * Matches an optional listed prefix followed by exactly eight digits. For example,
     * "13812345678" matches through 13[0-9] plus "12345678". The full string must match because
     * matches() is used rather than find().
     */
    fun checkPhoneNum(num: String): Boolean {
        val phoneRegx =
            "^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(14[5-9])|(166)|(19[8,9])|)\\d{8}\$"
        val p = Pattern.compile(phoneRegx)
        return p.matcher(num).matches()
    }

    // ---- 需要用户协议
    fun checkUserTipsShowed() {
        // The popup is shown only while "user_tips_showed" is false. It cannot be closed by back,
        // an outside touch, or auto-dismiss. popupView is assigned only in this branch, so it
        // stays uninitialized when the tips were already shown.
        val mPreferences = getSharedPreferences("com.1trips.data", MODE_PRIVATE)
        val agreementShowed = mPreferences.getBoolean("user_tips_showed", false)
        if (!agreementShowed) {
            val userTipsPopupView = UserTipsPopupView(this)
            this.popupView = XPopup.Builder(this).autoDismiss(false).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).asCustom(userTipsPopupView).show()
        }
    }

    /**
     * Defaults to false, so a fresh install starts with the agreement box unchecked; the key
     * spelling must match saveUserTipsTicketSelect.
     */
    fun checkUserTipsTicketSelect(): Boolean {
        val mPreferences = getSharedPreferences("com.1trips.data", MODE_PRIVATE)
        return mPreferences.getBoolean("user_tips_tickect_select", false)
    }

    /**
     * commit() writes synchronously. This method is called only after a successful login, so
     * earlier checkbox changes are not saved.
     */
    fun saveUserTipsTicketSelect(select: Boolean) {
        val mPreferences = getSharedPreferences("com.1trips.data", MODE_PRIVATE)
        val mEditor = mPreferences.edit()
        mEditor.putBoolean("user_tips_tickect_select", select)
        mEditor.commit()
    }

    /**
     * Changes only the icon, not the flag or preferences. The channel is read again on each call
     * so the checked colour matches the branch chosen in onCreate: red, qing, or blue.
     */
    fun setUserTipsTicketIsSelect(select: Boolean) {
        if (select) {
            val channel = ManifestUtils.getMetaData(this.baseContext, "CHANNEL")
            if (channel.equals("JIALI")) {
                this.agreeTicketBtn.setImageResource(R.mipmap.checkbox_select_red)

            } else if (channel.equals("LONGJIANG")) {
                this.agreeTicketBtn.setImageResource(R.mipmap.checkbox_select_qing)
            } else {
                this.agreeTicketBtn.setImageResource(R.mipmap.checkbox_select_blue)
            }
        } else {
            this.agreeTicketBtn.setImageResource(R.mipmap.checkbox_normal_gray)
        }
    }

    // 发送登录
    fun sendRquestForLogin(account: String, password: String, context: Context) {
        // The loading popup ignores back, so it stays until one of the callbacks below dismisses
        // it.
        val loading = XPopup.Builder(this).dismissOnBackPressed(false).isLightNavigationBar(true)
            .isViewMode(true).asLoading("登录中").show()
        val model = LoginRequest(account, password, this.platformOrgId)
        val apiService = ApiClient(this).service
        val call = apiService.userLogin(model)
        // enqueue runs the request off the main thread; Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the UI can be touched directly.
        call.enqueue(object : Callback<BaseResponse<LoginResult>> {
            override fun onResponse(
                call: Call<BaseResponse<LoginResult>>,
                response: Response<BaseResponse<LoginResult>>
            ) {
                loading.dismiss()
                // A null body, as Retrofit gives for non-2xx replies, is sent to onFailure as an
                // HttpException. That way both error paths end in one toast.
                val res = response.body() ?: return onFailure(call, HttpException(response))
                // status is the server's own result code in the response body, separate from the
                // HTTP code. Any value other than 200 shows res.msg.
                if (res.status == 200) {
                    // 保存用户
                    val gson = Gson()
                    val user = gson.toJson(res.data)
                    val mPreferences = getSharedPreferences("com.1trips.data", MODE_PRIVATE)
                    val mEditor = mPreferences.edit()
                    // The token is stored on its own next to the full LoginResult JSON. This
                    // relies on data being non-null whenever status is 200; otherwise !! throws.
                    mEditor.putString("token", res.data!!.token)
                    mEditor.putString("user", user)
                    mEditor.commit()
                    // 更新用户協議狀態
                    saveUserTipsTicketSelect(true)
                    // 跳转主页
                    val intent = Intent(context, MainActivity::class.java)
                    startActivity(intent)
                    // finish() removes the login screen from the back stack, so back from
                    // MainActivity does not return here.
                    finish()
                } else {
                    Toast.makeText(context, res.msg, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse<LoginResult>>, t: Throwable) {
                loading.dismiss()
                // The loading popup is dismissed before the toast. The text is the throwable's
                // message, which may be null for some exceptions.
                Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
            }

        })
    }
}
