/*
 * Runs the second step of a password reset. It takes the mobile number passed in the launching
 * intent, lets the user request an SMS code, and submits the entered code for checking. Requesting
 * a code calls the reset-code endpoint, and on status 200 starts a countdown that keeps the resend
 * button disabled. Checking posts the code, and on status 200 opens ForgotPasswordStep3Activity
 * with the mobile and the returned validateToken. Both requests read platformOrgId, which is
 * filled at the end of onCreate, and both report failures and non-200 statuses as toasts.
 */
package com.bravenix.yitravel.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.lxj.xpopup.XPopup
import com.rengwuxian.materialedittext.MaterialEditText
import com.bravenix.yitravel.R
import com.bravenix.yitravel.devTool.EnvSwitchKit
import com.bravenix.yitravel.network.ApiClient
import com.bravenix.yitravel.network.BaseResponse
import com.bravenix.yitravel.network.SendSmsCodeRequest
import com.bravenix.yitravel.network.ValidateResetPwdSmsCodeResult
import com.bravenix.yitravel.network.ValidateSmsCodeRequest
import com.bravenix.yitravel.utils.ManifestUtils

import java.util.Objects

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ForgotPasswordStep2Activity : Activity() {
    private lateinit var navbackBtn: ImageView
    private lateinit var nextStepBtn : Button
    private lateinit var smsCodeET: MaterialEditText
    private lateinit var sendSmsCodeBtn:TextView

    /**
     * Seconds left in the resend countdown; startTime sets it and mRefreshRunnable counts it down.
     */
    private var mCurrentNum = 60
    /**
     * Delay in milliseconds between countdown ticks.
     */
    private val TIME: Long = 1000

    private var platformOrgId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_forgot_password_step2)

        smsCodeET =findViewById(R.id.sms_code_et)
        navbackBtn = findViewById(R.id.nav_back_btn)
        navbackBtn.setOnClickListener {
            finish()
        }

        sendSmsCodeBtn = findViewById(R.id.send_sms_code)
        sendSmsCodeBtn.setOnClickListener(){
            // The "mobile" extra is force-unwrapped on each click, so the activity must be started
            // with that string extra or the click throws.
            val mobile = this.intent.getStringExtra("mobile")
            sendRquestForGetSmsCode(mobile!!,this)
        }

        nextStepBtn = findViewById(R.id.next_step_btn)
        nextStepBtn.setOnClickListener(){
            val smscode = smsCodeET.text.toString()
            var errormessage = ""
            // An empty code sets an error message and moves focus to the field; the check below
            // then shows it and returns before any request is made.
            if(TextUtils.isEmpty(smscode)){
                errormessage = "请输入短信验证码"
                smsCodeET.requestFocus()
            }

            if(!TextUtils.isEmpty(errormessage)){
                Toast.makeText(this,errormessage,Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val mobile = this.intent.getStringExtra("mobile")
            sendRquestForValidateSmsCode(mobile!!,smscode,this)
        }

        // The CHANNEL manifest value picks the styling: JIALI gets red, LONGJIANG gets light blue,
        // and any other value gets only a blue button while the field keeps its default colour.
        platformOrgId = EnvSwitchKit.getChannelPlatformID(baseContext)
        val channel = ManifestUtils.getMetaData(baseContext, "CHANNEL");
        if (channel == "JIALI") {
            nextStepBtn.setBackgroundResource(R.drawable.red_button_shape)
            smsCodeET.setPrimaryColor(Color.parseColor("#FC3042"))
        } else if (channel == "LONGJIANG") {
            nextStepBtn.setBackgroundResource(R.drawable.qing_button_shape)
            smsCodeET.setPrimaryColor(Color.parseColor("#00A0E9"))
        } else {
            nextStepBtn.setBackgroundResource(R.drawable.blue_button_shape)
        }
    }

    // Counts down once per second on the resend button, then re-enables it.
    private val mRefreshRunnable = object : Runnable{
        override fun run() {
            // Worked trace: startTime leaves 59, so the first tick one second later shows "59s".
            // The tick that finds 0 briefly sets "0s", then replaces it with the resend text, so
            // users see 59s down to 1s.
            sendSmsCodeBtn.setText(mCurrentNum.toString() + "s")

            if (mCurrentNum == 0) {
                // The zero branch does not repost, and this also clears any pending post of the
                // runnable.
                sendSmsCodeBtn.removeCallbacks(this)
                sendSmsCodeBtn.setEnabled(true)
                sendSmsCodeBtn.setText("重发验证码")
            } else {
                mCurrentNum--
                sendSmsCodeBtn.postDelayed(this, TIME)
            }
        }

    }

    fun sendRquestForGetSmsCode(mobile: String, context:Context){
        val loadingView = XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .isLightNavigationBar(true)
            .isViewMode(true)
            .asLoading("发送中")
            .show()
        val request = SendSmsCodeRequest("86",mobile, platformOrgId)
        val call: Call<BaseResponse<Objects>> = ApiClient(this).service.sendResetPwdMsgCode(request)
        call.enqueue(object : Callback<BaseResponse<Objects>> {
            override fun onResponse(
                call: Call<BaseResponse<Objects>>,
                response: Response<BaseResponse<Objects>>
            ) {
                loadingView.dismiss()
                // A missing body, such as from an HTTP error status, is passed to onFailure as an
                // HttpException, so it shows the same generic failure toast.
                val body = response.body() ?: return onFailure(call, HttpException(response))
                if(body.status == 200){
                    // The countdown starts only after the server accepts the send request, not on
                    // the click.
                    startTime()
                }
                else{
                    Toast.makeText(context, body.msg, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse<Objects>>, t: Throwable) {
                loadingView.dismiss()
                Toast.makeText(context, "获取验证码失败，请稍后再试", Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun startTime() {
        // It starts at 59 rather than 60 because the first label appears only after one TIME
        // delay.
        mCurrentNum = 60 - 1
        sendSmsCodeBtn.postDelayed(mRefreshRunnable, TIME)
        // Disabling the button stops a second countdown from being stacked while one is running.
        sendSmsCodeBtn.setEnabled(false)
    }

    fun sendRquestForValidateSmsCode(mobile: String, smscode:String,context: Context){
        val loadingView = XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .isLightNavigationBar(true)
            .isViewMode(true)
            .asLoading("验证中")
            .show()
        // The request carries the fixed country code "86", the same as the send request.
        val request = ValidateSmsCodeRequest("86",mobile,smscode, platformOrgId)
        val call: Call<BaseResponse<ValidateResetPwdSmsCodeResult>> = ApiClient(this).service.validateResetPwdMsgCode(request)
        call.enqueue(object : Callback<BaseResponse<ValidateResetPwdSmsCodeResult>> {
            override fun onResponse(
                call: Call<BaseResponse<ValidateResetPwdSmsCodeResult>>,
                response: Response<BaseResponse<ValidateResetPwdSmsCodeResult>>
            ) {
                loadingView.dismiss()
                val body = response.body() ?: return onFailure(call, HttpException(response))
                if(body.status == 200){
                    var intent = Intent(context, ForgotPasswordStep3Activity::class.java)
                    intent.putExtra("mobile",mobile)
                    // A 200 response must carry data, because it is force-unwrapped here to get
                    // the token that step 3 needs.
                    intent.putExtra("validateToken",body.data!!.validateToken)
                    // This activity is not finished, so going back from step 3 returns here.
                    startActivity(intent)
                }
                else{
                    Toast.makeText(context, body.msg, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<BaseResponse<ValidateResetPwdSmsCodeResult>>, t: Throwable) {
                loadingView.dismiss()
                Toast.makeText(context, "登录失败，请稍后再试", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
