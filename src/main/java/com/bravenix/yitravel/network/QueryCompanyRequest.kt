package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

/**
 * validateToken is sent under the JSON key "companyName"; source defaults to "APP".
 */
data class QueryCompanyRequest(
    @SerializedName("companyName")
    var validateToken: String,
    @SerializedName("platformOrgId")
    var platformOrgId: String,
    @SerializedName("source")
    var source: String = "APP",
)
