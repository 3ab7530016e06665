/*
 * Builds the "mine" tab. Each row either opens the in-app web view on a fixed route, dials the
 * channel customer number, clears embedded browser storage after confirmation, or asks the server
 * whether a newer app version exists. The version check sends the installed versionName and stores
 * any returned update in appUpdate. Only after that does it show a popup that cannot be dismissed
 * and that reads that field. The version label set at creation is overwritten when an update is
 * found. deleteFile removes a file or a whole directory tree depth-first.
 */
package com.bravenix.yitravel.ui.mine

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebStorage
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.bravenix.yitravel.R
import com.bravenix.yitravel.devTool.EnvSwitchKit
import com.bravenix.yitravel.dsbridge.YiWebViewActivity
import com.bravenix.yitravel.network.ApiClient
import com.bravenix.yitravel.network.AppUpdate
import com.bravenix.yitravel.network.AppVersionInfoRequest
import com.bravenix.yitravel.network.AppVersionInfoResult
import com.bravenix.yitravel.network.BaseResponse
import com.bravenix.yitravel.ui.home.AppVersionUpdatePopupView

import java.io.File

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MineFragment : Fragment() {

    private lateinit var mineViewModel: MineViewModel
    /**
     * Set only by a successful version check, and showAppVersionUpdateAlert requires it to be
     * non-null.
     */
    private var appUpdate: AppUpdate? = null
    private lateinit var app_version_tv: TextView
    /**
     * Holds the update popup created by showAppVersionUpdateAlert, which is configured not to
     * dismiss itself.
     */
    private var popupView: BasePopupView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mineViewModel =
            ViewModelProviders.of(this).get(MineViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_mine, container, false)

        val mine_common_info_cell: LinearLayout = root.findViewById(R.id.mine_common_info_cell)
        mine_common_info_cell.setOnClickListener {
            // YiWebViewActivity receives a relative route in the "url" extra rather than a full
            // address. The settings, about and download rows follow the same pattern.
            val intent = Intent(context, YiWebViewActivity::class.java)
            intent.putExtra("url", "home/commonUse")
            startActivity(intent)
        }

        val mine_service_cell: LinearLayout = root.findViewById(R.id.mine_service_cell)
        mine_service_cell.setOnClickListener {
            val intent = Intent()
            intent.action = Intent.ACTION_DIAL;
            // The number comes from EnvSwitchKit for the current channel. ACTION_DIAL only
            // pre-fills the dialer, so no call permission is needed.
            intent.data = Uri.parse("tel:${EnvSwitchKit.getChannelCustomerTel(context)}")
            startActivity(intent)
        }

        val mine_settings_cell: LinearLayout = root.findViewById(R.id.mine_settings_cell)
        mine_settings_cell.setOnClickListener {
            val intent = Intent(context, YiWebViewActivity::class.java)
            intent.putExtra("url", "home/setting")
            startActivity(intent)
        }

        val mine_clear_cell: LinearLayout = root.findViewById(R.id.mine_clear_cell)
        mine_clear_cell.setOnClickListener {
            XPopup.Builder(context)
                .asConfirm("", "是否需要清理内嵌浏览器的缓存数据？") {
                    // Runs only when the user confirms, and clears the data that web pages stored
                    // through JavaScript storage APIs in this app's WebViews.
                    WebStorage.getInstance().deleteAllData();
                }
                .show()
        }
        // Both the context and the package name can be null while the fragment is detached, and in
        // that case info is null.
        val info: PackageInfo? = context?.packageName?.let { context?.getPackageManager()?.getPackageInfo(it, 0) }
        app_version_tv = root.findViewById(R.id.app_version_tv)
        // For example, a versionName of 2.3.1 produces the label 版本v2.3.1.
        app_version_tv.text = "版本v${info?.versionName}"

        val mine_appversion_cell: LinearLayout = root.findViewById(R.id.mine_appversion_cell)
        mine_appversion_cell.setOnClickListener {
            // requireContext throws if the fragment is no longer attached when the row is tapped.
            checkAppVersionInfo(requireContext())
        }

        val mine_aboutus_cell: LinearLayout = root.findViewById(R.id.mine_aboutus_cell)
        mine_aboutus_cell.setOnClickListener {
            val intent = Intent(context, YiWebViewActivity::class.java)
            intent.putExtra("url", "home/about")
            startActivity(intent)
        }

        val mine_download_cell: LinearLayout = root.findViewById(R.id.mine_download_cell)
        mine_download_cell.setOnClickListener {
            val intent = Intent(context, YiWebViewActivity::class.java)
            intent.putExtra("url", "home/download")
            startActivity(intent)
        }
        return root
    }

    /**
     * Works depth-first. Each entry of a directory is removed first, because File.delete fails on
     * a non-empty directory, and the final delete then removes the emptied directory. A path that
     * does not exist is ignored.
     */
    fun deleteFile(file: File) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete()
            } else if (file.isDirectory()) {
                val files = file.listFiles()
                for (i in files) {
                    deleteFile(i)
                }
            }
            file.delete()
        }
    }

    fun checkAppVersionInfo(context: Context) {
        val version: String
        val packageName: String? = context.packageName
        val pkgInfo: PackageInfo? = packageName?.let { context.packageManager?.getPackageInfo(it, 0) }
        // The installed versionName is sent together with the platform string "Android".
        version = pkgInfo!!.versionName

        val appV = AppVersionInfoRequest("Android", version)
        val apiClient = ApiClient(context)
        // enqueue runs the request asynchronously. Retrofit on Android delivers callbacks on the
        // main thread, which lets onResponse update the label and show popups directly.
        apiClient.service.appVersion(appV)
            .enqueue(object : Callback<BaseResponse<AppVersionInfoResult>?> {
                override fun onResponse(
                    call: Call<BaseResponse<AppVersionInfoResult>?>,
                    response: Response<BaseResponse<AppVersionInfoResult>?>
                ) {
                    // Only a body with status 200 and non-null data is acted on. Other statuses
                    // and a null body give the user no feedback.
                    if (response.body()?.status == 200) {
                        if (response.body()!!.data != null) {
                            appUpdate = response.body()!!.data!!.appUpdate
                            // A null appUpdate in a successful response is treated as the current
                            // build, and a short toast reports this.
                            if (appUpdate != null) {
                                app_version_tv.text = "发现新版本"
                                // Must come after the assignment above, because the popup reads
                                // appUpdate with a non-null assertion.
                                showAppVersionUpdateAlert(context)
                            } else {
                                Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }

                override fun onFailure(
                    call: Call<BaseResponse<AppVersionInfoResult>?>,
                    t: Throwable
                ) {

                }
            })
    }

    fun showAppVersionUpdateAlert(context: Context) {
        var view = AppVersionUpdatePopupView(context)
        view.appUpdate = appUpdate!!

        // Back presses and outside touches are disabled and autoDismiss is off, so none of
        // XPopup's standard dismissal paths close this popup.
        popupView = XPopup.Builder(context)
            .autoDismiss(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(view)
            .show();
    }
}
