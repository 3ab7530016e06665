/*
 * Picks the logo from the CHANNEL manifest entry, then posts one delayed step to the main looper
 * that chooses the next screen and finishes the splash, so Back does not return to it. The token
 * is read when the 1000 ms delay ends, not when the screen is created, so a login stored during
 * that second still counts.
 */
package com.bravenix.yitravel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.ImageView

import com.bravenix.yitravel.ui.login.LoginActivity
import com.bravenix.yitravel.utils.ManifestUtils

/**
 * The launcher: shows the splash for a moment, then opens the main screen when a login token is
 * stored, else the login screen.
 */
class SplashActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val logoImgView: ImageView = findViewById(R.id.app_logo)
        // getMetaData returns "" for a missing entry or context, so an absent channel falls
        // through to company_logo.
        val channel = ManifestUtils.getMetaData(baseContext, "CHANNEL")
        if (channel == "JIALI") {
            logoImgView.setImageResource(R.mipmap.logo_jiali)
        } else if (channel == "LONGJIANG") {
            logoImgView.setImageResource(R.mipmap.logo_longjiang)
        } else {
            logoImgView.setImageResource(R.mipmap.company_logo)
        }

        Handler(Looper.getMainLooper()).postDelayed({
            // A missing key yields the "" default, which isEmpty treats the same as a stored empty
            // token.
            val token = getSharedPreferences("com.1trips.data", MODE_PRIVATE).getString("token", "")
            if (TextUtils.isEmpty(token)) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else {
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }, 1000)
    }
}
