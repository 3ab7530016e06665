/*
 * Gson model holding three string lists, read from or written to the JSON keys flight, hotel and
 * train.
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

data class SupportOnBusiness(
    @SerializedName("flight")
    var flight: List<String>,
    @SerializedName("hotel")
    var hotel: List<String>,
    @SerializedName("train")
    var train: List<String>
)
