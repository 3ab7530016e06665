/*
 * Gson-serialized request body carrying a phone number, its country code, platformOrgId and
 * source.
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

/**
 * countryCode defaults to "86" and source to "APP", so callers must supply only phoneNum and
 * platformOrgId.
 */
data class SendUserRegisterSmsCodeRequest(
    @SerializedName("countryCode") var countryCode: String = "86",
    @SerializedName("phoneNum") var phoneNum: String,
    @SerializedName("platformOrgId") var platformOrgId: String,
    @SerializedName("source") var source: String = "APP",
)
