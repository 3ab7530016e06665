/*
 * Fills the popup from appUpdate when it is created: the version line as "v" plus versionName
 * (1.1.0 shows as v1.1.0), the release notes, a confirm button in the brand's colour that opens
 * downloadUrl in whichever app handles the link, and a cancel button that only dismisses.
 */
package com.bravenix.yitravel.ui.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.bravenix.yitravel.R
import com.bravenix.yitravel.network.AppUpdate
import com.bravenix.yitravel.utils.ManifestUtils

/**
 * The new-version popup. appUpdate must be set before the popup is shown.
 */
class AppVersionUpdatePopupView(context: Context) : CenterPopupView(context) {

    /**
     * lateinit, so reading it in onCreate before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appUpdate: AppUpdate

    override fun getImplLayoutId(): Int {
        return R.layout.fragment_app_version_update_alert
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tv_content).text = "v${appUpdate.versionName}"
        findViewById<TextView>(R.id.tips_content).text = appUpdate.versionInfo

        val confirmBtn: Button = findViewById(R.id.tv_confirm)
        // Same CHANNEL switch as the splash logo; an absent entry reads as "" and gets the blue
        // button.
        val channel = ManifestUtils.getMetaData(context, "CHANNEL")
        if (channel == "JIALI") {
            confirmBtn.setBackgroundResource(R.drawable.red_button_shape)
        } else if (channel == "LONGJIANG") {
            confirmBtn.setBackgroundResource(R.drawable.qing_button_shape)
        } else {
            confirmBtn.setBackgroundResource(R.drawable.blue_button_shape)
        }
        confirmBtn.setOnClickListener {
            // Confirm does not dismiss the popup; it stays up while the link opens.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appUpdate.downloadUrl)))
        }

        // A forced update offers no way to close the popup.
        val cancelBtn: Button = findViewById(R.id.tv_cancel)
        cancelBtn.visibility = if (appUpdate.forceUpdate) View.GONE else View.VISIBLE
        cancelBtn.setOnClickListener {
            this.dismiss()
        }
    }
}
