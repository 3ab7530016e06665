/*
 * Receives a login response that Gson maps from JSON, keyed by each @SerializedName.
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

/**
 * Without a no-arg constructor, Gson skips these Kotlin defaults, so missing flags read false from
 * the JVM default while missing strings stay null.
 */
data class LoginResult(
    @SerializedName("accountName")
    var accountName: String,
    @SerializedName("countryCode")
    var countryCode: String,
    @SerializedName("identityShowStr")
    var identityShowStr: String,
    @SerializedName("logined")
    var logined: Boolean = false,
    @SerializedName("noOrgFlag")
    var noOrgFlag: Boolean = false,
    @SerializedName("showManage")
    var showManage: Boolean = false,
    @SerializedName("phoneNum")
    var phoneNum: String,
    @SerializedName("token")
    var token: String,
    @SerializedName("uid")
    var uid: String,
    @SerializedName("userName")
    var userName: String,

    )
