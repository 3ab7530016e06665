/*
 * Checks the user notice popup shown by the two login screens. Building SmsLoginActivity and then
 * LoginActivity each leaves a showing popup. Each bracketed title in the popup's text is exactly
 * one clickable span, and each span starts its own page. Tapping 同意 closes the popup and sets
 * user_tips_showed in prefs. Later builds of both screens leave latestPopup on the same object, so
 * neither screen shows a new popup. The steps share this state and must run in this order.
 */
package com.bravenix.yitravel.ui.login

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.bravenix.yitravel.R
import com.bravenix.yitravel.clickInPopup
import com.bravenix.yitravel.latestPopup
import com.bravenix.yitravel.nextStarted
import com.bravenix.yitravel.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserTipsPopupViewTest {

    @Test
    fun noticeLinksOpenTermsAndAgreeingStoresIt() {
        // Both login screens show it on first launch.
        Robolectric.buildActivity(SmsLoginActivity::class.java).setup()
        assertTrue(latestPopup()!!.isShowing)
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        val popup = latestPopup()!!
        assertTrue(popup.isShowing)
        val tips = popup.findViewById<TextView>(R.id.tips_content)
        val text = tips.text as Spanned
        // Each title is a link covering exactly the title: 《用户协议》 once, 《隐私政策》 twice.
        val opens = mapOf("《用户协议》" to AgreementActivity::class.java, "《隐私政策》" to PolicyActivity::class.java)
        // findAll gives a lazy sequence, so the asserts and clicks inside map run only when
        // count() walks it. Example: 《用户协议》 matching once and 《隐私政策》 twice gives counts [1, 2], in
        // the order of the map's keys.
        val counts = opens.keys.map { title ->
            Regex(title).findAll(text).map { match ->
                val spans = text.getSpans(match.range.first, match.range.last + 1, ClickableSpan::class.java)
                assertEquals(title, 1, spans.size)
                assertEquals(match.range.first, text.getSpanStart(spans[0]))
                assertEquals(match.range.last + 1, text.getSpanEnd(spans[0]))
                // The link is clicked with the TextView as its widget, and the next started intent
                // must name the page class mapped to this title.
                spans[0].onClick(tips)
                assertEquals(opens[title]!!.name, nextStarted()!!.component!!.className)
            }.count()
        }
        assertEquals(listOf(1, 2), counts)

        clickInPopup("同意")
        assertFalse(popup.isShowing)
        assertTrue(prefs().getBoolean("user_tips_showed", false))
        // Once agreed, neither login screen shows it again.
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        Robolectric.buildActivity(SmsLoginActivity::class.java).setup()
        // The popup from before is still the latest, so neither setup above showed another.
        assertSame(popup, latestPopup())
    }
}
