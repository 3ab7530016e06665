/*
 * Builds the home screen: it loads home data from the server into a vertical list, and it locates
 * the device with the Baidu LocationClient to show the city and fetch the weather. onCreateView
 * inflates the layout, hides the background image for two channel values, wires pull-to-refresh,
 * sends the home-info request, creates and starts a location client, and asks for location
 * permission when fine location is not granted. The home-info callback either fills the adapter
 * or, on status 100403, clears the stored token and user and opens LoginActivity. The first
 * location fix with a non-empty city goes to the child HomeUserInfoFragment, triggers a weather
 * request and stops the client. mLocClient is replaced on every refresh, so onDestroyView and the
 * permission callback act on whichever client was created last.
 */
package com.bravenix.yitravel.ui.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.bravenix.yitravel.MainActivity
import com.bravenix.yitravel.R
import com.bravenix.yitravel.network.ApiClient
import com.bravenix.yitravel.network.BaseResponse
import com.bravenix.yitravel.network.HomeInfoResult
import com.bravenix.yitravel.network.WeatherInfoRequest
import com.bravenix.yitravel.network.WeatherInfoResult
import com.bravenix.yitravel.ui.home.adapter.RecyclerViewAdapter
import com.bravenix.yitravel.ui.login.LoginActivity
import com.bravenix.yitravel.utils.ManifestUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class HomeFragment : Fragment() {
    /**
     * Reassigned by every initLocationClient call; it is first set in onCreateView, which must run
     * before a refresh, onDestroyView or the permission result touches it.
     */
    lateinit var mLocClient:LocationClient
    private lateinit var homeViewModel:HomeViewModel

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: RecyclerViewAdapter
    lateinit var refreshLayout: RefreshLayout
    lateinit var myListener: MyLocationListenner
    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult.
     */
    private val LOCATION_PERMISSION = 1
    lateinit var bgImgView: AppCompatImageView
    /**
     * The inflated root's context, kept so network callbacks and the location listener can use it
     * after onCreateView returns.
     */
    lateinit var mContext: Context

    /**
     * Assigned only when a home-info response has status 200.
     */
    private lateinit var homeInfo: HomeInfoResult

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel::class.java)

        val root = inflater.inflate(R.layout.fragment_home, container, false)
        mContext = root.context

        bgImgView = root.findViewById(R.id.background_img)
        // Only the values "JIALI" and "LONGJIANG" hide the background image; any other value shows
        // it.
        val channel = ManifestUtils.getMetaData(context, "CHANNEL")
        if(channel.equals("JIALI"))
        {
            bgImgView.visibility = View.GONE
        }
        else if(channel.equals("LONGJIANG"))
        {
            bgImgView.visibility = View.GONE
        }
        else
        {
            bgImgView.visibility = View.VISIBLE
        }


        refreshLayout = root.findViewById(R.id.refreshLayout)
        val classsicsHeader  = ClassicsHeader(this.context).setSpinnerStyle(SpinnerStyle.Translate)
        refreshLayout.setRefreshHeader(classsicsHeader)

        // Pull-to-refresh builds a new client and listener each time, because the listener stops
        // the client once a city has been found; the one before is stopped first.
        refreshLayout.setOnRefreshListener {
            mLocClient.stop()
            initLocationClient()
            // Its callback calls finishRefresh on success and on failure, which is what closes the
            // pull-to-refresh header.
            sendRequestToGetHomeInfo(mContext)
            mLocClient.start()
        }

        recyclerView = root.findViewById(R.id.recyclerView)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        adapter = RecyclerViewAdapter()
        adapter.context = mContext

        recyclerView.adapter = adapter

        // The callback uses refreshLayout and adapter, so this first request stays after both are
        // assigned.
        sendRequestToGetHomeInfo(root.context)

        // The client starts even before permission is granted; if permission is granted later,
        // onRequestPermissionsResult restarts it.
        initLocationClient()

        // Only fine location is checked, but when it is missing both coarse and fine are requested
        // together.
        val permission = root.context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            requestPermissions(
                    arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    ), LOCATION_PERMISSION
            )
        }

        return root
    }

    // Locating started with the view ends with it.
    override fun onDestroyView() {
        mLocClient.stop()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    /**
     * Each call creates a new ApiClient and enqueues getHomeInfo. A missing body or a transport
     * error ends in onFailure, status 200 updates the list, status 100403 logs the user out, and
     * any other status shows the server's msg.
     */
    fun sendRequestToGetHomeInfo(context: Context)
    {

        ApiClient(context).service.getHomeInfo().enqueue(object : Callback<BaseResponse<HomeInfoResult>> {
            override fun onFailure(call: Call<BaseResponse<HomeInfoResult>>, t: Throwable) {

                refreshLayout.finishRefresh()
                Toast.makeText(context, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<BaseResponse<HomeInfoResult>>, response: Response<BaseResponse<HomeInfoResult>>) {
                refreshLayout.finishRefresh()

                // When Retrofit gives no body, the call is routed to onFailure with an
                // HttpException built from the response, so the user still sees the failure toast.
                val response = response.body() ?: return onFailure(call, HttpException(response))

                if (response.status == 200) {
                    // Assumes data is present whenever status is 200.
                    homeInfo = response.data!!
                    adapter.updateHomeInfo(homeInfo)
                    adapter.notifyDataSetChanged()
                }
                else if(response.status == 100403)
                {
                    // commit writes synchronously, so token and user are cleared before
                    // LoginActivity starts.
                    val sharedPreferences = mContext.getSharedPreferences("com.1trips.data", Activity.MODE_PRIVATE)
                    var editor = sharedPreferences.edit()
                    editor.putString("token", null)
                    editor.putString("user", null)
                    editor.commit()

                    val intent = Intent(context, LoginActivity::class.java)
                    startActivity(intent)
                    // Closes the task's activities through the held MainActivity reference, so
                    // back does not return to this screen.
                    MainActivity.Main.activity.finishAffinity()
                }
                else {
                    Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Each call makes a new listener and client, sets the options, registers the listener and
     * starts the client. With a 1000 ms scan span, fixes keep arriving every second until the
     * listener stops the client.
     */
    fun initLocationClient()
    {
        myListener = MyLocationListenner()
        mLocClient = LocationClient(this.context)
        val option = LocationClientOption()

        option.setOpenGps(true)

        // 可选，GPS 有效时按固定频率输出 GPS 结果
        option.setLocationNotify(true)

        // 可选，设置返回定位结果坐标系，bd09ll 为百度经纬度
        option.setCoorType("bd09ll")

        // 高精度定位模式，发起定位请求的间隔时间为 1000ms
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        option.setScanSpan(1000)

        // 可选，是否需要新版本的逆地理编码结果，并返回地址信息
        option.isNeedNewVersionRgc = true
        // The address is required, because the listener acts only when location.city is non-empty;
        // without it the client would keep running.
        option.setIsNeedAddress(true)

        // Wi-Fi 缓存超时时间 5 分钟
        option.setWifiCacheTimeOut(5 * 60 * 1000)

        mLocClient.setLocOption(option)
        mLocClient.registerLocationListener(myListener)
        mLocClient.start()
    }

    /**
     * location is the "latitude,longitude" string built by the listener. fragment must be a
     * HomeUserInfoFragment, because the success branch casts it. Failures and missing bodies end
     * in the empty onFailure, so nothing is shown to the user.
     */
    fun sendRequestToGetWeatherInfo(location: String, context: Context, fragment: Fragment)
    {
        var weatherInfoRequest =
            WeatherInfoRequest(
                location
            )

        ApiClient(context).service.getWeatherInfo(weatherInfoRequest).enqueue(object : Callback<BaseResponse<WeatherInfoResult>> {
            override fun onFailure(call: Call<BaseResponse<WeatherInfoResult>>, t: Throwable) {

            }

            override fun onResponse(call: Call<BaseResponse<WeatherInfoResult>>, response: Response<BaseResponse<WeatherInfoResult>>) {
                val body = response.body() ?: return onFailure(call, HttpException(response))

                if (body.status == 200 && body.data!=null) {
                    val data = body.data!!
                    var now = data.now
                    var weatherInfoFragment = fragment as HomeUserInfoFragment
                    weatherInfoFragment.updateWeatherInfo(now)
                }
                else {

                    // Reached for a non-200 status, or for status 200 with null data; the server's
                    // msg is shown.
                    Toast.makeText(context, body.msg, Toast.LENGTH_SHORT).show()
                }
            }

        })
    }


    // if the user accepts the permission, restart locating
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        when (requestCode) {
            LOCATION_PERMISSION -> {
                // 权限被授予
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                    // Restarts whichever client was created last.
                    mLocClient.restart()
                } else {
                    Toast.makeText(this.mContext, "拒绝定位权限，会导致无法使用定位功能，开启请至系统设置中", Toast.LENGTH_LONG).show()
                }
            }
            else -> {}
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * An inner class so it can reach childFragmentManager, mContext and mLocClient of the
     * fragment.
     */
    inner class MyLocationListenner : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            if (location == null) {
                return
            }

            val locationCity = location.city
            val latitude = location.latitude
            val longitude = location.longitude
            val fragment = childFragmentManager.findFragmentById(R.id.home_userinfo_fragment)
            // Fixes without a city are ignored and locating continues. The first fix with a city,
            // for example latitude 39.9 and longitude 116.4, shows the city, requests weather for
            // "39.9,116.4" and stops the client.
            if (null != locationCity && locationCity.isNotEmpty()) {
                (fragment as HomeUserInfoFragment).updateLocationCityInfo(locationCity)
                val location: String = "$latitude,$longitude"
                sendRequestToGetWeatherInfo(location, mContext, fragment)
                // Stopping here limits each start to one weather request.
                mLocClient.stop()
            }
        }
    }
}
