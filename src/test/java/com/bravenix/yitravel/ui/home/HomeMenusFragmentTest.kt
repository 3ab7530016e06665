/*
 * Checks that the booking menu fragment opens the web page for each service the home info enables
 * and shows a toast for each disabled one. The fragment is attached to a bare FragmentActivity,
 * and updateHomeInfo is called three times with different Gson-parsed configurations. After each
 * update, tap clicks every menu item and turns the result into a single string, which is either
 * the URL extra of the started activity or the latest toast. Comparing these strings as lists
 * checks every item in one assertion.
 */
package com.bravenix.yitravel.ui.home

import androidx.fragment.app.FragmentActivity
import com.bravenix.yitravel.R
import com.bravenix.yitravel.dsbridge.YiWebViewActivity
import com.bravenix.yitravel.network.HomeInfoResult
import com.bravenix.yitravel.nextStarted
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The booking menu fragment, hosted in a plain activity and given the home info. */
@RunWith(RobolectricTestRunner::class)
class HomeMenusFragmentTest {

    /** Taps the item and returns the page opened, or the toast shown instead. */
    private fun tap(menus: HomeMenusFragment, item: Int): String? {
        // Clears toasts first, so a toast left over from an earlier tap cannot be mistaken for
        // this tap's result.
        ShadowToast.reset()
        menus.requireView().findViewById<android.view.View>(item).performClick()
        // If the click started an activity, it must be YiWebViewActivity, and its "url" extra is
        // the result. The elvis also applies when that extra is null, in which case the latest
        // toast is returned.
        return nextStarted()?.let {
            assertEquals(YiWebViewActivity::class.java.name, it.component!!.className)
            it.getStringExtra("url")
        } ?: ShadowToast.getTextOfLatestToast()
    }

    @Test fun menuOpensEnabledServicesAndToastsTheRest() {
        // The host is a plain FragmentActivity, so only the fragment's own behaviour is under
        // test.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val menus = HomeMenusFragment()
        // commitNow attaches the fragment synchronously, so requireView and findViewById work
        // straight afterwards.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, menus).commitNow()
        // The order is flight, hotel, train, approve. Each list of expected results below follows
        // this order.
        val items = listOf(R.id.menu_flight_item, R.id.menu_hotel_item, R.id.menu_train_item, R.id.menu_approve_item)

        // Hotels on, flights and trains off.
        menus.updateHomeInfo(Gson().fromJson("""{"supportOnBusiness":{"flight":[],"hotel":["国内酒店"],"train":[]}}""",
            HomeInfoResult::class.java))
        // The approval item opens its page even though it has no entry in supportOnBusiness. It is
        // only checked in this first round.
        assertEquals(listOf("机票未开通，请联系企业管理员", "hotel/book/search", "火车票未开通，请联系企业管理员",
            "application/applyApproves"), items.map { tap(menus, it) })

        // The lists are flipped: flights and trains are enabled and hotels are empty, so each
        // item's result flips too. A non-empty list counts as enabled, whatever text is in it.
        menus.updateHomeInfo(Gson().fromJson("""{"supportOnBusiness":{"flight":["国内机票"],"hotel":[],"train":["火车票"]}}""",
            HomeInfoResult::class.java))
        // take(3) leaves out the approval item, which was already checked.
        assertEquals(listOf("flight/book/search", "酒店未开通，请联系企业管理员", "train/book/search"),
            items.take(3).map { tap(menus, it) })

        // No services listed at all.
        menus.updateHomeInfo(Gson().fromJson("{}", HomeInfoResult::class.java))
        // With supportOnBusiness absent from the JSON, all three items toast, just as they do for
        // empty lists.
        assertEquals(listOf("机票未开通，请联系企业管理员", "酒店未开通，请联系企业管理员", "火车票未开通，请联系企业管理员"),
            items.take(3).map { tap(menus, it) })
    }
}
