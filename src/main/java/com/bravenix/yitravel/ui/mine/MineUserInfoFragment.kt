/*
 * Shows the signed-in user's greeting and ID, a notice button and an avatar chosen by build
 * channel. User details come from getUserInfo, which parses the saved login JSON from shared
 * preferences each time the view is created.
 */
package com.bravenix.yitravel.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.bravenix.yitravel.R
import com.bravenix.yitravel.dsbridge.YiWebViewActivity
import com.bravenix.yitravel.network.LoginResult
import com.bravenix.yitravel.utils.ManifestUtils

class MineUserInfoFragment : Fragment() {
    private lateinit var usernameTv: TextView
    private lateinit var useridTv: TextView
    private lateinit var avatarImgView: ImageView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_mine_userinfo, container, false)
        usernameTv = rootView.findViewById(R.id.username)
        useridTv = rootView.findViewById(R.id.userid)
        // The name and ID are read once per view creation, so changes saved later appear only when
        // the view is rebuilt.
        val userInfo: LoginResult = getUserInfo()
        // For example, a userName of "Li" displays as "Hi, Li", and a uid of 42 displays as "ID:
        // 42".
        usernameTv.text = "Hi, " + userInfo.userName
        useridTv.text = "ID: " + userInfo.uid
        val noticeBtn: ImageView = rootView.findViewById(R.id.notice_btn)
        noticeBtn.setOnClickListener {
            val intent = Intent(context, YiWebViewActivity::class.java)
            intent.putExtra("url", "home/notice")
            startActivity(intent)
        }
        avatarImgView = rootView.findViewById(R.id.user_avatar)
        // This uses the same two channel names as the orders panel, and every other value shows
        // company_logo.
        val channel: String = ManifestUtils.getMetaData(context, "CHANNEL")
        if (channel == "JIALI") {
            avatarImgView.setImageResource(R.mipmap.logo_jiali)
        } else if (channel == "LONGJIANG") {
            avatarImgView.setImageResource(R.mipmap.logo_longjiang)
        } else {
            avatarImgView.setImageResource(R.mipmap.company_logo)
        }
        return rootView
    }

    // Reads the stored login result JSON from shared preferences
    fun getUserInfo(): LoginResult {
        // The file name and the "user" key must match the place where the login result is written.
        val sp = context?.getSharedPreferences("com.1trips.data", Context.MODE_PRIVATE)
        val userInfoStr = sp?.getString("user", "")
        return Gson().fromJson(userInfoStr, LoginResult::class.java)
    }
}
