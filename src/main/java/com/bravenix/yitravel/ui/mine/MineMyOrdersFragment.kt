/*
 * Builds the "my orders" panel with four entries: flight, hotel, train and application approvals.
 * Tapping an entry opens YiWebViewActivity and passes a relative route in its "url" extra. The
 * four icons are chosen by the CHANNEL manifest meta-data. All wiring happens in onCreateView, and
 * each icon field is assigned before the channel block sets its image.
 */
package com.bravenix.yitravel.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.bravenix.yitravel.R
import com.bravenix.yitravel.dsbridge.YiWebViewActivity
import com.bravenix.yitravel.utils.ManifestUtils

class MineMyOrdersFragment : Fragment() {
    /**
     * These lateinit fields are set only in onCreateView, so reading them before the view is
     * created throws UninitializedPropertyAccessException.
     */
    private lateinit var flightIconImgView: ImageView
    private lateinit var hotelIconImgView: ImageView
    private lateinit var trainIconImgView: ImageView
    private lateinit var applyIconImgView: ImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_mine_my_orders, container, false)
        flightIconImgView = rootView.findViewById(R.id.flight_order_icon)
        rootView.findViewById<LinearLayout>(R.id.flight_order_item).setOnClickListener {
            // The Intent is built when the user taps, using the fragment's context at that moment.
            val intent = Intent(context, YiWebViewActivity::class.java)
            // The extra holds a route such as "home/flightbook" rather than a full URL, under the
            // key "url".
            intent.putExtra("url", "home/flightbook")
            startActivity(intent)
        }
        hotelIconImgView = rootView.findViewById(R.id.hotel_order_icon)
        rootView.findViewById<LinearLayout>(R.id.hotel_order_item).setOnClickListener {
            val intent = Intent(context, YiWebViewActivity::class.java)
            intent.putExtra("url", "home/hotelbook")
            startActivity(intent)
        }
        trainIconImgView = rootView.findViewById(R.id.train_order_icon)
        rootView.findViewById<LinearLayout>(R.id.train_order_item).setOnClickListener {
            val intent = Intent(context, YiWebViewActivity::class.java)
            intent.putExtra("url", "home/trainbook")
            startActivity(intent)
        }
        applyIconImgView = rootView.findViewById(R.id.apply_order_icon)
        rootView.findViewById<LinearLayout>(R.id.apply_order_item).setOnClickListener {
            val intent = Intent(context, YiWebViewActivity::class.java)
            // Unlike the three "home/" routes, this entry points at the "application/" path.
            intent.putExtra("url", "application/applyApprovesMy")
            startActivity(intent)
        }
        // Icons depend on the build channel from the manifest meta-data
        val channel: String = ManifestUtils.getMetaData(context, "CHANNEL")
        // The match is exact and case-sensitive, so a value like "jiali" or any other name falls
        // through to the default icons.
        if (channel == "JIALI") {
            flightIconImgView.setImageResource(R.mipmap.mine_flight_order_jiali)
            hotelIconImgView.setImageResource(R.mipmap.mine_hotel_order_jiali)
            trainIconImgView.setImageResource(R.mipmap.mine_train_order_jiali)
            applyIconImgView.setImageResource(R.mipmap.mine_apply_order_jiali)
        } else if (channel == "LONGJIANG") {
            flightIconImgView.setImageResource(R.mipmap.mine_flight_order_longjiang)
            hotelIconImgView.setImageResource(R.mipmap.mine_hotel_order_longjiang)
            trainIconImgView.setImageResource(R.mipmap.mine_train_order_longjiang)
            applyIconImgView.setImageResource(R.mipmap.mine_apply_order_longjiang)
        } else {
            flightIconImgView.setImageResource(R.mipmap.mine_flight_order)
            hotelIconImgView.setImageResource(R.mipmap.mine_hotel_order)
            trainIconImgView.setImageResource(R.mipmap.mine_train_order)
            applyIconImgView.setImageResource(R.mipmap.mine_apply_order)
        }
        return rootView
    }
}
