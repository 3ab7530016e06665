/*
 * Wraps an item view in a plain RecyclerView holder. The second factory inflates a layout first
 * and then delegates to the first.
 */
package com.bravenix.yitravel.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object{
        fun createViewHolder(itemView: View): BaseViewHolder {
            return BaseViewHolder(itemView)
        }

        /**
         * attachToRoot is false because RecyclerView attaches the item view itself.
         */
        fun createViewHolder( context: Context,  parent: ViewGroup,  layoutId: Int): BaseViewHolder {
            val itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)
            return createViewHolder(itemView)
        }
    }
}
