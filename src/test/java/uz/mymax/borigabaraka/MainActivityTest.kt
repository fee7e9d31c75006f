/*
 * Drives MainActivity's Start button and its dictators view through Robolectric. System properties
 * point the connection check at loopback. A listening ServerSocket makes the check reachable, and
 * the port of a closed one makes it unreachable. clearCheck removes both properties after each
 * test so they cannot carry into the next.
 */
package uz.mymax.borigabaraka

import android.content.Intent
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import uz.mymax.borigabaraka.ui.GameActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Each read takes the next started-activity intent off the shadow application's queue, so the
     * value is consumed by the read.
     */
    private val started get() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Points the connection check at a port of this machine. */
    private fun checkAt(port: Int) {
        System.setProperty("check.host", "127.0.0.1")
        System.setProperty("check.port", port.toString())
    }

    @After
    fun clearCheck() {
        System.clearProperty("check.host")
        System.clearProperty("check.port")
    }

    @Test
    fun startOpensTheGameWhenTheCheckIsReachable() {
        // Port 0 lets the system pick a free port, and the socket stays open for the whole test,
        // so a connection to it succeeds.
        ServerSocket(0).use { listener ->
            checkAt(listener.localPort)
            val activity = launch(launcherIntent())
            tap(find(top(activity), "btn_start").single())
            // settle drains the main looper for up to 5000 ms and stops as soon as the activity is
            // finishing.
            settle(5000) { activity.isFinishing }

            val intent = started
            assertEquals(GameActivity::class.java.name, intent.component!!.className)
            // The flags are compared as a whole, so any extra flag on the intent fails this
            // assertion.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun startToastsWhenTheCheckIsUnreachable() {
        // use closes the socket before launch, so its port is free and a connection there is
        // refused.
        checkAt(ServerSocket(0).use { it.localPort })
        val activity = launch(launcherIntent())
        tap(find(top(activity), "btn_start").single())
        // Waits for a toast rather than a fixed time, so assertNull(started) can then show that no
        // activity was opened.
        settle(5000) { ShadowToast.getLatestToast() != null }

        assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast())
        assertNull(started)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun privacyLinkOpensThePolicyPage() {
        val activity = launch(launcherIntent())
        tap(find(top(activity), "dictators").single())

        val intent = started
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://app-policy.example/privacy.html", intent.dataString)
    }
}
