/*
 * Wraps a single WeatherInfo, which Gson reads from the JSON key "now".
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

data class WeatherInfoResult(
    @SerializedName("now") var now: WeatherInfo
)
