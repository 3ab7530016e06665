package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

// ==================== 发送短信验证码 ====================

/**
 * 发送短信验证码请求
 */
data class SendSmsCodeRequest(
    @SerializedName("countryCode") var countryCode: String = "86",
    @SerializedName("phoneNum") var phoneNum: String,
    @SerializedName("platformOrgId") var platformOrgId: String,
    @SerializedName("source") var source: String = "APP",
)
