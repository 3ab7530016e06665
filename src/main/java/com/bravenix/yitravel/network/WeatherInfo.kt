/*
 * Holds current weather readings that Gson maps from snake_case JSON keys, which is why the
 * property names keep those underscores.
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

data class WeatherInfo(
    @SerializedName("feels_like") var feels_like: Int,
    @SerializedName("rh") var rh: Int,
    @SerializedName("temp") var temp: Int,
    @SerializedName("text") var text: String,
    @SerializedName("uptime") var uptime: String,
    @SerializedName("wind_class") var wind_class: String,
    @SerializedName("wind_dir") var wind_dir: String
)
