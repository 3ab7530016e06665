/*
 * Builds the user header: a greeting with the name read from shared preferences, a time-of-day
 * greeting, a logo chosen by channel, and a location and weather line that callers fill in later.
 * onCreateView must run before updateWeatherInfo or updateLocationCityInfo, because both write to
 * lateinit views that it assigns.
 */
package com.bravenix.yitravel.ui.home

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.bravenix.yitravel.R
import com.bravenix.yitravel.network.LoginResult
import com.bravenix.yitravel.network.WeatherInfo
import com.bravenix.yitravel.utils.ManifestUtils

import java.io.IOException
import java.util.Calendar

class HomeUserInfoFragment : Fragment() {

    private lateinit var locationTv: TextView
    private lateinit var weatherIcon: ImageView
    private lateinit var weatherInfoTv: TextView
    private lateinit var usernameTv: TextView
    private lateinit var helloTv: TextView
    private lateinit var logoImgView: ImageView
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_home_userinfo,container,false)
        locationTv = view.findViewById(R.id.user_location)
        weatherIcon = view.findViewById(R.id.weathter_icon)
        weatherInfoTv = view.findViewById(R.id.weather_info)
        usernameTv = view.findViewById(R.id.user_name)
        helloTv = view.findViewById(R.id.hello_word)
        val user = getUserInfo()
        usernameTv.text = "Hi, ${user.userName}"
        helloTv.text = getCurrentTime()
        logoImgView = view.findViewById(R.id.user_avatar_icon)
        // The CHANNEL manifest meta-data picks the logo, and a null or unlisted value falls
        // through to the default logo.
        var channel: String? = ManifestUtils.getMetaData(context,"CHANNEL")
        when(channel){
            "JIALI"->{
                logoImgView.setImageResource(R.mipmap.logo_jiali)
            }
            "LONGJIANG"->{
                logoImgView.setImageResource(R.mipmap.logo_longjiang)
            }
            else->{
                logoImgView.setImageResource(R.mipmap.company_logo)
            }
        }
        return view
    }

    /**
     * The icon comes from an asset named after the weather text, so text X loads X.png. If no such
     * asset exists, the bitmap is null and the icon is cleared.
     */
    fun updateWeatherInfo(info: WeatherInfo){
        val imageName = "${info.text}.png";
        val iconBitmap = getImageFromAssetsFile(context,imageName)
        weatherIcon.setImageBitmap(iconBitmap)
        val showWeatherInfo = "${info.text} ${info.temp}℃ ${info.wind_dir}"
        weatherInfoTv.text = showWeatherInfo
    }
    /**
     * Returns null if the context is null or the asset can't be opened or decoded. An IOException
     * from open is logged and swallowed.
     */
    fun getImageFromAssetsFile(context: Context?, fileName: String): Bitmap? {
        var image: Bitmap? = null
        val am = context?.getResources()?.assets
        try {
            val ims = am?.open(fileName)
            image = BitmapFactory.decodeStream(ims)
            ims?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return image
    }

    fun updateLocationCityInfo(city: String){
        locationTv.text = city
    }

    /**
     * Expects the "user" entry to hold JSON for LoginResult. If the entry or the context is
     * missing, Gson receives an empty string or null instead of an object.
     */
    fun getUserInfo(): LoginResult{
        val sharedPreferences: SharedPreferences? = context?.getSharedPreferences("com.1trips.data", Context.MODE_PRIVATE)
        val user = sharedPreferences?.getString("user", "")
        val gson = Gson()
        return gson.fromJson(user, LoginResult::class.java)
    }

    /**
     * Buckets the 24-hour clock: hours 6–8, 9–10, 11–13 and 14–17 each get their own greeting, and
     * every other hour, such as 5 or 18, gets the last one.
     */
    fun getCurrentTime() : String {
        val c = Calendar.getInstance()
        val hour = c[Calendar.HOUR_OF_DAY]
        if (hour in 6..8) {
            return "早上好!";
        } else if (hour in 9..10) {
            return "上午好!";
        } else if (hour in 11..13) {
            return "中午好!";
        } else if (hour in 14..17) {
            return "下午好!";
        } else {
            return "晚上好!";
        }
    }
}

private fun ImageView.setImageResource(iconBitmap: Bitmap?) {

}
