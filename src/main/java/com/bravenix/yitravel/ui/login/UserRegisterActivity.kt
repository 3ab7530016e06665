/*
 * Runs a sign-up screen where the user searches for and picks a company, enters a name and phone
 * number, requests an SMS code and submits a registration, each over a Retrofit call through
 * ApiClient. Typing in the company field queries matching companies into a RecyclerView, and
 * tapping a result stores it in selectComapny, which registration requires. A shared-preferences
 * flag restores whether the agreement checkbox was accepted, and it is written only after a
 * successful registration. A manifest channel value picks the accent color and drawables. After a
 * code is sent, a Runnable posted on the send button counts down before another send is allowed.
 */
package com.bravenix.yitravel.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.rengwuxian.materialedittext.MaterialEditText
import com.rengwuxian.materialedittext.validation.RegexpValidator
import com.bravenix.yitravel.R
import com.bravenix.yitravel.devTool.EnvSwitchKit
import com.bravenix.yitravel.network.ApiClient
import com.bravenix.yitravel.network.BaseListResponse
import com.bravenix.yitravel.network.BaseResponse
import com.bravenix.yitravel.network.CompanyInfo
import com.bravenix.yitravel.network.SendUserRegisterSmsCodeRequest
import com.bravenix.yitravel.network.UserRegisterRequest
import com.bravenix.yitravel.ui.home.adapter.CompanyAdapter
import com.bravenix.yitravel.utils.ManifestUtils
import java.util.Objects
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class UserRegisterActivity : Activity() {
    private lateinit var navbackBtn: ImageView
    private lateinit var navbackTv: TextView
    private lateinit var agreeTicketBtn: ImageView
    private lateinit var agreementTv: TextView
    private lateinit var policyTv: TextView
    private lateinit var sendSmsCodeBtn: TextView
    private lateinit var registerBtn: TextView

    private lateinit var companyET: MaterialEditText
    private lateinit var usernameET: MaterialEditText
    private lateinit var phoneET: MaterialEditText
    private lateinit var smsCodeET: MaterialEditText
    private lateinit var recyclerView: RecyclerView

    /**
     * Set in onCreate from EnvSwitchKit before any user action can fire a request, and sent with
     * every company query, SMS request and registration.
     */
    private var platformOrgId: String = ""

    /**
     * Starts from the stored preference in onCreate; toggling the checkbox changes only this field
     * and the icon, not the preference.
     */
    private var isAgreeTciket = false
    /**
     * Set just before the list click handler calls setText, so the TextWatcher can tell a
     * programmatic fill from user typing.
     */
    private var isClickedCompany = false
    lateinit var adapter: CompanyAdapter
    /**
     * Non-null only while the field shows a company picked from the list; any user edit clears it,
     * so registration cannot submit a typed name that was never selected.
     */
    private var selectComapny: CompanyInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_register)

        // Only the flag is read here; applying it to the icon has to wait until agreeTicketBtn is
        // bound further down.
        isAgreeTciket = checkUserTipsTicketSelect()

        companyET = findViewById(R.id.company_et)
        usernameET = findViewById(R.id.username_et)
        phoneET = findViewById(R.id.phone_num_et)
        smsCodeET = findViewById(R.id.sms_code_et)
        companyET.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // setText from the list click fires this callback once; skipping it then keeps the
                // chosen company and avoids querying its own name. The flag is reset in both cases
                // so the next real keystroke is handled normally.
                if (!isClickedCompany) {
                    selectComapny = null
                    sendRquestForQueryCompany(s.toString(), this@UserRegisterActivity)
                }
                isClickedCompany = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        navbackBtn = findViewById(R.id.nav_back_btn)
        navbackBtn.setOnClickListener {
            finish()
        }
        navbackTv = findViewById(R.id.nav_back_title)
        navbackTv.setOnClickListener {
            finish()
        }
        // 手机号码验证器
        val REGEXP = "^0?1[3-9]\\d{9}$"
        val phoneNumberValidator =
                RegexpValidator("手机号码不正确", REGEXP)
        phoneET.addValidator(phoneNumberValidator)


        agreeTicketBtn = findViewById(R.id.agree_ticket)
        agreeTicketBtn.setOnClickListener {
            isAgreeTciket = !isAgreeTciket
            setUserTipsTicketIsSelect(isAgreeTciket)
        }
        // Must follow the findViewById above, since agreeTicketBtn is lateinit and touching it
        // earlier would throw.
        setUserTipsTicketIsSelect(isAgreeTciket)

        agreementTv = findViewById(R.id.agreement)
        agreementTv.setOnClickListener {
            val viewIntent = Intent(
                    this,
                    AgreementActivity::class.java
            )
            startActivity(viewIntent)
        }

        policyTv = findViewById(R.id.policy)
        policyTv.setOnClickListener {
            val viewIntent = Intent(
                    this,
                    PolicyActivity::class.java
            )
            startActivity(viewIntent)
        }

        sendSmsCodeBtn = findViewById(R.id.send_sms_code)
        sendSmsCodeBtn.setOnClickListener {
            var errorMsg = ""
            if (TextUtils.isEmpty(phoneET.text.toString())) {
                phoneET.requestFocus()
                errorMsg = "请输入手机号码"
            }
            // validate() shows the regex message on the field when the number does not match; only
            // an empty field produces the toast and stops the send here.
            phoneET.validate()
            if (!TextUtils.isEmpty(errorMsg)) {
                Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
            } else {
                sendRquestForGetSmsCode(phoneET.text.toString(), this)
            }
        }

        registerBtn = findViewById(R.id.register_btn)
        registerBtn.setOnClickListener {
            // The company sent comes from selectComapny.
            var userName = usernameET.text.toString()
            var mobile = phoneET.text.toString()
            val smsCode = smsCodeET.text.toString()

            var verifyInfo = ""
            // Checks run in order and only the first failing field gets focus and a message. A
            // missing company is reported before a missing name.
            if (selectComapny == null) {
                companyET.requestFocus()
                verifyInfo = "请查询后选择注册企业"
            } else if (TextUtils.isEmpty(userName)) {
                usernameET.requestFocus()
                verifyInfo = "请输入员工姓名"
            } else if (TextUtils.isEmpty(mobile)) {
                phoneET.requestFocus()
                verifyInfo = "请输入手机号码"
            } else if (TextUtils.isEmpty(smsCode)) {
                smsCodeET.requestFocus()
                verifyInfo = "请输入验证码"
            }
            // The agreement check takes precedence over field errors. Accepting in the dialog only
            // ticks the box, and the user must tap register again to submit.
            if (!isAgreeTciket) {
                XPopup.Builder(this)
                        .asConfirm(
                                "请阅读并同意以下协议",
                                "为保证您的个人信息安全，使用登录功能需要您先阅读并同意《用户协议》和《隐私条款》",
                                "拒绝",
                                "同意",
                                {
                                    isAgreeTciket = true
                                    setUserTipsTicketIsSelect(true)
                                },
                                null,
                                false
                        )
                        .show()

            } else if (!TextUtils.isEmpty(verifyInfo)) {
                Toast.makeText(this, verifyInfo, Toast.LENGTH_SHORT).show()
            } else {
                // 注册请求
                sendRquestForUserRegister(this)
            }
        }

        recyclerView = findViewById(R.id.recyclerView)
        val mLinearLayoutManager = LinearLayoutManager(baseContext)
        // 设置方向为垂直
        mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = mLinearLayoutManager
        adapter = CompanyAdapter()
        // The adapter is given the base context directly.
        adapter.context = baseContext
        recyclerView.adapter = adapter

        // Choosing a result sets the guard flag before setText so the watcher keeps the selection,
        // moves the cursor to the end of the name and hides the list.
        adapter.setOnItemClickListener(object : CompanyAdapter.IKotlinItemClickListener{
            override fun onItemClickListener(companyInfo: CompanyInfo) {
                isClickedCompany = true
                selectComapny = companyInfo
                companyET.setText(companyInfo.companyName)
                companyET.setSelection(companyInfo.companyName.length)
                recyclerView.visibility = View.GONE
            }

        })


        platformOrgId = EnvSwitchKit.getChannelPlatformID(baseContext)

        /// 根据渠道设置背景颜色
        val channel = ManifestUtils.getMetaData(baseContext, "CHANNEL")
        // Compares against the manifest CHANNEL meta-data; two named channels get their own button
        // drawable and accent color, and any other value, including a missing one, falls to the
        // last branch.
        if (channel == "JIALI") {
            registerBtn.setBackgroundResource(R.drawable.red_button_shape)
            sendSmsCodeBtn.setTextColor(Color.parseColor("#FC3042"))
            policyTv.setTextColor(Color.parseColor("#FC3042"))
            agreementTv.setTextColor(Color.parseColor("#FC3042"))
            companyET.setPrimaryColor(Color.parseColor("#FC3042"))
            usernameET.setPrimaryColor(Color.parseColor("#FC3042"))
            phoneET.setPrimaryColor(Color.parseColor("#FC3042"))
            smsCodeET.setPrimaryColor(Color.parseColor("#FC3042"))
        } else if (channel == "LONGJIANG") {
            registerBtn.setBackgroundResource(R.drawable.qing_button_shape)
            sendSmsCodeBtn.setTextColor(Color.parseColor("#00A0E9"))
            policyTv.setTextColor(Color.parseColor("#00A0E9"))
            agreementTv.setTextColor(Color.parseColor("#00A0E9"))
            companyET.setPrimaryColor(Color.parseColor("#00A0E9"))
            usernameET.setPrimaryColor(Color.parseColor("#00A0E9"))
            phoneET.setPrimaryColor(Color.parseColor("#00A0E9"))
            smsCodeET.setPrimaryColor(Color.parseColor("#00A0E9"))
        } else {
            registerBtn.setBackgroundResource(R.drawable.blue_button_shape)
            sendSmsCodeBtn.setTextColor(Color.parseColor("#428DF6"))
            policyTv.setTextColor(Color.parseColor("#428DF6"))
            agreementTv.setTextColor(Color.parseColor("#428DF6"))
            companyET.setPrimaryColor(Color.parseColor("#428DF6"))
            usernameET.setPrimaryColor(Color.parseColor("#428DF6"))
            phoneET.setPrimaryColor(Color.parseColor("#428DF6"))
            smsCodeET.setPrimaryColor(Color.parseColor("#428DF6"))
        }
    }

    /**
     * 查询企业
     */
    fun sendRquestForQueryCompany(keyword: String, context: Context) {
        // An empty keyword, for example after clearing the field, empties and hides the list
        // without a network call.
        if (keyword.isEmpty()) {
            adapter.updateCompanyList(ArrayList<CompanyInfo>())
            adapter.notifyDataSetChanged()
            recyclerView.visibility = View.GONE
            return
        }
        // A loading popup is shown for each keystroke's query. It is dismissed in both callbacks,
        // and back-press cannot close it, so it stays until the call completes.
        val loadingView = XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .isLightNavigationBar(true)
                .isViewMode(true)
                .asLoading("发送中")
                .show()
        val apiClient = ApiClient(this)
        apiClient.service.queryCompany(
                companyName = keyword,
                platformOrgId = platformOrgId
        ).enqueue(
                object : Callback<BaseListResponse<CompanyInfo>> {
                    override fun onResponse(
                            call: Call<BaseListResponse<CompanyInfo>>,
                            response: Response<BaseListResponse<CompanyInfo>>
                    ) {
                        loadingView.dismiss()
                        // A missing body, as with a non-2xx reply, is routed to onFailure wrapped
                        // in an HttpException, so both failure kinds show the same toast. The
                        // status checked next is a field in the response body, not the HTTP code.
                        val body = response.body() ?: return onFailure(call, HttpException(response))
                        if (body.status == 200) {
                            recyclerView.visibility = View.VISIBLE
                            // The list is shown only when the server reports success; on error the
                            // previous results stay as they were.
                            adapter.updateCompanyList(body.data)
                            adapter.notifyDataSetChanged()
                        } else {
                            Toast.makeText(context, body.msg, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure(
                            call: Call<BaseListResponse<CompanyInfo>>,
                            t: Throwable
                    ) {
                        loadingView.dismiss()
                        Toast.makeText(
                                context,
                                "获取验证码失败，请稍后再试",
                                Toast.LENGTH_SHORT
                        ).show()
                    }
                }
        )
    }

    /** TICKET 标志位 */
    fun checkUserTipsTicketSelect(): Boolean {
        // The preference file name and key must match saveUserTipsTicketSelect exactly, or the
        // stored acceptance is never read back. Absent values default to not accepted.
        val sharedData = this.getSharedPreferences("com.1trips.data", MODE_PRIVATE)
        return sharedData.getBoolean("user_tips_tickect_select", false)
    }

    fun saveUserTipsTicketSelect(select: Boolean) {
        val sharedData = this.getSharedPreferences("com.1trips.data", MODE_PRIVATE)
        val editor = sharedData.edit()
        editor.putBoolean("user_tips_tickect_select", select)
        // commit() writes synchronously and returns whether it succeeded; the result is not
        // checked.
        editor.commit()
    }

    /**
     * Only updates the checkbox image; persistence happens separately in saveUserTipsTicketSelect.
     * The checked icon follows the same channel choice as onCreate, and the unchecked icon is the
     * same for every channel.
     */
    fun setUserTipsTicketIsSelect(select: Boolean) {
        if (select) {
            // 根据渠道设置背景颜色
            val channel = ManifestUtils.getMetaData(baseContext, "CHANNEL")
            if (channel == "JIALI") {
                agreeTicketBtn.setImageResource(R.mipmap.checkbox_select_red)
            } else if (channel == "LONGJIANG") {
                agreeTicketBtn.setImageResource(R.mipmap.checkbox_select_qing)
            } else {
                agreeTicketBtn.setImageResource(R.mipmap.checkbox_select_blue)
            }

        } else {
            agreeTicketBtn.setImageResource(R.mipmap.checkbox_normal_gray)
        }
    }

    /** 发送验证码 */
    fun sendRquestForGetSmsCode(mobile: String, context: Context) {
        val loadingView = XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .isLightNavigationBar(true)
                .isViewMode(true)
                .asLoading("发送中")
                .show()
        // The same countryCode is sent again with the registration request. Both must agree with the
        // number the code was sent to.
        val request = SendUserRegisterSmsCodeRequest(
                countryCode = "86",
                phoneNum = mobile,
                platformOrgId = platformOrgId
        )
        val apiClient = ApiClient(this)
        apiClient.service.sendUserRegisterMsgCode(request).enqueue(
                object : Callback<BaseResponse<Objects>> {
                    override fun onResponse(
                            call: Call<BaseResponse<Objects>>,
                            response: Response<BaseResponse<Objects>>
                    ) {
                        loadingView.dismiss()
                        // As in the company query, a null body becomes an onFailure call. Only a
                        // body status of 200 starts the countdown, so a rejected number leaves the
                        // button enabled.
                        val body = response.body() ?: return onFailure(call, HttpException(response))
                        if (body.status == 200) {
                            startTime()
                        } else {
                            Toast.makeText(context, body.msg, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse<Objects>>, t: Throwable) {
                        loadingView.dismiss()
                        Toast.makeText(
                                context,
                                "获取验证码失败，请稍后再试",
                                Toast.LENGTH_SHORT
                        ).show()
                    }
                }
        )
    }

    /**
     * Seconds left in the resend countdown, reset by startTime; the runnable shows the value and
     * then decrements it.
     */
    private var mCurrentNum = 60
    private val TIME: Long = 1000
    /**
     * Reposts itself every TIME ms on the send button's handler. From startTime's 59 it shows 59s
     * after the first second, then 58s and so on down to 0s, which is about 60 seconds before the
     * button re-enables.
     */
    private val mRefreshRunnable = object : Runnable {
        override fun run() {
            sendSmsCodeBtn.text = "${mCurrentNum}s"
            if (mCurrentNum == 0) {
                // Clears any pending copy of this runnable so the countdown stops at zero.
                sendSmsCodeBtn.removeCallbacks(this)
                sendSmsCodeBtn.isEnabled = true
                sendSmsCodeBtn.text = "重发验证码"
            } else {
                mCurrentNum--
                sendSmsCodeBtn.postDelayed(this, TIME)
            }
        }
    }

    fun startTime() {
        mCurrentNum = 59
        // The first tick is delayed by a full second, so the button text stays unchanged until
        // then. Disabling the button prevents a second send from starting an overlapping
        // countdown.
        sendSmsCodeBtn.postDelayed(mRefreshRunnable, TIME)
        sendSmsCodeBtn.isEnabled = false
    }

    /**
     * 提交注册
     */
    fun sendRquestForUserRegister(context: Context) {
        val loadingView = XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .isLightNavigationBar(true)
                .isViewMode(true)
                .asLoading("发送中")
                .show()

        // Field values are read again here rather than passed in, so they reflect the text at the
        // moment of submission.
        val userName = usernameET.text.toString()
        val mobile = phoneET.text.toString()
        val smsCode = smsCodeET.text.toString()
        // Company name and ID both come from the list selection, not from the edit text, so the
        // two always match each other.
        val companyName = selectComapny!!.companyName
        val orgId = selectComapny!!.orgId

        val request = UserRegisterRequest(
                userName = userName,
                countryCode = "86",
                phoneNum = mobile,
                msgCode = smsCode,
                registerCompanyName = companyName,
                registerCompanyId = orgId,
                platformOrgId = platformOrgId
        )
        ApiClient(this).service.submitUserRegister(request).enqueue(
                object : Callback<BaseResponse<Objects>> {
                    override fun onResponse(
                            call: Call<BaseResponse<Objects>>,
                            response: Response<BaseResponse<Objects>>
                    ) {
                        loadingView.dismiss()
                        val body = response.body() ?: return onFailure(call, HttpException(response))
                        if (body.status == 200) {
                            // Acceptance is persisted only after a successful registration, so the
                            // next time this screen opens the box starts ticked.
                            saveUserTipsTicketSelect(true)
                            val builder = XPopup.Builder(context)
                            // The server's message is shown in a confirm dialog with empty cancel
                            // text, and confirming closes the screen. Failure statuses show the
                            // same message as a toast and leave the form as it is.
                            val dialog = builder.asConfirm("温馨提示", body.msg, "", "确定", {
                                this@UserRegisterActivity.finish()
                            }, null, false)
                            dialog.show()
                        } else {
                            Toast.makeText(context, body.msg, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse<Objects>>, t: Throwable) {
                        loadingView.dismiss()
                        // Unlike the other two requests, this failure toast shows the exception's
                        // own message, so an empty response from the server surfaces as the
                        // HttpException text.
                        Toast.makeText(
                                context,
                                t.message,
                                Toast.LENGTH_SHORT
                        ).show()
                    }
                }
        )
    }
}
