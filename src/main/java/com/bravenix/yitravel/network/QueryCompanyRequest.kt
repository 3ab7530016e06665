package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

/**
 * source defaults to "APP".
 */
data class QueryCompanyRequest(
    @SerializedName("companyName")
    var companyName: String,
    @SerializedName("platformOrgId")
    var platformOrgId: String,
    @SerializedName("source")
    var source: String = "APP",
)
