/*
 * Carries a phone number, a message code and a platform org id for Gson serialization; countryCode
 * defaults to "86" and source to "APP" unless set.
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

data class ValidateSmsCodeRequest(
    @SerializedName("countryCode") var countryCode: String = "86",
    @SerializedName("phoneNum") var phoneNum: String,
    @SerializedName("msgCode") var msgCode: String,
    @SerializedName("platformOrgId") var platformOrgId: String,
    @SerializedName("source") var source: String = "APP"
)
