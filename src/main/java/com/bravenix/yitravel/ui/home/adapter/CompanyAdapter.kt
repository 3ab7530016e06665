/*
 * Lists company names, one per row, and passes the tapped row's CompanyInfo to a registered
 * listener. Callers must set context before any rows are created and supply data through
 * updateCompanyList.
 */
package com.bravenix.yitravel.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bravenix.yitravel.R
import com.bravenix.yitravel.network.CompanyInfo

class CompanyAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Read in onCreateViewHolder. If it is unset, inflating the first row throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    var companyList: List<CompanyInfo> = ArrayList()

    var mOnItemClickListener: IKotlinItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: IKotlinItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface IKotlinItemClickListener {
        fun onItemClickListener(companyInfo: CompanyInfo);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.fragement_register_company_item,parent,false)
        return BaseViewHolder.createViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val companyName = holder.itemView.findViewById<TextView>(R.id.company_name_tv)
        companyName.text = companyList[position].companyName
        // The lambda captures the position at bind time and indexes companyList when tapped. With
        // no listener registered, the tap does nothing.
        companyName.setOnClickListener {
            mOnItemClickListener?.onItemClickListener(companyList[position])
        }
    }

    override fun getItemCount(): Int {
        return companyList.size;
    }

    /**
     * Only replaces the reference. Rows redraw only after the caller notifies the adapter.
     */
    public fun updateCompanyList(companyList: List<CompanyInfo>){
        this.companyList = companyList;
    }

}
