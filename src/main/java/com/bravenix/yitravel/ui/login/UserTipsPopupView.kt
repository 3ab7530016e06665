/*
 * Shows a centered consent popup whose brand name and confirm-button style depend on the app's
 * CHANNEL manifest metadata, then builds the notice text with clickable spans over the agreement
 * titles. The agree button stores a flag in shared preferences and dismisses the popup, while the
 * cancel button ends the process. All views are looked up in onCreate, so the lateinit fields can
 * be used only after the popup has been created.
 */
package com.bravenix.yitravel.ui.login

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.bravenix.yitravel.R
import com.bravenix.yitravel.utils.ManifestUtils

class UserTipsPopupView(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.fragment_user_tips_alert
    }

    /**
     * Set in onCreate before the notice text is built, because the text interpolates it several
     * times.
     */
    private var companyName = ""
    lateinit var agreeBtn: Button
    lateinit var cancelBtn: Button
    lateinit var tipsContentTv: TextView

    override fun onCreate() {
        super.onCreate()

        agreeBtn = findViewById(R.id.tv_confirm)

        // Any channel value other than the two matched below, including a missing one, falls into
        // the default brand with the blue button.
        val channelString = ManifestUtils.getMetaData(context, "CHANNEL")
        if (channelString == "JIALI") {
            companyName = "甲方旅行"
            agreeBtn.setBackgroundResource(R.drawable.red_button_shape)
        } else if (channelString == "LONGJIANG") {
            companyName = "乙方旅行"
            agreeBtn.setBackgroundResource(R.drawable.qing_button_shape)
        } else {
            companyName = "丙方旅行"
            agreeBtn.setBackgroundResource(R.drawable.blue_button_shape)
        }

        var str =
            "感谢您使用${companyName}！我们非常重视您的个人信息和隐私保护。依据最新的法律要求，我们更新了《隐私政策》。为向您提供更好的旅行服务，在使用我们的产品前，请您仔细阅读《用户协议》和《隐私政策》的所有条款，包括：\n" +
                    " 1、为向您提供包括账户登录、旅游服务预订、交易支付在内的基本功能，我们可能会基于具体业务场景收集您的个人信息；\n" +
                    " 2、我们会基于您的授权来为您提供更好的旅行服务，这些授权包括定位（为您精确推荐附近的优质旅游资源）、设备信息（为保障帐户、交易安全及补偿GPS信号不佳时的定位数据，获取包括IMEI，IMSI在内的设备标识符）、存储空间（减少重复加载，节省您的流量），您有权拒绝或取消这些授权；\n" +
                    " 3、我们会基于先进的技术和管理措施保护您个人信息的安全；\n" +
                    " 4、未经您的同意，我们不会将您的个人信息共享给第三方；\n" +
                    " 5、为向您提供更好的${companyName}会员服务，您同意提供及时、详尽及准确的个人资料；\n" +
                    " 6、您在享用${companyName}会员服务的同时，授权并同意接受${companyName}向您的电子邮件、手机、通讯地址等发送商业信息，包括不限于最新的${companyName}产品信息、促销信息等。若您选择不接受${companyName}提供的各类信息服务，您可以按照${companyName}提供的相应设置拒绝该类信息服务。"
        tipsContentTv = findViewById(R.id.tips_content)
        val style = SpannableStringBuilder()
        style.append(str)
        // 《用户协议》
        val indexYH = str.indexOf("《用户协议》")
        // 《隐私政策》
        val indexYS = str.indexOf("《隐私政策》")
        // Each bracketed title is six characters long, so end = start + 6. Both lookups must find
        // their title, since an indexOf result of -1 would give an invalid span range.
        style.setSpan(TextRuleClick(context), indexYH, indexYH + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(TextAgreementClick(context), indexYS, indexYS + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This covers the second privacy title, which follows the agreement title and one joining
        // character: the agreement title runs from indexYH to indexYH+5, the joining character is
        // at +6, and the privacy title spans +7 to +13. indexYS only finds the earlier occurrence
        // of that title.
        style.setSpan(TextAgreementClick(context), indexYH + 7, indexYH + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置textview的movementMethod属性
        tipsContentTv.movementMethod = LinkMovementMethod.getInstance()
        // The movement method set above is what lets the spans react to taps. Without it the text
        // would show but nothing would be clickable.
        tipsContentTv.text = style

        cancelBtn = findViewById(R.id.tv_cancel)
        // Declining ends the whole process rather than only closing the popup.
        cancelBtn.setOnClickListener {
            System.exit(0)
        }
        agreeBtn.setOnClickListener {
            // commit writes synchronously, so the flag is stored before the popup closes.
            val spfs = context.getSharedPreferences("com.1trips.data", Context.MODE_PRIVATE)
            with(spfs.edit()) {
                putBoolean("user_tips_showed", true)
                commit()
            }

            this.dismiss()
        }
    }
}
