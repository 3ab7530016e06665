/*
 * Shows four menu items, and each one opens YiWebViewActivity with a path in the "url" extra.
 * Flight, hotel and train are gated by homeInfo.supportOnBusiness: a null value or an empty list
 * for that item shows a toast, and otherwise the page opens. Approvals always open. homeInfo is
 * supplied from outside through updateHomeInfo, which must happen before any gated item is tapped.
 */
package com.bravenix.yitravel.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.bravenix.yitravel.R
import com.bravenix.yitravel.dsbridge.YiWebViewActivity
import com.bravenix.yitravel.network.HomeInfoResult

class HomeMenusFragment : Fragment() {
    /**
     * lateinit, so reading it before updateHomeInfo throws UninitializedPropertyAccessException.
     */
    private lateinit var homeInfo: HomeInfoResult


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragement_home_menus, container, false)

        root.findViewById<LinearLayout>(R.id.menu_flight_item).setOnClickListener{
            // A null supportOnBusiness and an empty flight list show the same toast.
            if(homeInfo.supportOnBusiness != null) {
                if(homeInfo.supportOnBusiness.flight.isEmpty())
                {
                    Toast.makeText(context, "机票未开通，请联系企业管理员", Toast.LENGTH_SHORT).show()
                }
                else {
                    val intent = Intent(context, YiWebViewActivity::class.java)
                    // The path is passed as-is; YiWebViewActivity decides how it is loaded.
                    intent.putExtra("url", "flight/book/search")

                    startActivity(intent)
                }
            }
            else{
                Toast.makeText(context, "机票未开通，请联系企业管理员", Toast.LENGTH_SHORT).show()
            }

        }

        // Same gating as flight, using the hotel list.
        root.findViewById<LinearLayout>(R.id.menu_hotel_item).setOnClickListener{
            if(homeInfo.supportOnBusiness != null) {
                if(homeInfo.supportOnBusiness.hotel.isEmpty())
                {
                    Toast.makeText(context, "酒店未开通，请联系企业管理员", Toast.LENGTH_SHORT).show()
                }
                else {
                    val intent = Intent(context, YiWebViewActivity::class.java)
                    intent.putExtra("url", "hotel/book/search")

                    startActivity(intent)
                }
            }
            else
            {
                Toast.makeText(context, "酒店未开通，请联系企业管理员", Toast.LENGTH_SHORT).show()
            }
        }

        // Same gating as flight, using the train list.
        root.findViewById<LinearLayout>(R.id.menu_train_item).setOnClickListener{
            if(homeInfo.supportOnBusiness != null) {
                if (homeInfo.supportOnBusiness.train.isEmpty()) {
                    Toast.makeText(context, "火车票未开通，请联系企业管理员", Toast.LENGTH_SHORT).show()
                } else {
                    val intent = Intent(context, YiWebViewActivity::class.java)
                    intent.putExtra("url", "train/book/search")

                    startActivity(intent)
                }
            }
            else
            {
                Toast.makeText(context, "火车票未开通，请联系企业管理员", Toast.LENGTH_SHORT).show()
            }

        }
        // Not gated and does not read homeInfo, so it works before updateHomeInfo is called.
        root.findViewById<LinearLayout>(R.id.menu_approve_item).setOnClickListener{
            val intent = Intent(context, YiWebViewActivity::class.java)
            intent.putExtra("url", "application/applyApproves")
            startActivity(intent)
        }


        return root
    }


    /**
     * Only replaces the reference; the click listeners read homeInfo when tapped, so a later
     * update applies without rebuilding the view.
     */
    fun updateHomeInfo(homeInfo: HomeInfoResult)
    {
        this.homeInfo = homeInfo
    }
}
