/*
 * Handles the third step of password recovery: it checks a new password locally, then sends it
 * with the phone number and token from the launching intent, and returns to login on success. The
 * next-step listener validates first and calls the request method only when the password is valid.
 * That method shows a blocking loading popup, which both Retrofit callbacks dismiss. The eye
 * button toggles the field's input type and icon through isShowPassword. onCreate also reads
 * platformOrgId and applies the channel's button and field colours.
 */
package com.bravenix.yitravel.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.rengwuxian.materialedittext.MaterialEditText
import com.bravenix.yitravel.R
import com.bravenix.yitravel.devTool.EnvSwitchKit
import com.bravenix.yitravel.network.ApiClient
import com.bravenix.yitravel.network.BaseResponse
import com.bravenix.yitravel.network.ResetPasswordRequest
import com.bravenix.yitravel.utils.ManifestUtils
import java.util.Objects
import java.util.regex.Matcher
import java.util.regex.Pattern
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/*
 忘记密码第三步，设置新密码
 */
class ForgotPasswordStep3Activity : Activity() {

    private lateinit var passwordET: MaterialEditText
    private lateinit var navbackBtn: ImageView
    private lateinit var showPwdBtn: ImageView
    private lateinit var nextStepBtn: Button
    /**
     * Tracks whether the field shows plain text; it starts false, and each tap on the eye button
     * flips it together with the input type and icon.
     */
    private var isShowPassword: Boolean = false
    /**
     * Filled by onCreate from EnvSwitchKit before any click can be handled, and sent as
     * platformOrgId in the reset request.
     */
    private var platformOrgId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password_step3)

        passwordET = findViewById(R.id.password)

        /* start: 关闭 */
        navbackBtn = findViewById(R.id.nav_back_btn)
        navbackBtn.setOnClickListener {
            finish()
        }
        /* end */

        /* start: 显示隐藏密码 */
        showPwdBtn = findViewById(R.id.show_password_btn)
        showPwdBtn.setOnClickListener {
            if (!isShowPassword) {
                isShowPassword = true
                passwordET.inputType = (InputType.TYPE_CLASS_TEXT
                        or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                showPwdBtn.setImageResource(R.mipmap.login_pwd_show)
            } else {
                isShowPassword = false
                passwordET.inputType = (InputType.TYPE_CLASS_TEXT
                        or InputType.TYPE_TEXT_VARIATION_PASSWORD)

                showPwdBtn.setImageResource(R.mipmap.login_pwd_hide)
            }
        }
        /* end */

        /* start: 下一步 */
        nextStepBtn = findViewById(R.id.next_step_btn)
        nextStepBtn.setOnClickListener {
            // An empty message after the checks means the password passed; the empty check runs
            // first, so the user gets the more specific prompt for a blank field.
            var toastMessage: CharSequence = ""
            val password: String = passwordET.text.toString()

            /* start: 验证密码 */
            if (TextUtils.isEmpty(password)) {
                toastMessage = "请输入新密码"
                passwordET.requestFocus()
            } else if (!checkPassword(password)) {
                toastMessage = "必须为6-20位字符和数字"
                passwordET.requestFocus()
            }
            /* end */

            if (!TextUtils.isEmpty(toastMessage)) {
                val toast: Toast = Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            } else {
                passwordET.clearFocus()
                sendRquestForSetNewPassword(password, this)
            }
        }
        /* end */

        // 获取渠道
        platformOrgId = EnvSwitchKit.getChannelPlatformID(baseContext)
        // 获取渠道名称
        val channel: String = ManifestUtils.getMetaData(baseContext, "CHANNEL")
        // Only JIALI and LONGJIANG also change the field's primary colour; any other channel value
        // gets just the default button background.
        if (channel == "JIALI") {
            nextStepBtn.setBackgroundResource(R.drawable.red_button_shape)
            passwordET.setPrimaryColor(Color.parseColor("#FC3042"))
        } else if (channel == "LONGJIANG") {
            nextStepBtn.setBackgroundResource(R.drawable.qing_button_shape)
            passwordET.setPrimaryColor(Color.parseColor("#00A0E9"))
        } else {
            nextStepBtn.setBackgroundResource(R.drawable.blue_button_shape)
        }
    }

    /**
     * 检查密码
     */
    fun checkPassword(password: String): Boolean {
        // Three lookaheads reject a password made only of digits, only of letters, or only of
        // other characters, and the body then requires 6 to 20 characters of any kind. For example
        // "abc123" and "abc!!!" match, while "123456", "abcdef" and "ab1" do not.
        val p: Pattern = Pattern.compile("^(?![\\d]+\$)(?![a-zA-Z]+\$)(?![^\\da-zA-Z]+$).{6,20}\$")
        val m: Matcher = p.matcher(password)
        return m.matches()
    }

    /**
     * 发送请求
     */
    fun sendRquestForSetNewPassword(password: String, context: Context) {

        // Back presses cannot dismiss this popup, so it stays up until one of the callbacks below
        // dismisses it.
        val loadingView: BasePopupView = XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .isLightNavigationBar(true)
                .isViewMode(true)
                .asLoading("设置中")
                .show()
        // Both extras must be on the launching intent; the !! below throws if either is missing,
        // before the request is built.
        val mobile: String? = intent.getStringExtra("mobile")
        val token: String? = intent.getStringExtra("validateToken")
        // The country code is fixed, and the same password is sent as both newPwd and pwd.
        val resetPasswordRequest = ResetPasswordRequest(
                countryCode = "86",
                validateToken = token!!,
                phoneNum = mobile!!,
                newPwd = password,
                pwd = password,
                platformOrgId = platformOrgId
        )
        val call = ApiClient(this).service.resetUserPassword(resetPasswordRequest)
        call.enqueue(object : Callback<BaseResponse<Objects>> {
            override fun onResponse(call: Call<BaseResponse<Objects>>, response: Response<BaseResponse<Objects>>) {
                loadingView.dismiss()
                // A null body, which Retrofit gives for non-2xx replies, is passed to onFailure as
                // an HttpException, so the user sees the same message as for a network error.
                val baseResponse: BaseResponse<Objects> = response.body() ?: return onFailure(call, HttpException(response))
                // Only status 200 counts as success: it opens LoginActivity, and finishAffinity
                // closes this activity along with those below it in the task that share its
                // affinity. Any other status shows the server's msg and leaves the user on this
                // screen.
                if (baseResponse.status == 200) {
                    val intent: Intent = Intent(context, LoginActivity::class.java)
                    startActivity(intent)
                    finishAffinity()
                } else {
                    Toast.makeText(context, baseResponse.msg, Toast.LENGTH_SHORT).show()
                }
            }

            // Also reached from onResponse when the body is null, in which case the popup has
            // already been dismissed there.
            override fun onFailure(call: Call<BaseResponse<Objects>>, t: Throwable) {
                loadingView.dismiss()
                Toast.makeText(context, "登录失败，请稍后再试", Toast.LENGTH_SHORT).show()
            }

        })
    }

}
