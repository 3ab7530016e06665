/*
 * Body for ApiService.appVersion, sending the device type and current version name.
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

data class AppVersionInfoRequest(
    @SerializedName("deviceType")
    var deviceType: String,
    @SerializedName("versionName")
    var versionName: String
)
