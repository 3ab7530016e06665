/*
 * Payload of the appVersion call, wrapping one AppUpdate under key appUpdate.
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

data class AppVersionInfoResult(
    @SerializedName("appUpdate")
    var appUpdate: AppUpdate
)
