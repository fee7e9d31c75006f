/*
 * Checks the network helpers on Activity and Fragment against the active network reported by
 * Robolectric's ConnectivityManager shadow. It also checks that the two log helpers write under
 * different tags for a plain context and for an activity.
 */
package uz.mymax.borigabaraka.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class InternetCheckTest {
    @Test
    fun helpersAnswerForTheActiveNetwork() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow adds the fragment synchronously, so it is attached before answers() calls its
        // helper.
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        val manager = shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        fun answers() = listOf(activity.isNetworkConnected(), activity.isConnected(), activity.isNetworkAvailable(), fragment.isNetworkAvailable())
        // Builds a wifi NetworkInfo whose detailed state matches the given state by name. It
        // registers that info both as the wifi entry and as the active network.
        fun wifi(state: NetworkInfo.State) =
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name), ConnectivityManager.TYPE_WIFI, 0, true, state)
                .also { manager.setNetworkInfo(ConnectivityManager.TYPE_WIFI, it); manager.setActiveNetworkInfo(it) }

        wifi(NetworkInfo.State.CONNECTED)
        assertEquals(listOf(true, true, true, true), answers())
        // Connecting counts for isConnected alone.
        wifi(NetworkInfo.State.CONNECTING)
        // Clearing the mobile entry leaves wifi as the only network the shadow reports, so no
        // other connected network can make a helper answer true.
        manager.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null)
        assertEquals(listOf(false, true, false, false), answers())
        // With no active network all four helpers answer false, even though the wifi entry is
        // still set.
        manager.setActiveNetworkInfo(null)
        assertEquals(listOf(false, false, false, false), answers())

        activity.applicationContext.log("from a context")
        activity.log("from an activity")
        // Each tag holds exactly one message. This shows that the activity call logs under
        // GameActivityTag and does not also go through the context helper's MyTagCheck tag.
        assertEquals("from a context", ShadowLog.getLogsForTag("MyTagCheck").single().msg)
        assertEquals("from an activity", ShadowLog.getLogsForTag("GameActivityTag").single().msg)
    }
}
