/*
 * Gson envelope pairing a status code and message with a list of T.
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

data class BaseListResponse<T>(
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("data")
    val data: List<T>,
    @SerializedName("msg")
    val msg: String? = null
)
