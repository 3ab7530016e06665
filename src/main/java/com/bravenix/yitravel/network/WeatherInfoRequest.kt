/*
 * Carries a location string for Gson serialization, with source defaulting to "APP".
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

data class WeatherInfoRequest(
    @SerializedName("location") var location: String,
    @SerializedName("source") var source: String = "APP"
)
