/*
 * Gson envelope for one nullable payload; every field has a default, so it builds with no
 * arguments.
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("msg")
    val msg: String? = null
)
