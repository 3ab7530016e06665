/*
 * Holds login credentials that Gson writes out as JSON under each @SerializedName key, with source
 * defaulting to "APP".
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("accountName")
    var accountName: String,
    @SerializedName("pwd")
    var pwd: String,
    @SerializedName("platformOrgId")
    var platformOrgId: String,
    @SerializedName("source")
    var source: String = "APP",
)
