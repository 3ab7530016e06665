/*
 * Sets up the app's main screen, with bottom navigation whose menu, colours and company name
 * depend on the manifest's "CHANNEL" meta-data. It then starts crash reporting and push, and runs
 * three startup tasks in a row: an asynchronous version check, a notification-permission prompt
 * and an asynchronous device-info upload. The version callback stores `appUpdate` before
 * `showAppVersionUpdateAlert` reads it. `companyName` is assigned in `onCreate` before the
 * permission prompt puts it in its message. `Main.activity` exposes the latest created instance
 * statically.
 */
package com.bravenix.yitravel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import cn.jpush.android.api.JPushInterface
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.tencent.bugly.crashreport.CrashReport
import com.bravenix.yitravel.network.ApiClient
import com.bravenix.yitravel.network.AppUpdate
import com.bravenix.yitravel.network.AppVersionInfoRequest
import com.bravenix.yitravel.network.AppVersionInfoResult
import com.bravenix.yitravel.network.BaseResponse
import com.bravenix.yitravel.network.DeviceInfoRequest
import com.bravenix.yitravel.ui.home.AppVersionUpdatePopupView
import com.bravenix.yitravel.utils.DeviceUtils
import com.bravenix.yitravel.utils.ManifestUtils
import java.util.Objects
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : AppCompatActivity() {

    private var popupView: BasePopupView? = null
    /**
     * Filled only by the version-check callback; `showAppVersionUpdateAlert` dereferences it with
     * `!!`, so it must be set before that call.
     */
    private var appUpdate: AppUpdate? = null
    /**
     * Chosen by the channel branch in `onCreate`, which runs before `checkPushSwitchStatus` builds
     * its prompt text from it.
     */
    private var companyName: String = ""

    object Main {
        /**
         * lateinit, so reading it before any `onCreate` throws
         * `UninitializedPropertyAccessException`; every new instance overwrites it with itself.
         */
        lateinit var activity: Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        Main.activity = this

        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        // A null tint list makes the navigation view draw the menu icons with their own colours
        // rather than a tint.
        navView.itemIconTintList = null

        val navController = findNavController(R.id.nav_host_fragment)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.navigation_home, R.id.navigation_approve, R.id.navigation_mine
            )
        )

        // Navigation follows menu item ids, so the menu inflated below needs item ids that match
        // destinations in the navigation graph for a tap to navigate.
        navView.setupWithNavController(navController)

        // Each branch below sets the company name, bar background, text-colour selector and menu;
        // any other value, null included, falls through to the last branch.
        val metaChannel = ManifestUtils.getMetaData(baseContext, "CHANNEL")

        if (metaChannel == "JIALI") {
            companyName = "示例出行一"
            navView.setBackgroundColor(Color.parseColor("#F5F5F5"))

            val colorStateList: ColorStateList =
                resources.getColorStateList(R.drawable.tabbar_textcolor_jiali)
            navView.itemTextColor = colorStateList

            navView.inflateMenu(R.menu.bottom_nav_menu_jiali)
        } else if (metaChannel == "LONGJIANG") {
            companyName = "示例出行二"
            navView.setBackgroundColor(Color.parseColor("#F5F5F5"))

            val colorStateList: ColorStateList =
                resources.getColorStateList(R.drawable.tabbar_textcolor_longjiang)
            navView.itemTextColor = colorStateList

            navView.inflateMenu(R.menu.bottom_nav_menu_longjiang)
        }
        else{
            companyName = "示例出行三"
            navView.setBackgroundColor(Color.parseColor("#4B12FF"))

            val colorStateList: ColorStateList = resources.getColorStateList(R.drawable.tabbar_textcolor)
            navView.itemTextColor = colorStateList

            navView.inflateMenu(R.menu.bottom_nav_menu)
        }


        // 初始化bugly
        CrashReport.initCrashReport(applicationContext)

        // 初始化极光sdk
        JPushInterface.init(applicationContext)

        // Both network calls below return at once via `enqueue`, so the permission prompt can
        // appear before the update popup.
        val context: Context = this@MainActivity

        // 检测app版本
        checkAppVersionInfo(context)

        // 检测推送开关状态
        checkPushSwitchStatus()

        // 上传device设备
        sendRequestToSaveDeviceInfo(context)
    }

    fun checkAppVersionInfo(context: Context) {
        // The installed version name is sent with the platform label so the server can decide
        // whether to return update data.
        var packageInfo = packageManager.getPackageInfo(packageName, 0)
        var versionName = packageInfo.versionName

        val appVersionReq = AppVersionInfoRequest("Android", versionName)
        val call = ApiClient(context).service.appVersion(appVersionReq)
        call.enqueue(object :
            Callback<BaseResponse<AppVersionInfoResult>> {

            override fun onResponse(
                call: Call<BaseResponse<AppVersionInfoResult>>,
                response: Response<BaseResponse<AppVersionInfoResult>>
            ) {
                // A missing body ends the callback quietly, and `onFailure` is empty, so network
                // or HTTP errors never show the popup.
                val rspModel = response.body() ?: return

                if (rspModel.status == 200) {
                    if (rspModel.data != null) {
                        // The data is kept in the field because `showAppVersionUpdateAlert` reads
                        // `appUpdate` instead of taking it as a parameter.
                        appUpdate = rspModel.data!!.appUpdate

                        if (appUpdate != null) {
                            // Retrofit on Android delivers callbacks on the main thread, so the
                            // popup can be shown directly from here.
                            showAppVersionUpdateAlert(context)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse<AppVersionInfoResult>>, t: Throwable) {
            }
        })
    }

    fun showAppVersionUpdateAlert(context: Context) {
        val appVerUpdatePopup = AppVersionUpdatePopupView(context)
        appVerUpdatePopup.appUpdate = appUpdate!!

        // With auto-dismiss, back press and outside touch all turned off, only the custom view
        // itself can close this popup.
        popupView = XPopup.Builder(context)
            .autoDismiss(false)
            .dismissOnBackPressed(false) // 按返回键是否关闭弹窗
            .dismissOnTouchOutside(false)
            .asCustom(appVerUpdatePopup)
            .show()
    }

    // 检测推送开关状态
    private fun checkPushSwitchStatus() {

        val context: Context = this@MainActivity
        var notgificationManager = NotificationManagerCompat.from(context)
        // Reports false when the user has blocked notifications for this app, which triggers the
        // prompt.
        var isOpened = notgificationManager.areNotificationsEnabled()

        // 检测到未打开，则进行弹窗提示
        if (!isOpened) {
            val sureAction = OnConfirmListener {
                val intent = Intent()
                try {
                    // Opens the per-app notification settings screen with both the standard
                    // provider extras and the `app_package`/`app_uid` keys; if `startActivity`
                    // throws, the catch switches the same intent to the app-details screen.
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                    intent.putExtra("android.provider.extra.CHANNEL_ID", applicationInfo.uid)

                    intent.putExtra("app_package", packageName)
                    intent.putExtra("app_uid", applicationInfo.uid)

                    startActivity(intent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()

                    // The intent keeps the extras added above; only its action and data change for
                    // the fallback.
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.putExtra("package", packageName)
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
            }

            // Confirm dialog with an empty title; confirming runs `sureAction`, and the null
            // cancel listener leaves refusing with no extra action.
            XPopup.Builder(context).asConfirm(
                "",
                "您是否授权同意${companyName}，开启此设备的通知权限",
                "拒绝",
                "去开启",
                sureAction,
                null,
                false
            )
                .show()
        }
    }

    // 上传device设备
    fun sendRequestToSaveDeviceInfo(context: Context) {
        // `name` and `model` both come from `getPhoneModel`, so the request carries the same value
        // twice.
        var name = DeviceUtils.getPhoneModel()
        var osType = "android"
        var osVersion = DeviceUtils.getBuildVersion()
        var model = DeviceUtils.getPhoneModel()
        var brand = DeviceUtils.getPhoneBrand()
        var deviceId = DeviceUtils.getDeviceId(context)

        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)

        // The push registration id travels with the device record.
        val registerID = JPushInterface.getRegistrationID(this)
        // Each call re-reads and re-parses the stored user JSON; a missing key throws from
        // `getString`, and nothing here catches it, so it reaches `onCreate`.
        var uid = getUserInfoWithKey("uid")
        var userPhoneInfo = getUserInfoWithKey("phoneNum")

        val deviceReq = DeviceInfoRequest(
            uid,
            name,
            osType,
            osVersion,
            model,
            brand,
            deviceId,
            deviceId,
            "",
            userPhoneInfo,
            registerID
        )

        // The outcome is only printed to standard output; nothing is retried or stored.
        val call = ApiClient(context).service.saveDeviceInfo(deviceReq)

        call.enqueue(object : Callback<BaseResponse<Objects>> {
            override fun onResponse(
                call: Call<BaseResponse<Objects>>,
                response: Response<BaseResponse<Objects>>
            ) {
                var rspModel = response.body()

                // A null body or any status other than 200 counts as a failed upload.
                if (rspModel != null && rspModel.status == 200) {
                    System.out.print("设备信息上传成功")
                } else {
                    System.out.print("设备信息上传失败")
                }
            }

            override fun onFailure(call: Call<BaseResponse<Objects>>, t: Throwable) {
                System.out.print("设备信息上传失败")
            }
        })
    }

    /**
     * Reads the JSON text stored under "user" in the private preferences file and returns the
     * named field as a string.
     */
    fun getUserInfoWithKey(key: String): String {
        val sharedPreferences: SharedPreferences =
            getSharedPreferences("com.1trips.data", MODE_PRIVATE)
        val userInfo = sharedPreferences.getString("user", "")

        val jsonObject = JSONObject(userInfo)
        return jsonObject.getString(key)
    }
}
