/*
 * Turns a span of text into a link that opens PolicyActivity, drawn without an underline in the
 * colour set for the build's channel.
 */
package com.bravenix.yitravel.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.bravenix.yitravel.utils.ManifestUtils

internal class TextAgreementClick(private val context: Context) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The channel is read again on every redraw; JIALI and LONGJIANG get their own colours,
        // and every other value gets the default.
        val channel: String = ManifestUtils.getMetaData(context, "CHANNEL")
        if (channel == "JIALI") {
            ds.color = Color.parseColor("#FC3042")
        } else if (channel == "LONGJIANG") {
            ds.color = Color.parseColor("#00A0E9")
        } else {
            ds.color = Color.parseColor("#4599FF")
        }
        ds.isUnderlineText = false
    }

    /**
     * A tap starts PolicyActivity with the context given to the constructor.
     */
    override fun onClick(widget: View) {
        val intent = Intent(context, PolicyActivity::class.java)
        context.startActivity(intent)
    }
}
