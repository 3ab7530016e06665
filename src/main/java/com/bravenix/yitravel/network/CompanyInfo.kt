/*
 * Gson model of a company: id, code, full and short name, and org id, each a non-null string under
 * its JSON key.
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

data class CompanyInfo(@SerializedName("companyId") var companyId: String,
                       @SerializedName("companyCode") var companyCode: String,
                       @SerializedName("companyName") var companyName: String,
                       @SerializedName("shortName") var shortName: String,
                       @SerializedName("orgId") var orgId: String)
