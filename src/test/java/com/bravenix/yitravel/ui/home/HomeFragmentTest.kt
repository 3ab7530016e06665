/*
 * Exercises the home tab of the main screen against a mock server. It covers the row list built
 * from index/home, the header's greeting, logo, location and weather, the menu's booking links,
 * the approvals banner and the day counting behind it. setUp signs in, starts the server and sets
 * the default zone, and tearDown shuts the server and restores the saved zone. start queues three
 * equal replies for the start-up requests and returns the activity with its HomeFragment. The row
 * helpers map each laid-out child of the RecyclerView to its ITEM_TYPE, and openedUrl reads the
 * url extra of the next web container launch. refresh takes the server's expected running request
 * total, not a count of new requests.
 */
package com.bravenix.yitravel.ui.home

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.baidu.location.LocationClient
import com.bravenix.yitravel.MainActivity
import com.bravenix.yitravel.R
import com.bravenix.yitravel.app
import com.bravenix.yitravel.dsbridge.YiWebViewActivity
import com.bravenix.yitravel.network.HomeInfoResult
import com.bravenix.yitravel.network.WeatherInfo
import com.bravenix.yitravel.nextStarted
import com.bravenix.yitravel.prefs
import com.bravenix.yitravel.reply
import com.bravenix.yitravel.setChannel
import com.bravenix.yitravel.signIn
import com.bravenix.yitravel.startServer
import com.bravenix.yitravel.ui.home.adapter.RecyclerViewAdapter
import com.bravenix.yitravel.ui.home.adapter.RecyclerViewAdapter.ITEM_TYPE
import com.bravenix.yitravel.ui.home.adapter.RecyclerViewAdapter.ITEM_TYPE.*
import com.bravenix.yitravel.ui.home.adapter.SimpleAdapter
import com.bravenix.yitravel.ui.login.LoginActivity
import com.bravenix.yitravel.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.constant.RefreshState
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

