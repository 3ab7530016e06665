/*
 * Holds user registration data as a Gson-mapped object, with each property written under the JSON
 * key named in its annotation.
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

/**
 * Only countryCode and source have defaults, so callers must pass all six other strings.
 */
data class UserRegisterRequest(
    @SerializedName("userName") var userName: String,
    @SerializedName("countryCode") var countryCode: String = "86",
    @SerializedName("phoneNum") var phoneNum: String,
    @SerializedName("msgCode") var msgCode: String,
    @SerializedName("registerCompanyName") var registerCompanyName: String,
    @SerializedName("registerCompanyId") var registerCompanyId: String,
    @SerializedName("platformOrgId") var platformOrgId: String,
    @SerializedName("source") var source: String = "APP"
)
