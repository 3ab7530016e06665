package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

/**
 * 短信验证码登录请求
 */
data class SmsLoginRequest(
    @SerializedName("countryCode") var countryCode: String = "86",
    @SerializedName("phoneNum") var phoneNum: String,
    @SerializedName("msgCode") var msgCode: String, // 短信验证码
    @SerializedName("platformOrgId") var platformOrgId: String,
    @SerializedName("source") var source: String = "APP",
)
