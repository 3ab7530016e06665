/*
 * Gson fills this pair of an adapter ITEM_TYPE and untyped data.
 */
package com.bravenix.yitravel.ui.home.adapter

import com.google.gson.annotations.SerializedName

data class TableListItem(
        @SerializedName("type") val type: RecyclerViewAdapter.ITEM_TYPE,
        @SerializedName("data") val `data`: Any?)
