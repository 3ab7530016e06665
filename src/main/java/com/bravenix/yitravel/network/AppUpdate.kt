/*
 * Update details nested in AppVersionInfoResult: whether the update is mandatory, the new version
 * name, download address and release notes.
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

data class AppUpdate (
    @SerializedName("forceUpdate")
    var forceUpdate: Boolean = false,
    @SerializedName("versionName")
    var versionName: String,
    @SerializedName("downloadUrl")
    var downloadUrl: String,
    @SerializedName("versionInfo")
    var versionInfo: String
)
