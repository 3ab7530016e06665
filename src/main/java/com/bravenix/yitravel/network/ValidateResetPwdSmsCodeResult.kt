/*
 * Holds an account name and a validate token that Gson reads from the JSON keys in its
 * annotations.
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

data class ValidateResetPwdSmsCodeResult(
    @SerializedName("accountName") val accountName: String,
    @SerializedName("validateToken") val validateToken: String
)
