package com.bravenix.yitravel

import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/*
 * Shared by the tests: a scripted server behind the yitravel.api setting, the stored login, the
 * brand (CHANNEL meta-data), popups, started activities, and the main looper.
 */

const val USER_JSON =
    """{"accountName":"zhangsan","uid":"u1","userName":"张三","phoneNum":"13800000001","token":"tok"}"""

fun app(): Application = RuntimeEnvironment.getApplication()

fun prefs(): SharedPreferences = app().getSharedPreferences("com.1trips.data", 0)

/** Stores a login as the login screens do. */
fun signIn() {
    prefs().edit().putString("token", "tok").putString("user", USER_JSON).commit()
}

/** Marks the first-launch notice as agreed, so it doesn't cover the screen. */
fun noticeAgreed() {
    prefs().edit().putBoolean("user_tips_showed", true).commit()
}

/** Sets the manifest's CHANNEL meta-data, which picks the brand. */
fun setChannel(channel: String) {
    shadowOf(app().packageManager).getInternalMutablePackageInfo(app().packageName)
        .applicationInfo.metaData.putString("CHANNEL", channel)
}

/** A scripted server that the app reaches through the yitravel.api setting. */
fun startServer(): MockWebServer {
    val server = MockWebServer()
    server.start()
    System.setProperty("yitravel.api", server.url("/").toString())
    return server
}

/** Queues one reply in the app's {status, data, msg} form. */
fun MockWebServer.reply(status: Int, data: String = "null", msg: String = "") {
    enqueue(MockResponse().setBody("""{"status":$status,"data":$data,"msg":"$msg"}"""))
}

/** Runs the main looper until done() holds, giving the server's replies time to arrive. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The popup shown last (XPopup shows each popup in a dialog). */
fun latestPopup(): Dialog? = ShadowDialog.getLatestDialog()

/** The first visible view under root whose text is text. */
fun findByText(root: View, text: String): TextView? {
    if (root.visibility != View.VISIBLE) return null
    if (root is TextView && root.text.toString() == text) return root
    if (root is ViewGroup) {
        for (i in 0 until root.childCount) {
            findByText(root.getChildAt(i), text)?.let { return it }
        }
    }
    return null
}

/** Taps the button or row with this text in the latest popup. */
fun clickInPopup(text: String) {
    val dialog = checkNotNull(latestPopup()) { "no popup" }
    checkNotNull(findByText(dialog.window!!.decorView, text)) { "no $text in popup" }.performClick()
    idle()
}

/** The next activity that the app started, or null. */
fun nextStarted(): Intent? = shadowOf(app()).nextStartedActivity
