/*
 * Gson model grouping travel entries under one city and a start and end date; all fields are
 * required and mutable.
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

data class CombineTravelInfo(@SerializedName("startDate") var startDate: String,
                            @SerializedName("endDate") var endDate: String,
                            @SerializedName("cityName") var cityName: String,
                            @SerializedName("travelInfoList") var travelInfoList: List<TravelInfo>)
