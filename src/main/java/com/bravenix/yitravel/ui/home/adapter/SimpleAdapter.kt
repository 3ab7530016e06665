/*
 * Binds trip applications into banner pages, showing the title, dates, trip length in days and
 * traveler names, and opens a web view detail page when a page is tapped. createAdapter must be
 * called first, since getLayoutId and addUsersView read the context and inflater it sets. The
 * CHANNEL meta-data picks both the page layout and how names are shown.
 */
package com.bravenix.yitravel.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bravenix.yitravel.R
import com.bravenix.yitravel.dsbridge.YiWebViewActivity
import com.bravenix.yitravel.network.ApplyTrip
import com.bravenix.yitravel.utils.ManifestUtils
import com.zhpan.bannerview.BaseBannerAdapter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

open class SimpleAdapter : BaseBannerAdapter<ApplyTrip>() {

    lateinit var context: Context

    lateinit var layoutInflater: LayoutInflater;
    fun createAdapter(context: Context) :SimpleAdapter{
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context)
        return this;
    }

    override fun getLayoutId(viewType: Int): Int {
        var channel: String? = ManifestUtils.getMetaData(context,"CHANNEL")
        when(channel){
            "JIALI"->{
                return R.layout.fragment_home_apply_banner_item2
            }
            "LONGJIANG"->{
                return R.layout.fragment_home_apply_banner_item2
            }
            else->{
                return R.layout.fragment_home_apply_banner_item
            }
        }
    }
    /**
     * data must be non-null, because the first line dereferences it with !!. Empty or null dates
     * leave their fields unset.
     */
    override fun bindData(holder: com.zhpan.bannerview.BaseViewHolder<ApplyTrip>?, data: ApplyTrip?, position: Int, pageSize: Int) {
        holder?.setText(R.id.title,data!!.title);
        if(data?.startDate !=null && data?.startDate!!.isNotEmpty()) {
            // Expects yyyy-MM-dd: the parts become [yyyy, MM, dd] and are shown as MM/dd and yyyy.
            // A value with fewer than three parts throws IndexOutOfBoundsException.
            var startData = data.startDate.split("-");
            holder?.setText(R.id.start_date, "${startData[1]}/${startData[2]}")
            holder?.setText(R.id.start_year, "${startData[0]}")
        }
        if(data?.endDate !=null && data?.endDate!!.isNotEmpty()) {
            var endData = data.endDate.split("-");
            holder?.setText(R.id.end_date, "${endData[1]}/${endData[2]}")
            holder?.setText(R.id.end_year, "${endData[0]}")
        }
        val format = SimpleDateFormat("yyyy-MM-dd")
        // Both dates parse as midnight in the Asia/Shanghai zone. A string that doesn't match the
        // pattern throws ParseException.
        format.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        // The count is shown only when both dates exist. It counts calendar-day changes, so a trip
        // that starts and ends on the same day shows 0天.
        if(data?.startDate !=null && data?.startDate!!.isNotEmpty() && data?.endDate !=null && data?.endDate!!.isNotEmpty()) {
            val date1: Date = format.parse(data.startDate)
            val date2: Date = format.parse(data.endDate)
            var differetData =differentDays(date1,date2)
            holder?.setText(R.id.cross_day, "${differetData}天")
        }
        addUsersView(holder?.findViewById(R.id.users_list),data)
        holder?.itemView?.setOnClickListener {
            val intent = Intent(context, YiWebViewActivity::class.java)
            // taskId fills both the taskId and the orderNumber parameters of the detail path
            // passed in the url extra.
            intent.putExtra("url","application/applicationDetail?taskId=${data!!.taskId}&orderNumber=${data!!.taskId}");
            context.startActivity(intent);
        }
    }

    /**
     * Clears the container first so a recycled page keeps no names from an earlier bind, then
     * inflates one row per name. An empty list adds nothing.
     */
    fun addUsersView(usersView: LinearLayout?, data: ApplyTrip?) {
        usersView?.removeAllViews();
       for (i in 0..data!!.names.size-1)
       {
           val itemView = layoutInflater.inflate(R.layout.fragment_home_apply_users,null,false)
           val userIcon = itemView.findViewById<ImageView>(R.id.user_gray_icon)
           val userName = itemView.findViewById<TextView>(R.id.user_name)
           var tempName = data.names[i]
           // For the two listed channels, names after the first gain a leading 、 so they read as
           // A、B、C. Other channels show the bare name beside its icon.
           tempName = if (i == 0) tempName else "、$tempName"
           var channel: String? = ManifestUtils.getMetaData(context,"CHANNEL")
           when(channel){
               "JIALI"->{
                   userIcon.visibility = View.GONE
                   userName.text = tempName
               }
               "LONGJIANG"->{
                   userIcon.visibility = View.GONE
                   userName.text = tempName
               }
               else->{
                   userIcon.visibility = View.VISIBLE
                   userName.text = data.names[i]
               }
           }
           usersView?.addView(itemView);
       }
    }

    /**
     * Ignores time of day: adds a full year length for each year from fromYear up to toYear, then
     * the day-of-year difference. For example, day 360 of a non-leap year to day 5 of the next
     * gives 365 + (5 − 360) = 10.
     */
    fun differentDays(beforeDate: Date, afterDate: Date): Int {
        val fromCalendar = Calendar.getInstance()
        fromCalendar.time = beforeDate
        val toCalendar = Calendar.getInstance()
        toCalendar.time = afterDate
        val fromDay = fromCalendar[Calendar.DAY_OF_YEAR]
        val toDay = toCalendar[Calendar.DAY_OF_YEAR]
        val fromYear = fromCalendar[Calendar.YEAR]
        val toYear = toCalendar[Calendar.YEAR]
        return if (fromYear == toYear) {
            toDay - fromDay
        } else {
            var day = 0
            for (i in fromYear until toYear) {
                // Gregorian leap rule: 2000 gives 366 and 1900 gives 365.
                day += if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    366
                } else {
                    365
                }
            }
            day + (toDay - fromDay)
        }
    }
}
