/*
 * Builds the home screen's RecyclerView list from a HomeInfoResult. updateHomeInfo turns it into
 * an ordered list of TableListItem rows, and getItemViewType maps each row to its ITEM_TYPE
 * ordinal. onCreateViewHolder inflates one layout per type and tints it by the CHANNEL manifest
 * value. Only the APPROVE row and the LAST_TRIPS_ITEM rows are filled in onBindViewHolder: the
 * first feeds an apply-trip banner, and each of the others lists flight, hotel and train views
 * built by the add*TripView helpers. The banner's page callback writes the selected trip and its
 * status into adapter fields, which the details button reads later; context must be set before the
 * first holder is created.
 */
package com.bravenix.yitravel.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.makeramen.roundedimageview.RoundedImageView
import com.bravenix.yitravel.R
import com.bravenix.yitravel.dsbridge.YiWebViewActivity
import com.bravenix.yitravel.network.ApplyTrip
import com.bravenix.yitravel.network.CombineTravelInfo
import com.bravenix.yitravel.network.HomeInfoResult
import com.bravenix.yitravel.network.TravelInfo
import com.bravenix.yitravel.utils.ManifestUtils
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Holds a single set of banner and status fields, so it serves one APPROVE row per list, which is
 * what updateHomeInfo builds.
 */
class RecyclerViewAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Rows in display order. It starts with the four placeholder rows from setupDefaultData and is
     * rebuilt in place by updateHomeInfo; its size is what getItemCount reports.
     */
    var tableItemsList: MutableList<TableListItem> = setupDefaultData()
    /**
     * Used for inflation, manifest lookups and starting activities; because it is lateinit,
     * reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Latest value passed to updateHomeInfo. The menu click handlers and the banner callbacks read
     * it when they fire, so they see whatever value is current at that moment.
     */
    var homeInfo: HomeInfoResult? = null
    /**
     * Assigned when an APPROVE holder is created; the bind step instead looks the banner up in the
     * holder's own view.
     */
    lateinit var bannerViewPager: BannerViewPager<ApplyTrip>
    /**
     * These status views are looked up again from the holder on each APPROVE bind, and the
     * banner's page-selected callback writes into them.
     */
    lateinit var applyStatusLayout: LinearLayout
    lateinit var applyStatusTv: TextView
    lateinit var applyTipsTv: TextView
    lateinit var applyTipsTv2: TextView
    lateinit var applyLeftDayTv: TextView
    lateinit var applyBtn: Button
    /**
     * Trip on the banner page selected last. The details button reads it with !!, so a page
     * selection has to set it before that button is pressed.
     */
    var selectApplyTrip: ApplyTrip? = null

    /**
     * Row kinds. getItemViewType hands RecyclerView the ordinal, and onCreateViewHolder compares
     * against ordinals, so any kind it does not match (LAST_TRIPS_ITEM included) falls to its
     * final branch.
     */
    enum class ITEM_TYPE {
        TRIP_APPLY,
        MENU,
        APPROVE,
        LAST_TRIPS_ITEM,
        LAST_TRIPS_TOP,
        LAST_TRIPS_BOTTOM,
        LAST_TRIPS_EMPTY,
    }

    /**
     * Picks the layout by comparing viewType with ITEM_TYPE ordinals, then applies the channel's
     * resources and attaches the click listeners that need no row data; data-dependent filling
     * happens in onBindViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val inflater = LayoutInflater.from(context)
        if (viewType == ITEM_TYPE.TRIP_APPLY.ordinal) {
            val view = inflater.inflate(R.layout.fragment_home_trip_apply, parent, false)
            // The whole trip-apply card is the tap target; the url extra is a relative page path
            // handed to YiWebViewActivity.
            view.setOnClickListener {
                val intent = Intent(this.context, YiWebViewActivity::class.java)
                intent.putExtra("url","application/applyApprovesMy")
                context.startActivity(intent)
            }
            val applyIcon = view.findViewById<ImageView>(R.id.apply_icon)
            // CHANNEL is read again from manifest metadata for every holder. Only the exact values
            // JIALI and LONGJIANG get their own resources; any other value, null included, takes
            // the default set.
            var channel = ManifestUtils.getMetaData(context,"CHANNEL")
            if (channel == "JIALI") {
                applyIcon.setImageResource(R.mipmap.home_trip_apply_jiali)
            }  else if (channel == "LONGJIANG") {
                applyIcon.setImageResource(R.mipmap.home_trip_apply_longjiang)
            }  else {
                applyIcon.setImageResource(R.mipmap.home_trip_apply)
            }
            return (BaseViewHolder.createViewHolder(view))
        } else if (viewType == ITEM_TYPE.MENU.ordinal) {
            var view = inflater.inflate(R.layout.fragement_home_menus, parent, false)
            var flightIcon = view.findViewById<ImageView>(R.id.home_flight_icon)
            var hotelIcon = view.findViewById<ImageView>(R.id.home_hotel_icon)
            var trainIcon = view.findViewById<ImageView>(R.id.home_train_icon)
            var approveIcon = view.findViewById<ImageView>(R.id.home_approve_icon)
            var channel = ManifestUtils.getMetaData(context,"CHANNEL")
            if (channel == "JIALI") {
                flightIcon.setImageResource(R.mipmap.home_menu_flight_jiali)
                hotelIcon.setImageResource(R.mipmap.home_menu_hotel_jiali)
                trainIcon.setImageResource(R.mipmap.home_menu_train_jiali)
                approveIcon.setImageResource(R.mipmap.home_menu_approve_jiali)
            }  else if (channel == "LONGJIANG") {
                flightIcon.setImageResource(R.mipmap.home_menu_flight_longjiang)
                hotelIcon.setImageResource(R.mipmap.home_menu_hotel_longjiang)
                trainIcon.setImageResource(R.mipmap.home_menu_train_longjiang)
                approveIcon.setImageResource(R.mipmap.home_menu_approve_longjiang)
            }  else {
                flightIcon.setImageResource(R.mipmap.home_menu_flight)
                hotelIcon.setImageResource(R.mipmap.home_menu_hotel)
                trainIcon.setImageResource(R.mipmap.home_menu_train)
                approveIcon.setImageResource(R.mipmap.home_menu_approve)
            }
            var menuFlightItem = view.findViewById<LinearLayout>(R.id.menu_flight_item)
            menuFlightItem.setOnClickListener{

                // errorTxt starts as the not-enabled message and is cleared only when homeInfo,
                // supportOnBusiness and flight are all non-null. Any non-null flight value counts
                // as enabled, whatever it contains, so before updateHomeInfo has run the toast is
                // shown.
                var errorTxt = "机票未开通，请联系企业管理员"
                this.homeInfo?.apply {
                    this.supportOnBusiness?.apply {
                        this.flight?.apply {
                            val intent = Intent(context, YiWebViewActivity::class.java)
                            intent.putExtra("url","flight/book/search")
                            context.startActivity(intent)
                            errorTxt = ""
                        }
                    }
                }

                if (errorTxt.isNotEmpty()) {
                    var toast = Toast.makeText(context, errorTxt, Toast.LENGTH_SHORT)
                    // Shown at the bottom, offset 200 pixels upward.
                    toast.setGravity(Gravity.BOTTOM, 0, 200)
                    toast.show()
                }
            }

            var menuHotelItem = view.findViewById<LinearLayout>(R.id.menu_hotel_item)
            menuHotelItem.setOnClickListener{
                // Same gate as the flight item, keyed on supportOnBusiness.hotel.
                var errorTxt = "酒店未开通，请联系企业管理员"
                this.homeInfo?.apply {
                    this.supportOnBusiness?.apply {
                        this.hotel?.apply {
                            val intent = Intent(this@RecyclerViewAdapter.context, YiWebViewActivity::class.java)
                            intent.putExtra("url","hotel/book/search")
                            context.startActivity(intent)
                            errorTxt = ""
                        }
                    }
                }

                if (errorTxt.isNotEmpty()) {
                    var toast = Toast.makeText(context, errorTxt, Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.BOTTOM, 0, 200)
                    toast.show()
                }
            }

            var menuTrainItem = view.findViewById<LinearLayout>(R.id.menu_train_item)
            menuTrainItem.setOnClickListener{

                // Same gate, keyed on supportOnBusiness.train.
                var errorTxt = "火车票未开通，请联系企业管理员"
                this.homeInfo?.apply {
                    this.supportOnBusiness?.apply {
                        this.train?.apply {
                            val intent = Intent(context, YiWebViewActivity::class.java)
                            intent.putExtra("url","train/book/search")
                            context.startActivity(intent)
                            errorTxt = ""
                        }
                    }
                }

                if (errorTxt.isNotEmpty()) {
                    var toast = Toast.makeText(context, errorTxt, Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.BOTTOM, 0, 200)
                    toast.show()
                }
            }

            var menuApproveItem = view.findViewById<LinearLayout>(R.id.menu_approve_item)
            // The approve entry has no gate and opens the approvals page on every tap.
            menuApproveItem.setOnClickListener{
                val intent = Intent(this.context, YiWebViewActivity::class.java)
                intent.putExtra("url","application/applyApproves")
                context.startActivity(intent)
            }

            return (BaseViewHolder.createViewHolder(view))
        } else if (viewType == ITEM_TYPE.APPROVE.ordinal) {
            val view = inflater.inflate(R.layout.fragment_home_trip_apply_list, parent, false)
            // Also stored in the adapter field, so a later APPROVE holder would overwrite it.
            bannerViewPager = view.findViewById(R.id.banner_view)
            val indicatorView = view.findViewById<IndicatorView>(R.id.indicator_view)

            // The banner is configured once, when the holder is created, and filled from the
            // homeInfo present at that moment (see refreshData below); each bind fills it again.
            setupBannerViewPager(bannerViewPager, indicatorView)

            var applyListL = view.findViewById<LinearLayout>(R.id.apply_list)
            var applyListDotL = view.findViewById<TextView>(R.id.apply_list_dot)
            var applyListTitleTV = view.findViewById<TextView>(R.id.apply_status_title)
            var applyListBtnTV = view.findViewById<Button>(R.id.details_btn)

            // The default branch pairs white title text with the home_apply_list_shape background,
            // while both named channels use dark text on common_white_cell_shape.
            var channel = ManifestUtils.getMetaData(context,"CHANNEL")
            if (channel == "JIALI") {
                applyListDotL.setBackgroundResource(R.drawable.home_dot_shape_jiali)
                applyListTitleTV.setTextColor(Color.parseColor("#333333"))
                applyListBtnTV.setTextColor(Color.parseColor("#FC3042"))
                applyListBtnTV.setBackgroundResource(R.drawable.home_booking_btn_shape_jiali)
                applyListL.setBackgroundResource(R.drawable.common_white_cell_shape)
            } else if (channel == "LONGJIANG") {
                applyListDotL.setBackgroundResource(R.drawable.home_dot_shape_longjiang)
                applyListTitleTV.setTextColor(Color.parseColor("#333333"))
                applyListBtnTV.setTextColor(Color.parseColor("#00A0E9"))
                applyListBtnTV.setBackgroundResource(R.drawable.home_booking_btn_shape_longjiang)
                applyListL.setBackgroundResource(R.drawable.common_white_cell_shape)
            } else {
                applyListDotL.setBackgroundResource(R.drawable.home_dot_shape)
                applyListTitleTV.setTextColor(Color.WHITE)
                applyListBtnTV.setTextColor(Color.parseColor("#333333"))
                applyListBtnTV.setBackgroundResource(R.drawable.home_booking_btn_shape)
                applyListL.setBackgroundResource(R.drawable.home_apply_list_shape)
            }

            return(BaseViewHolder.createViewHolder(view))
        } else if (viewType == ITEM_TYPE.LAST_TRIPS_TOP.ordinal) {
            val view: View = inflater.inflate(R.layout.fragment_home_last_trips_top, parent, false);
            val topL = view.findViewById<LinearLayout>(R.id.apply_list)
            val topDotTV = view.findViewById<TextView>(R.id.last_trips_dot)
            val topTitleTV = view.findViewById<TextView>(R.id.last_trips_title)
            var channel = ManifestUtils.getMetaData(context,"CHANNEL")
            if (channel == "JIALI") {
                topDotTV.setBackgroundResource(R.drawable.home_dot_shape_jiali)
                topTitleTV.setTextColor(Color.parseColor("#333333"))
                topL.setBackgroundResource(R.drawable.home_last_trip_top_shape_jiali)
            } else if (channel == "LONGJIANG") {
                topDotTV.setBackgroundResource(R.drawable.home_dot_shape_longjiang)
                topTitleTV.setTextColor(Color.parseColor("#333333"))
                topL.setBackgroundResource(R.drawable.home_last_trip_top_shape_longjiang)
            } else {
                topDotTV.setBackgroundResource(R.drawable.home_dot_shape)
                topTitleTV.setTextColor(Color.WHITE)
                topL.setBackgroundResource(R.drawable.home_last_trip_top_shape)
            }
            return(BaseViewHolder.createViewHolder(view))
        } else if (viewType == ITEM_TYPE.LAST_TRIPS_BOTTOM.ordinal){
            val view: View = inflater.inflate(R.layout.fragment_home_last_trips_bottom, parent, false);

            val bottomL = view.findViewById<LinearLayout>(R.id.apply_list)
            var channel = ManifestUtils.getMetaData(context,"CHANNEL")
            if (channel == "JIALI") {
                bottomL.setBackgroundResource(R.drawable.home_last_trip_bottom_shape_jiali)
            } else  if (channel == "LONGJIANG") {
                bottomL.setBackgroundResource(R.drawable.home_last_trip_bottom_shape_longjiang)
            } else {
                bottomL.setBackgroundResource(R.drawable.home_last_trip_bottom_shape)
            }

            return(BaseViewHolder.createViewHolder(view))
        } else if (viewType == ITEM_TYPE.LAST_TRIPS_EMPTY.ordinal){
            val view: View = inflater.inflate(R.layout.fragment_home_last_trips_empty, parent, false);
            val bottomL = view.findViewById<LinearLayout>(R.id.apply_list)
            var channel = ManifestUtils.getMetaData(context,"CHANNEL")
            // Both named channels give the empty row a white background, and the default uses a
            // fixed color, the same as the item row in the final branch.
            if (channel == "JIALI") {
                bottomL.setBackgroundColor(Color.WHITE)
            } else if (channel == "LONGJIANG") {
                bottomL.setBackgroundColor(Color.WHITE)
            } else {
                bottomL.setBackgroundColor(Color.parseColor("#155EB3"))
            }
            return(BaseViewHolder.createViewHolder(view))
        } else {
            // The final branch serves LAST_TRIPS_ITEM and any viewType not matched above.
            val view: View = inflater.inflate(R.layout.fragment_home_last_trips_item, parent, false);
            val bottomL = view.findViewById<LinearLayout>(R.id.apply_list)
            var channel = ManifestUtils.getMetaData(context,"CHANNEL")
            if (channel == "JIALI") {
                bottomL.setBackgroundColor(Color.WHITE)
            } else  if (channel == "LONGJIANG") {
                bottomL.setBackgroundColor(Color.WHITE)
            } else {
                bottomL.setBackgroundColor(Color.parseColor("#155EB3"))
            }
            return(BaseViewHolder.createViewHolder(view))
        }
    }

    /**
     * Other row types keep what onCreateViewHolder set and need nothing here.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder.itemViewType == ITEM_TYPE.APPROVE.ordinal) {
            // Looking these up on every bind keeps the adapter fields pointing at the holder now
            // being bound, which the banner callback then writes into.
            applyStatusLayout = holder.itemView.findViewById(R.id.apply_status)
            applyStatusTv = applyStatusLayout.findViewById(R.id.apply_status_tv)
            applyTipsTv = applyStatusLayout.findViewById(R.id.apply_tips_tv)
            applyTipsTv2 = applyStatusLayout.findViewById(R.id.apply_tips_tv2)
            applyLeftDayTv = applyStatusLayout.findViewById(R.id.apply_left_day_tv)
            applyBtn = applyStatusLayout.findViewById(R.id.details_btn)
            // Passes the current apply-trip list to the banner; a null homeInfo or list is passed
            // on as null.
            holder.itemView.findViewById<BannerViewPager<ApplyTrip>>(R.id.banner_view).refreshData(homeInfo?.applyTripList)

            // The listener is replaced on each bind; the url uses the selected trip's taskId for
            // both the taskId and orderNumber parameters.
            applyBtn.setOnClickListener {
                val intent = Intent(this.context, YiWebViewActivity::class.java)

                intent.putExtra("url","application/applicationDetail?taskId="+selectApplyTrip!!.taskId+"&orderNumber="+selectApplyTrip!!.taskId)
                this.context.startActivity(intent)
            }
        } else if (holder.itemViewType == ITEM_TYPE.LAST_TRIPS_ITEM.ordinal) {
            // The cast relies on updateHomeInfo storing each travelInfoList element as the data of
            // its LAST_TRIPS_ITEM row.
            var item = tableItemsList[position].data as CombineTravelInfo
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // Both dates are parsed as midnight in Asia/Shanghai, and shown in that zone too.
            sdf.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
            // parse needs text that begins in yyyy-MM-dd form; text that does not match throws
            // ParseException.
            val start: Date = sdf.parse(item.startDate)
            val end: Date = sdf.parse(item.endDate)

            val dateTV = holder.itemView.findViewById<TextView>(R.id.last_trip_date_tv)
            // The header shows only the year and month of the start date, while the range line
            // below shows month/day for both ends.
            val monthFormat = SimpleDateFormat("yyyy年MM月")
            monthFormat.timeZone = sdf.timeZone
            dateTV.text = monthFormat.format(start)

            val rangeTV = holder.itemView.findViewById<TextView>(R.id.last_trip_date_range_tv)
            val dayFormat = SimpleDateFormat("MM/dd")
            dayFormat.timeZone = sdf.timeZone
            rangeTV.text = "${dayFormat.format(start)}~${dayFormat.format(end)}"

            val citysTV = holder.itemView.findViewById<TextView>(R.id.last_trip_citys_tv)
            citysTV.text = item.cityName

            val cityImage = holder.itemView.findViewById<RoundedImageView>(R.id.city_image_view)

            // Only these four exact city names have their own picture; any other name gets
            // city_common.
            if (item.cityName == "上海") {
                cityImage.setImageResource(R.mipmap.city_shanghai)
            } else if (item.cityName == "北京") {
                cityImage.setImageResource(R.mipmap.city_beijing)
            } else if (item.cityName == "广州") {
                cityImage.setImageResource(R.mipmap.city_guangzhou)
            } else if (item.cityName == "深圳") {
                cityImage.setImageResource(R.mipmap.city_shenzhen)
            } else {
                cityImage.setImageResource(R.mipmap.city_common)
            }

            var tripsL = holder.itemView.findViewById<LinearLayout>(R.id.last_trips_list)
            // Holders are recycled, so trip rows left from the item bound here before are removed
            // first; without this they would pile up.
            tripsL.removeAllViews()

            // Types other than flight, hotel and train add no row.
            for (trip in  item.travelInfoList) {
                if (trip.type == "flight") {
                    addFlightTripView(tripsL, trip)
                } else if (trip.type == "hotel") {
                    addHotelTripView(tripsL, trip)
                } else if (trip.type == "train") {
                    addTrainTripView(tripsL, trip)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return tableItemsList.size
    }

    /**
     * reuse the TableItem type to decide which layout to be shown
     *
     * @param position position
     * @return item type id
     */
    override fun getItemViewType(position: Int): Int {
        return tableItemsList[position].type.ordinal
    }

    /**
     * Configures the banner once per APPROVE holder: first the adapter, paging look and indicator,
     * then the page callbacks that turn a selected trip into status text and a button label.
     */
    private fun setupBannerViewPager(
        viewPager: BannerViewPager<ApplyTrip>,
        indicatorView: IndicatorView
    ) {
        viewPager.apply {
            setAdapter(SimpleAdapter().createAdapter(context))
            setAutoPlay(false)
            setPageMargin(25)
            // multi-page scale style
            setPageStyle(8)
            setRevealWidth(15)
            // scale slide mode
            setIndicatorSlideMode(4)
            setIndicatorSliderRadius(6)
            setIndicatorSliderColor(
                ContextCompat.getColor(viewPager.context,R.color.grayDotColor),
                ContextCompat.getColor(viewPager.context,R.color.colorWhite)
            )
            setIndicatorView(indicatorView)
            create()

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The trip is read from homeInfo's list at selection time, not from the
                    // banner's own data.
                    val selectApplyTrip = this@RecyclerViewAdapter.homeInfo?.applyTripList?.get(position)
                    if (selectApplyTrip != null) {
                        this@RecyclerViewAdapter.applyStatusTv.text = selectApplyTrip.applyStatusDesc
                        this@RecyclerViewAdapter.selectApplyTrip = selectApplyTrip
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        sdf.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
                        if (this@RecyclerViewAdapter.selectApplyTrip != null) {
                            val start: Date = sdf.parse(selectApplyTrip.startDate)
                            val end: Date = sdf.parse(selectApplyTrip.endDate)

                            var days = 0
                            var today = Date()
                            // The three cases depend on where now falls: before the start
                            // midnight, after the end midnight, or in between. For example, a
                            // start on day 105 of the year with today on day 102 of the same year
                            // gives 3 in the first case. With the device in Asia/Shanghai, on the
                            // start day the middle case runs and shows 0, and after midnight on
                            // the end day the ended case runs with 0.
                            if (start.compareTo(today) == 1) {
                                days = differentDays(today, start)
                                this@RecyclerViewAdapter.applyTipsTv.text = "距出行"
                                this@RecyclerViewAdapter.applyTipsTv2.text ="还剩"
                                this@RecyclerViewAdapter.applyBtn.text = "催审批"
                            } else if (today.compareTo(end) == 1) {
                                days = differentDays(end, today)
                                this@RecyclerViewAdapter.applyTipsTv.text = "行程已"
                                this@RecyclerViewAdapter.applyTipsTv2.text ="结束"
                                this@RecyclerViewAdapter.applyBtn.text = "查看详情"
                            } else {
                                days = differentDays(start, today)
                                this@RecyclerViewAdapter.applyTipsTv.text = "行程已"
                                this@RecyclerViewAdapter.applyTipsTv2.text ="开始"
                                this@RecyclerViewAdapter.applyBtn.text = "去预订"
                            }
                            // Each branch sets days, so the count shown matches the labels just
                            // written.
                            this@RecyclerViewAdapter.applyLeftDayTv.text = days.toString()

                        }
                    }
                }
            })
            // Tapping a page opens that trip's detail page, found by position in homeInfo's list;
            // both url parameters again carry taskId.
            setOnPageClickListener { _, position ->
                val applyTrip = this@RecyclerViewAdapter.homeInfo?.applyTripList?.get(position)
                val intent = Intent(this@RecyclerViewAdapter.context, YiWebViewActivity::class.java)
                intent.putExtra("url","application/applicationDetail?taskId="+applyTrip!!.taskId+"&orderNumber="+applyTrip!!.taskId)
                this@RecyclerViewAdapter.context.startActivity(intent)
            }
            refreshData(homeInfo?.applyTripList)
        }
    }

    /**
     * Rebuilds tableItemsList in place, in this order: TRIP_APPLY unless beControl is the string
     * "3", then MENU, APPROVE if there is at least one apply trip, LAST_TRIPS_TOP, one
     * LAST_TRIPS_ITEM per travel info or else a single LAST_TRIPS_EMPTY, and finally
     * LAST_TRIPS_BOTTOM. For example, beControl "1" with two apply trips and three travel infos
     * gives 8 rows. It does not notify the adapter, so the screen changes only after a notify
     * call.
     */
    fun updateHomeInfo(homeInfo: HomeInfoResult) {
        this.homeInfo = homeInfo
        tableItemsList.clear()
        if (homeInfo.beControl != "3") {
            tableItemsList.add(TableListItem((ITEM_TYPE.TRIP_APPLY),null))
        }


        tableItemsList.add(TableListItem(ITEM_TYPE.MENU,null))
        if (homeInfo.applyTripList != null && homeInfo.applyTripList!!.size > 0) {
            // The whole list is stored as this row's data, but binding reads homeInfo instead.
            tableItemsList.add(TableListItem((ITEM_TYPE.APPROVE), homeInfo.applyTripList))
        }
        tableItemsList.add(TableListItem((ITEM_TYPE.LAST_TRIPS_TOP),null))
        if (homeInfo.travelInfoList != null && homeInfo.travelInfoList!!.size > 0) {
            for (travelInfo in homeInfo.travelInfoList!!) {
                tableItemsList.add(TableListItem((ITEM_TYPE.LAST_TRIPS_ITEM), travelInfo))
            }
        } else {
            tableItemsList.add(TableListItem((ITEM_TYPE.LAST_TRIPS_EMPTY),null))
        }
        tableItemsList.add(TableListItem((ITEM_TYPE.LAST_TRIPS_BOTTOM),null))
    }

    /**
     * Placeholder rows shown before any HomeInfoResult arrives. It runs from the property
     * initializer, so it must not touch lateinit fields. beControl "3" with both lists empty
     * yields these same four rows.
     */
    fun setupDefaultData() : MutableList<TableListItem> {
        var tableItemsList: MutableList<TableListItem> = ArrayList()
        tableItemsList.add(TableListItem(ITEM_TYPE.MENU,null))

        tableItemsList.add(TableListItem((ITEM_TYPE.LAST_TRIPS_TOP),null))
        tableItemsList.add(TableListItem((ITEM_TYPE.LAST_TRIPS_EMPTY),null))
        tableItemsList.add(TableListItem((ITEM_TYPE.LAST_TRIPS_BOTTOM),null))
        return tableItemsList
    }

    /**
     * Inflates one flight row and appends it to tripsL only when that is non-null; data, startTime
     * and arrivalTime must all be non-null.
     */
    fun addFlightTripView(tripsL: LinearLayout?, data: TravelInfo?) {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.fragment_home_last_trips_flight, null, false);


        val companyTV = view.findViewById<TextView>(R.id.flight_company_name_tv)
        val flightNumTV = view.findViewById<TextView>(R.id.flight_num_tv)

        val flightDepaTimeTV: TextView = view.findViewById<TextView>(R.id.flight_dep_time_tv)
        val flightDepaPortTV: TextView = view.findViewById<TextView>(R.id.flight_dep_port_tv)

        val flightArrTimeTV: TextView = view.findViewById<TextView>(R.id.flight_arr_time_tv)
        val flightArrPortTV: TextView = view.findViewById<TextView>(R.id.flight_arr_port_tv)

        companyTV.text = data?.flightName
        flightNumTV.text = data?.flightType
        // Shows the segment after the first space, so a date and a time separated by one space
        // display as just the time; a value with no space throws IndexOutOfBoundsException.
        flightDepaTimeTV.text =  data?.startTime!!.split(" ")[1]
        // The !! on data?.startTime smart-casts data to non-null, so the following lines read it
        // without a safe call.
        flightDepaPortTV.text = data.startPort
        flightArrTimeTV.text =  data.arrivalTime!!.split(" ")[1]
        flightArrPortTV.text = data.arrivalPort

        view.setOnClickListener {
            val intent = Intent(this.context, YiWebViewActivity::class.java)
            // A null orderId is written into the url as the text null.
            intent.putExtra("url","flight/order/detail?orderId=${data?.orderId}")
            context.startActivity(intent)
        }

        tripsL?.let {
            tripsL.addView(view)
        }
    }

    /**
     * Builds a hotel row with the hotel name and a line of liveDay nights plus roomType. Unlike
     * the flight and train rows it uses no !!, so null data is accepted and its fields print as
     * null.
     */
    fun addHotelTripView(tripsL:LinearLayout?, data: TravelInfo?) {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.fragment_home_last_trips_hotel, null, false);
        val hotelNameTV = view.findViewById<TextView>(R.id.hotel_title_tv)
        val hotelContentTV = view.findViewById<TextView>(R.id.hotel_content_tv)
        hotelNameTV.text = data?.hotelName
        hotelContentTV.text = "${data?.liveDay}晚 ${data?.roomType}"

        view.setOnClickListener {
            val intent = Intent(this.context, YiWebViewActivity::class.java)
            intent.putExtra("url","hotel/order/detail?orderId=${data?.orderId}")
            context.startActivity(intent)
        }

        tripsL?.let {
            tripsL.addView(view)
        }
    }

    /**
     * Train counterpart of addFlightTripView, with the same non-null and space-split requirements
     * on startTime and arrivalTime.
     */
    fun addTrainTripView(tripsL:LinearLayout?, data: TravelInfo?) {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.fragment_home_last_trips_train, null, false);


        val trainNumTV = view.findViewById<TextView>(R.id.train_num_tv)
        val trainNumDescTV = view.findViewById<TextView>(R.id.train_seat_tv)

        val trainDepaTimeTV: TextView = view.findViewById<TextView>(R.id.train_start_date_tv)
        val trainDepaPortTV: TextView = view.findViewById<TextView>(R.id.train_start_station_tv)

        val trainArrTimeTV: TextView = view.findViewById<TextView>(R.id.train_end_date_tv)
        val trainArrPortTV: TextView = view.findViewById<TextView>(R.id.train_end_station_tv)

        trainNumTV.text = data?.trainName
        trainNumDescTV.text = data?.seatName
        trainDepaTimeTV.text =  data?.startTime!!.split(" ")[1]
        trainDepaPortTV.text = data.startPort
        trainArrTimeTV.text =  data.arrivalTime!!.split(" ")[1]
        trainArrPortTV.text = data.arrivalPort

        view.setOnClickListener {
            val intent = Intent(this.context, YiWebViewActivity::class.java)
            intent.putExtra("url","train/order/detail?orderId=${data?.orderId}")
            context.startActivity(intent)
        }

        tripsL?.let {
            tripsL.addView(view)
        }
    }

    /**
     * Counts the calendar days from beforeDate to afterDate using the year and day-of-year in the
     * device's default time zone, so the time of day is ignored. Within one year the result is the
     * day-of-year difference. Across years it adds the length of each year from beforeYear up to,
     * but not including, afterYear. For example, day 365 of a non-leap year to day 2 of the next
     * year gives 2 - 365 + 365 = 2. If afterDate is the earlier day, the result is negative.
     */
    fun differentDays(beforeDate: Date, afterDate: Date): Int {
        val beforeCalendar = Calendar.getInstance()
        beforeCalendar.time = beforeDate
        val afterCalendar = Calendar.getInstance()
        afterCalendar.time = afterDate
        val beforeDayOfYear = beforeCalendar[Calendar.DAY_OF_YEAR]
        val afterDayOfYear = afterCalendar[Calendar.DAY_OF_YEAR]
        val beforeYear = beforeCalendar[Calendar.YEAR]
        val afterYear = afterCalendar[Calendar.YEAR]
        return if (beforeYear == afterYear) {
            afterDayOfYear - beforeDayOfYear
        } else {
            var tempDays = 0
            for (i in beforeYear until afterYear) {
                // Gregorian leap rule: a year divisible by 4 but not by 100, or divisible by 400,
                // counts 366 days; a year divisible by 100 but not by 400 counts 365.
                tempDays += if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    366
                } else {
                    365
                }
            }
            afterDayOfYear - beforeDayOfYear + tempDays
        }
    }
}
