/*
 * Trip application record that Gson maps from JSON, each property bound to the key of the same
 * name; dates and times stay as strings, the status comes as both a code and a description, and
 * names holds a list.
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

data class ApplyTrip (
    @SerializedName("applyName")
    var applyName: String,
    @SerializedName("applyStatus")
    var applyStatus: Int,
    @SerializedName("applyStatusDesc")
    var applyStatusDesc: String,
    @SerializedName("applyTime")
    var applyTime: String,
    @SerializedName("endDate")
    var endDate: String,
    @SerializedName("names")
    var names: List<String>,
    @SerializedName("startDate")
    var startDate: String,
    @SerializedName("taskId")
    var taskId: String,
    @SerializedName("title")
    var title: String
)
