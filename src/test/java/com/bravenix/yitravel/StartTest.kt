/*
 * Times the splash hand-off on Robolectric's paused main looper: at 900 ms nothing has started,
 * and at 1000 ms the next screen has. The first run has no stored token and expects login; signIn
 * then stores one, and a fresh splash expects the main screen. Each run also checks that the
 * splash finished itself.
 */
package com.bravenix.yitravel

import android.os.Looper
import com.bravenix.yitravel.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashOpensLoginWithoutTokenAndMainWithOne() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNotNull(splash.findViewById(R.id.app_logo))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertNull(nextStarted())
        // The extra 100 ms reaches the 1000 ms delay exactly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)

        signIn()
        val signedIn = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(signedIn.isFinishing)
    }
}
