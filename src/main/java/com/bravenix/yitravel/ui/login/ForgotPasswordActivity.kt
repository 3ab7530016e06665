/*
 * Handles the first step of password recovery by collecting a mobile number. The button checks the
 * number and, if it passes, starts ForgotPasswordStep2Activity with the number under the "mobile"
 * extra. Bad input shows a toast and puts focus back on the field. The button background and field
 * colour are themed by the CHANNEL meta-data.
 */
package com.bravenix.yitravel.ui.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import com.rengwuxian.materialedittext.MaterialEditText
import com.bravenix.yitravel.R
import com.bravenix.yitravel.utils.ManifestUtils

import java.util.regex.Pattern

class ForgotPasswordActivity : Activity() {
    private lateinit var mobileET: MaterialEditText
    private lateinit var nextStepBtn: Button
    private lateinit var navbackBtn: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        mobileET = findViewById(R.id.mobile)
        navbackBtn = findViewById(R.id.nav_back_btn)
        navbackBtn.setOnClickListener {
            finish()
        }
        nextStepBtn = findViewById(R.id.next_step_btn)

        nextStepBtn.setOnClickListener(View.OnClickListener {
            val mobileStr = mobileET.text.toString()
            var errMsg: String? = null
            // An empty field and a failed pattern check each set a different message, so errMsg
            // stays null only when both checks pass.
            if (TextUtils.isEmpty(mobileStr)) {
                errMsg = "请输入国内手机号"
                mobileET.requestFocus()
            } else if (!checkPhoneNum(mobileStr)) {
                errMsg = "请输入正确的手机号"
                mobileET.requestFocus()
            }
            // Any message ends the click here, so the next screen opens only with a number that
            // passed the check.
            if (!TextUtils.isEmpty(errMsg)) {
                Toast.makeText(this@ForgotPasswordActivity, errMsg, Toast.LENGTH_SHORT).show()
                return@OnClickListener
            }

            val intent = Intent(this@ForgotPasswordActivity, ForgotPasswordStep2Activity::class.java)
            intent.putExtra("mobile", mobileStr)
            startActivity(intent)
        })
        // JIALI and LONGJIANG each get their own button shape and primary colour, while any other
        // channel gets the blue button and keeps the field's default colour.
        val channel = ManifestUtils.getMetaData(this@ForgotPasswordActivity.baseContext, "CHANNEL")
        if (channel == "JIALI") {
            nextStepBtn.setBackgroundResource(R.drawable.red_button_shape)
            mobileET.setPrimaryColor(Color.parseColor("#FC3042"))
        } else if (channel == "LONGJIANG") {

            nextStepBtn.setBackgroundResource(R.drawable.qing_button_shape)
            mobileET.setPrimaryColor(Color.parseColor("#00A0E9"))

        } else {
            nextStepBtn.setBackgroundResource(R.drawable.blue_button_shape)
        }
    }

    fun checkPhoneNum(num: String): Boolean {
        var isValid = false
        // The whole string must be one listed three-digit prefix followed by exactly eight digits.
        // For example, 13812345678 passes, 15412345678 fails because 154 is excluded, and spaces
        // or a +86 prefix fail.
        val expression = "^((13[0-9])|(15[0-35-9])|(18[0-9])|(17[0-8])|(14[5-9])|(166)|(19[89]))\\d{8}$"
        val pattern = Pattern.compile(expression)
        val matcher = pattern.matcher(num)

        if (matcher.matches()) {
            isValid = true
        }
        return isValid
    }
}