/** The home tab: the list from index/home, its rows, the header, and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for every row of the list to be laid out
class HomeFragmentTest {
    private lateinit var server: MockWebServer
    /**
     * The zone in force before setUp; tearDown puts it back, so neither setUp's zone nor clockAt's
     * zones outlast a test.
     */
    private val zone = TimeZone.getDefault()

    @Before fun setUp() {
        signIn()
        server = startServer()
        // A device in China: the app parses trip dates in Asia/Shanghai and shows them in the device zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
    }

    @After fun tearDown() {
        server.shutdown()
        TimeZone.setDefault(zone)
    }

    /**
     * One trip to Shanghai with a flight, a hotel and a train leg, each with its own orderId, in
     * the shape of a combineTravelInfoList element.
     */
    private val shanghai = """{"startDate":"2026-12-20","endDate":"2026-12-22","cityName":"上海","travelInfoList":[
        {"type":"flight","orderId":880001,"flightName":"示例航空","flightType":"EX1234","startTime":"2026-12-20 08:30",
         "arrivalTime":"2026-12-20 10:45","startPort":"首都T3","arrivalPort":"虹桥T2"},
        {"type":"hotel","orderId":880002,"hotelName":"上海示例大酒店","liveDay":2,"roomType":"高级大床房"},
        {"type":"train","orderId":880003,"trainName":"G2","seatName":"二等座","startTime":"2027-01-05 09:00",
         "arrivalTime":"2027-01-05 13:28","startPort":"上海虹桥","arrivalPort":"北京南"}]}"""
    private val trips = "[$shanghai]"

    /**
     * Builds one applyTripList element; its id fills taskId and the title, and the banner tests
     * find it again in the opened detail URL.
     */
    private fun applyTrip(id: String, desc: String, start: LocalDate, end: LocalDate) =
        """{"applyStatusDesc":"$desc","startDate":"$start","endDate":"$end","names":["张三","李四"],"taskId":"$id","title":"$id 出差"}"""

    /**
     * With beControl 1, flight and train listed in supportOnBusiness and hotel null, the menu test
     * finds flight and train bookable and hotel not. applies and travel fill the two list keys.
     */
    private fun home(applies: String = "[]", travel: String = trips) =
        """{"beControl":"1","advList":["https://img.example/a.png"],"supportOnBusiness":{"flight":["国内机票"],"hotel":null,"train":["火车票"]},
            "applyTripList":$applies,"combineTravelInfoList":$travel}"""

    /** Starts the main screen; its three start-up requests all get data (Gson drops the keys a reply type lacks). */
    private fun start(data: String): Pair<MainActivity, HomeFragment> {
        val before = server.requestCount
        repeat(3) { server.reply(200, data) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // Waiting for three more requests than before lets start run twice on the same server, as
        // the channel test does.
        waitFor { server.requestCount == before + 3 }
        shadowOf(app()).clearNextStartedActivities() // the location permission request
        return activity to host.childFragmentManager.fragments[0] as HomeFragment
    }

    /**
     * Only laid-out children count, which is why the class config asks for a tall screen.
     */
    private fun rows(home: HomeFragment) = (0 until home.recyclerView.childCount).map { home.recyclerView.getChildAt(it) }

    /**
     * A holder's view type is the ordinal of its ITEM_TYPE, so values() maps it back to the
     * constant.
     */
    private fun types(home: HomeFragment) =
        rows(home).map { ITEM_TYPE.values()[home.recyclerView.getChildViewHolder(it).itemViewType] }

    /**
     * Takes the first row of that type; if the type is missing, indexOf gives -1 and the lookup
     * throws.
     */
    private fun row(home: HomeFragment, type: ITEM_TYPE) = rows(home)[types(home).indexOf(type)]

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The page that the app opened in its web container. */
    private fun openedUrl(): String? = nextStarted()?.let {
        assertEquals(YiWebViewActivity::class.java.name, it.component!!.className)
        it.getStringExtra("url")
    }

    private fun refresh(home: HomeFragment, requests: Int) {
        // autoRefresh starts the pull animation; a second of main-looper time lets it fire the
        // reload before the wait on the request total.
        home.refreshLayout.autoRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { server.requestCount == requests }
    }

    @Test fun homeListShowsServerRowsAndRefreshes() {
        // The one application adds the APPROVE banner and the one trip adds a single
        // LAST_TRIPS_ITEM between its top and bottom rows.
        val (_, home) = start(home("[" + applyTrip("T1", "审批中", LocalDate.now(), LocalDate.now()) + "]"))
        waitFor { types(home) == listOf(TRIP_APPLY, MENU, APPROVE, LAST_TRIPS_TOP, LAST_TRIPS_ITEM, LAST_TRIPS_BOTTOM) }
        // The home request is picked out by path from the three start-up requests, and it carries
        // the signed-in token.
        val sent = List(3) { server.takeRequest() }.first { it.path!!.endsWith("index/home") }
        assertEquals("tok", sent.getHeader("token"))

        val trip = row(home, LAST_TRIPS_ITEM)
        // The card shows the trip's month, a start~end day range and the city; each leg becomes
        // one child of the legs list, in list order.
        assertEquals(listOf("2026年12月", "12/20~12/22", "上海"),
            listOf(trip.text(R.id.last_trip_date_tv), trip.text(R.id.last_trip_date_range_tv), trip.text(R.id.last_trip_citys_tv)))
        val legs = trip.findViewById<LinearLayout>(R.id.last_trips_list)
        assertEquals(3, legs.childCount)
        assertEquals(listOf("示例航空", "EX1234", "08:30", "首都T3", "10:45", "虹桥T2"), listOf(R.id.flight_company_name_tv,
            R.id.flight_num_tv, R.id.flight_dep_time_tv, R.id.flight_dep_port_tv, R.id.flight_arr_time_tv,
            R.id.flight_arr_port_tv).map { legs.getChildAt(0).text(it) })
        // The hotel leg joins liveDay and room type into one line; flight and train legs show
        // clock times only, without their dates.
        assertEquals("2晚 高级大床房", legs.getChildAt(1).text(R.id.hotel_content_tv))
        assertEquals(listOf("G2", "二等座", "09:00", "13:28"), listOf(R.id.train_num_tv, R.id.train_seat_tv,
            R.id.train_start_date_tv, R.id.train_end_date_tv).map { legs.getChildAt(2).text(it) })

        // The TRIP_APPLY row opens the user's own applications page in the web container.
        row(home, TRIP_APPLY).performClick()
        assertEquals("application/applyApprovesMy", openedUrl())

        // Pull to refresh asks again and shows the new answer: no applications and no trips now.
        server.reply(200, home(travel = "[]"))
        // Four is the running total: three start-up requests plus this refresh.
        refresh(home, 4)
        // The three start-up requests were already taken above, so this takeRequest yields the
        // refresh request.
        assertTrue(server.takeRequest().path!!.endsWith("corpApi/basic/index/home"))
        waitFor { types(home) == listOf(TRIP_APPLY, MENU, LAST_TRIPS_TOP, LAST_TRIPS_EMPTY, LAST_TRIPS_BOTTOM) }
    }

    @Test fun homeRequestFailuresToastAndExpiredLoginSignsOut() {
        val (activity, home) = start(home())
        // An error code with a message has that message toasted, and the refresh ends with the
        // layout back to None.
        server.reply(500, msg = "服务繁忙")
        refresh(home, 4)
        waitFor { ShadowToast.getTextOfLatestToast() == "服务繁忙" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(RefreshState.None, home.refreshLayout.state)
        // A body that is not JSON, and below a bare HTTP 500, both fall back to the generic
        // failure toast, while the rows already shown stay.
        server.enqueue(MockResponse().setBody("<html>"))
        refresh(home, 5)
        waitFor { ShadowToast.getTextOfLatestToast() == "加载失败，请稍后再试" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(RefreshState.None, home.refreshLayout.state)
        assertEquals(LAST_TRIPS_ITEM, types(home)[3])
        // Clearing toasts keeps the wait below from matching the earlier identical toast.
        ShadowToast.reset()
        server.enqueue(MockResponse().setResponseCode(500))
        refresh(home, 6)
        waitFor { ShadowToast.getTextOfLatestToast() == "加载失败，请稍后再试" }

        // Code 100403 ends the session: token and user are removed from prefs, the main screen
        // finishes and the login screen starts.
        server.reply(100403, msg = "登录已失效，请重新登录")
        refresh(home, 7)
        waitFor { activity.isFinishing }
        assertNull(prefs().getString("token", null))
        assertNull(prefs().getString("user", null))
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test fun headerGreetsAndShowsLocatedCityWeather() {
        // The clock reads 7:30 before the main screen starts, inside the morning greeting's hours.
        clockAt(7)
        val (activity, home) = start(home())
        // The header is a child fragment of the home tab; its view is read once, and the later
        // text waits poll it.
        val header = home.childFragmentManager.findFragmentById(R.id.home_userinfo_fragment)!!.requireView()
        assertEquals(listOf("早上好!", "Hi, 张三"), listOf(header.text(R.id.hello_word), header.text(R.id.user_name)))
        assertEquals(R.mipmap.company_logo,
            shadowOf(header.findViewById<ImageView>(R.id.user_avatar_icon).drawable).createdFromResId)

        // The app asks for the location; the device has a fix in Beijing; the user grants it.
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app().getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER)
            .apply { latitude = 39.9; longitude = 116.4; time = System.currentTimeMillis() })
        // The geocoder is the private one inside the home tab's location client, reached by
        // reflection in geocoder(); its answer gives the city shown.
        shadowOf(geocoder(home)).setFromLocation(listOf(Address(Locale.CHINA).apply { locality = "北京" }))
        server.reply(200, """{"now":{"text":"晴","temp":20,"wind_dir":"东北风"}}""")
        // After the grant, the located coordinates become the weather request's location string,
        // latitude first, as the body check below shows.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))

        waitFor { server.requestCount == 4 }
        // The three start-up requests are skipped, so the next one taken is the weather request.
        repeat(3) { server.takeRequest() }
        val weather = server.takeRequest()
        assertTrue(weather.path!!.endsWith("corpApi/basic/basicData/queryWeather"))
        assertEquals("""{"location":"39.9,116.4","source":"APP"}""", weather.body.readUtf8())
        waitFor { header.text(R.id.weather_info) == "晴 20℃ 东北风" }
        assertEquals("北京", header.text(R.id.user_location))
        // This weather text has an icon, so a bitmap is set, unlike the fog case in the fallback
        // test.
        assertNotNull((header.findViewById<ImageView>(R.id.weathter_icon).drawable as BitmapDrawable).bitmap)
    }

    @Test fun locatingStopsOnRefreshAndWhenTheTabIsLeft() {
        val (activity, home) = start(home())
        // With permissions granted and a geocoder answer ready, neither the refresh nor the switch
        // to the mine tab may leave a location request running.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val beijing = listOf(Address(Locale.CHINA).apply { locality = "北京" })
        shadowOf(geocoder(home)).setFromLocation(beijing)
        server.reply(200, home())
        refresh(home, 4)
        // geocoder(home) reads the client the fragment holds at call time, so it is asked again
        // after the refresh.
        shadowOf(geocoder(home)).setFromLocation(beijing)
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_mine
        shadowOf(Looper.getMainLooper()).idle()
        // A fix arrives after the home tab is gone: neither client is locating any more.
        shadowOf(app().getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER)
            .apply { latitude = 39.9; longitude = 116.4; time = System.currentTimeMillis() })
        // Looper time and a real pause give any weather request a chance to be sent; the total
        // staying at 4 shows none was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Thread.sleep(500) // time for a request to reach the server
        assertEquals(4, server.requestCount)
    }

    private fun geocoder(home: HomeFragment) =
        LocationClient::class.java.getDeclaredField("geocoder").apply { isAccessible = true }.get(home.mLocClient) as Geocoder

    /** Sets the device zone so that the clock reads hour:30 now. */
    private fun clockAt(hour: Int) {
        // Minutes since UTC midnight, 0 to 1439.
        val utc = (System.currentTimeMillis() / 60000 % 1440).toInt()
        // The offset in minutes that makes local time hour:30, folded into -720..719 so it stays
        // within twelve hours either side of UTC. For example, utc 600 (10:00) and hour 7 give 450
        // - 600 = -150, then (-150 + 1440 + 720) % 1440 - 720 = 570 - 720 = -150.
        val offset = ((hour * 60 + 30 - utc) % 1440 + 1440 + 720) % 1440 - 720
        // A SimpleTimeZone built from a raw offset has no daylight rules, so the offset holds for
        // the whole test.
        TimeZone.setDefault(SimpleTimeZone(offset * 60000, "test"))
    }

    @Test fun headerGreetingByHourAndWeatherAndPermissionFallbacks() {
        val (activity, home) = start(home())
        val header = home.childFragmentManager.findFragmentById(R.id.home_userinfo_fragment) as HomeUserInfoFragment
        // Greetings by hour, at the edges of each range.
        val greetings = mapOf(5 to "晚上好!", 6 to "早上好!", 8 to "早上好!", 9 to "上午好!", 10 to "上午好!",
            11 to "中午好!", 13 to "中午好!", 14 to "下午好!", 17 to "下午好!", 18 to "晚上好!")
        // Each hour is set with clockAt before getCurrentTime reads the greeting at hour:30. The
        // table places the edges at 6–8, 9–10, 11–13, 14–17, and 18 through 5 for the evening
        // greeting.
        assertEquals(greetings, greetings.mapValues { clockAt(it.key); header.getCurrentTime() })

        // Weather without an icon of its own keeps the text; a refused weather request toasts.
        header.updateWeatherInfo(Gson().fromJson("""{"text":"雾","temp":-3,"wind_dir":"北风"}""", WeatherInfo::class.java))
        assertEquals("雾 -3℃ 北风", header.requireView().text(R.id.weather_info))
        // The icon view still holds a BitmapDrawable, but without a bitmap.
        assertNull((header.requireView().findViewById<ImageView>(R.id.weathter_icon).drawable as BitmapDrawable).bitmap)
        server.reply(500, msg = "天气服务异常")
        // Calling sendRequestToGetWeatherInfo directly skips locating; the string is sent as the
        // request's location.
        home.sendRequestToGetWeatherInfo("39.9,116.4", activity, header)
        waitFor { ShadowToast.getTextOfLatestToast() == "天气服务异常" }
        server.enqueue(MockResponse().setResponseCode(502)) // no body: the weather stays as it is
        home.sendRequestToGetWeatherInfo("39.9,116.4", activity, header)
        // The wait and the pause let the failed answer come back and be handled before the text is
        // checked.
        waitFor { server.requestCount == 5 }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("雾 -3℃ 北风", header.requireView().text(R.id.weather_info))

        // Refusing the location permission explains what it costs.
        val asked = shadowOf(activity).lastRequestedPermission
        // The request code and permissions come from the app's own earlier request; both answers
        // are denials.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        assertEquals("拒绝定位权限，会导致无法使用定位功能，开启请至系统设置中", ShadowToast.getTextOfLatestToast())
    }

    @Test fun headerAndBackgroundFollowChannel() {
        // For each channel set before the main screen starts, the header logo follows it and the
        // background image is hidden.
        for ((channel, logo) in listOf("JIALI" to R.mipmap.logo_jiali, "LONGJIANG" to R.mipmap.logo_longjiang)) {
            setChannel(channel)
            // start counts from the current total, so the second pass waits for three more
            // requests on the same server.
            val (_, home) = start("{}")
            val header = home.childFragmentManager.findFragmentById(R.id.home_userinfo_fragment)!!.requireView()
            assertEquals(logo, shadowOf(header.findViewById<ImageView>(R.id.user_avatar_icon).drawable).createdFromResId)
            assertEquals(View.GONE, home.bgImgView.visibility)
        }
    }

    @Test fun menuRowOpensEnabledBookingPages() {
        // No replies are queued yet, so the three start-up requests wait at the server until the
        // replies below, and the menu is tried in that gap.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments[0] as HomeFragment
        waitFor { server.requestCount == 3 }
        shadowOf(app()).clearNextStartedActivities() // the location permission request
        // Before the home info arrives nothing is bookable.
        row(home, MENU).findViewById<View>(R.id.menu_flight_item).performClick()
        assertEquals("机票未开通，请联系企业管理员", ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted())

        // The waiting start-up requests are now answered; a TRIP_APPLY row appearing shows the
        // home info has been applied.
        repeat(3) { server.reply(200, home()) }
        waitFor { TRIP_APPLY in types(home) }
        val menu = row(home, MENU)
        // Flight and train are listed in supportOnBusiness and open their search pages; hotel is
        // null there and only toasts.
        menu.findViewById<View>(R.id.menu_flight_item).performClick()
        assertEquals("flight/book/search", openedUrl())
        menu.findViewById<View>(R.id.menu_train_item).performClick()
        assertEquals("train/book/search", openedUrl())
        menu.findViewById<View>(R.id.menu_hotel_item).performClick()
        assertEquals("酒店未开通，请联系企业管理员", ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted())
        menu.findViewById<View>(R.id.menu_approve_item).performClick()
        assertEquals("application/applyApproves", openedUrl())
    }

    @Test fun approvalsBannerPagesShowStatusDaysAndOpenDetail() {
        // Dates are built from today in Asia/Shanghai, the zone setUp sets, so the day counts
        // below agree with the app's.
        val today = LocalDate.now(ZoneId.of("Asia/Shanghai"))
        // T1 starts in 13 days, T2 ended in an earlier year, and T3 runs across today, so each
        // page shows a different status and day count.
        val applies = listOf(applyTrip("T1", "审批中", today.plusDays(13), today.plusDays(15)),
            applyTrip("T2", "已通过", LocalDate.of(2023, 12, 30), LocalDate.of(2024, 1, 2)),
            applyTrip("T3", "已通过", today.minusDays(1), today.plusDays(1)))
        val (_, home) = start(home(applies.joinToString(",", "[", "]")))
        waitFor { APPROVE in types(home) }
        val banner = row(home, APPROVE)
        val pager = banner.findViewById<ViewGroup>(R.id.banner_view).getChildAt(0) as ViewPager2
        // shown reads the banner's status area, which follows the current page, so it is read
        // again after each swipe.
        val shown = { listOf(R.id.apply_status_tv, R.id.apply_tips_tv, R.id.apply_tips_tv2, R.id.apply_left_day_tv, R.id.details_btn)
            .map { banner.text(it) } }
        // page finds the current item's view inside ViewPager2's inner RecyclerView.
        val page = { (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(pager.currentItem)!! }

        assertEquals(listOf("审批中", "距出行", "还剩", "13", "催审批"), shown())
        val days = banner.findViewById<TextView>(R.id.apply_left_day_tv)
        // The day count must fit inside its view's width.
        assertTrue(days.width >= days.paint.measureText(days.text.toString()))
        // A trip from day 13 to day 15 shows 2天, the day difference between its dates.
        assertEquals(listOf("T1 出差", "2天"), listOf(page().text(R.id.title), page().text(R.id.cross_day)))
        page().performClick()
        assertEquals("application/applicationDetail?taskId=T1&orderNumber=T1", openedUrl())

        swipeTo(pager, 1)
        // An ended trip shows the days since its end date, here 2024-01-02.
        val ended = ChronoUnit.DAYS.between(LocalDate.of(2024, 1, 2), today).toString()
        assertEquals(listOf("已通过", "行程已", "结束", ended, "查看详情"), shown())
        // Dates show month/day with the year on its own line, and 12/30 to 01/02 across the year
        // end counts 3 days.
        assertEquals(listOf("12/30", "2023", "01/02", "2024", "3天"),
            listOf(R.id.start_date, R.id.start_year, R.id.end_date, R.id.end_year, R.id.cross_day).map { page().text(it) })
        banner.findViewById<View>(R.id.details_btn).performClick()
        assertEquals("application/applicationDetail?taskId=T2&orderNumber=T2", openedUrl())

        swipeTo(pager, 2)
        // T3 started yesterday, so the started state shows 1, the days since its start.
        assertEquals(listOf("已通过", "行程已", "开始", "1", "去预订"), shown())

        // A reload with one application shows only that one.
        server.reply(200, home("[" + applyTrip("T4", "已驳回", today.plusDays(3), today.plusDays(4)) + "]"))
        refresh(home, 4)
        waitFor { shown()[0] == "已驳回" }
        // The reload replaces the pages rather than adding to them.
        assertEquals(1, pager.adapter!!.itemCount)
        page().performClick()
        assertEquals("application/applicationDetail?taskId=T4&orderNumber=T4", openedUrl())
    }

    private fun swipeTo(pager: ViewPager2, page: Int) {
        // Smooth scrolls, then idles the looper for a second so the page change and the banner's
        // status update have both run.
        pager.setCurrentItem(page, true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test fun lastTripRowsOpenOrderPages() {
        val (_, home) = start(home())
        waitFor { LAST_TRIPS_ITEM in types(home) }
        val legs = row(home, LAST_TRIPS_ITEM).findViewById<LinearLayout>(R.id.last_trips_list)
        // Each leg opens its order detail with the orderId from its JSON, in leg order.
        val opened = (0..2).map { legs.getChildAt(it).performClick(); openedUrl() }
        assertEquals(listOf("flight/order/detail?orderId=880001", "hotel/order/detail?orderId=880002",
            "train/order/detail?orderId=880003"), opened)
    }

    @Test fun rowOrderFollowsHomeInfo() {
        // Builds the rows with a bare adapter and no activity, from the parsed HomeInfoResult.
        fun order(json: String) = RecyclerViewAdapter().apply {
            updateHomeInfo(Gson().fromJson(json, HomeInfoResult::class.java))
        }.tableItemsList.map { it.type }
        val two = "[$shanghai,$shanghai]"
        val oneApply = "[" + applyTrip("T1", "审批中", LocalDate.now(), LocalDate.now()) + "]"
        // Two trips give two item rows, in list order.
        assertEquals(listOf(TRIP_APPLY, MENU, APPROVE, LAST_TRIPS_TOP, LAST_TRIPS_ITEM, LAST_TRIPS_ITEM, LAST_TRIPS_BOTTOM),
            order(home(oneApply, two)))
        // beControl 3 drops the TRIP_APPLY row but keeps the banner for the application.
        assertEquals(listOf(MENU, APPROVE, LAST_TRIPS_TOP, LAST_TRIPS_ITEM, LAST_TRIPS_BOTTOM),
            order(home(oneApply).replace("\"beControl\":\"1\"", "\"beControl\":\"3\"")))
        assertEquals(listOf(TRIP_APPLY, MENU, LAST_TRIPS_TOP, LAST_TRIPS_EMPTY, LAST_TRIPS_BOTTOM), order(home("[]", "[]")))
        // An empty object has no lists and no beControl, yet gives the same rows as empty lists.
        assertEquals(listOf(TRIP_APPLY, MENU, LAST_TRIPS_TOP, LAST_TRIPS_EMPTY, LAST_TRIPS_BOTTOM), order("{}"))
    }

    @Test fun differentDaysCountsAcrossYearEnds() {
        // SimpleDateFormat parses in the default zone, Asia/Shanghai from setUp.
        val day = SimpleDateFormat("yyyy-MM-dd")
        // Whole days between the dates across year ends and leap years: 2023-12-30 to 2025-01-02
        // is 2 + 366 + 1 = 369, 2000 is a leap year so its span is 366, and 2100 is not so its
        // span is 365.
        val spans = mapOf("2026-03-01" to "2026-03-05" to 4, "2023-12-31" to "2024-01-01" to 1,
            "2024-12-31" to "2025-01-01" to 1, "2023-12-30" to "2025-01-02" to 369, "2000-02-28" to "2001-02-28" to 366,
            "2100-02-28" to "2101-02-28" to 365)
        // Bound references to fresh adapters let one loop check both differentDays against the
        // same table.
        for (count in listOf(RecyclerViewAdapter()::differentDays, SimpleAdapter()::differentDays)) {
            assertEquals(spans, spans.mapValues { (span, _) -> count(day.parse(span.first), day.parse(span.second)) })
        }
    }
}
