/*
 * Carries a response payload that Gson fills from JSON, binding each property to the wire key
 * named in its @SerializedName annotation.
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

/**
 * The JSON key combineTravelInfoList fills travelInfoList, and advList, typed List<Any>, gets
 * Gson's generic values per element, such as maps, strings or doubles.
 */
data class HomeInfoResult(
    @SerializedName("beControl")
    var beControl: String,
    @SerializedName("advList")
    var advList: List<Any>,
    @SerializedName("approvalNum")
    var approvalNum: Int,
    @SerializedName("messageNum")
    var messageNum: Int,
    @SerializedName("notice")
    var notice: String,
    @SerializedName("applyTripList")
    var applyTripList: List<ApplyTrip>,
    @SerializedName("combineTravelInfoList")
    var travelInfoList: List<CombineTravelInfo>,
    @SerializedName("supportOnBusiness")
    var supportOnBusiness: SupportOnBusiness
)
