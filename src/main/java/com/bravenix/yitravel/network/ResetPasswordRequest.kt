package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

/**
 * 重置密码请求
 */
data class ResetPasswordRequest(
    @SerializedName("countryCode") var countryCode: String = "86",
    @SerializedName("validateToken") var validateToken: String,
    @SerializedName("phoneNum") var phoneNum: String,
    @SerializedName("newPwd") var newPwd: String,
    @SerializedName("pwd") var pwd: String,
    @SerializedName("platformOrgId") var platformOrgId: String,
    @SerializedName("source") var source: String = "APP",
)
