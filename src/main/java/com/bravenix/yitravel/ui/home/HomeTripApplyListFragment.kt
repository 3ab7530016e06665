/*
 * Inflates the trip-application list layout and keeps references to its banner pager, page
 * indicator and details button. The three fields are lateinit and are assigned only inside
 * onCreateView, so any code that reads them must run after the view has been created.
 */
package com.bravenix.yitravel.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment

import com.bravenix.yitravel.R
import com.bravenix.yitravel.network.ApplyTrip
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView

class HomeTripApplyListFragment : Fragment() {

    private lateinit var mViewPager: BannerViewPager<ApplyTrip>
    private lateinit var mIndicatorView: IndicatorView
    private lateinit var detailsBtn: Button
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_home_trip_apply_list, container,false)
        mIndicatorView = view.findViewById(R.id.indicator_view)
        detailsBtn = view.findViewById(R.id.details_btn)
        mViewPager = view.findViewById(R.id.banner_view)
        return view
    }
}
