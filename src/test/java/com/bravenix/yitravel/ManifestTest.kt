/*
 * Looks up each named component through the package manager. getServiceInfo and getReceiverInfo
 * throw NameNotFoundException when a component is not declared, which fails the test. The class
 * checks confirm that the declared names load and extend Service or BroadcastReceiver.
 */
package com.bravenix.yitravel

import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import com.bravenix.yitravel.service.DownloadService
import com.bravenix.yitravel.service.XService
import com.bravenix.yitravel.service.YiPushMessageReceiver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 18: the push service and receiver and the download service are registered in the manifest. */
@RunWith(RobolectricTestRunner::class)
class ManifestTest {

    @Test
    fun pushAndDownloadPartsAreRegistered() {
        val pm = app().packageManager
        for (type in listOf(XService::class.java, DownloadService::class.java)) {
            // Flag 0 asks for the declaration only, with no extra info.
            val info = pm.getServiceInfo(ComponentName(app(), type), 0)
            assertTrue(Service::class.java.isAssignableFrom(Class.forName(info.name)))
        }
        val receiver = pm.getReceiverInfo(ComponentName(app(), YiPushMessageReceiver::class.java), 0)
        assertTrue(BroadcastReceiver::class.java.isAssignableFrom(Class.forName(receiver.name)))
    }
}
