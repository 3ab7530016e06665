/*
 * Gson request body carrying device and OS details and identifiers plus a phone number and
 * registration id, all as required strings.
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

/**
 * SerializedName pins each JSON key, so properties can be renamed without changing the wire
 * format.
 */
data class DeviceInfoRequest(
    @SerializedName("uid") var uid: String,
    @SerializedName("osName") var osName: String,
    @SerializedName("osType") var osType: String,
    @SerializedName("osVersion") var osVersion: String,
    @SerializedName("model") var model: String,
    @SerializedName("brand") var brand: String,
    @SerializedName("deviceId") var deviceId: String,
    @SerializedName("iemi") var iemi: String,
    @SerializedName("mac") var mac: String,
    @SerializedName("phone") var phone: String,
    @SerializedName("registrationId") var registrationId: String
)
