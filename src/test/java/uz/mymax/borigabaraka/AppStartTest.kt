package uz.mymax.borigabaraka

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherActivityStartsUnderApp() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val field = MainActivity::class.java.getDeclaredField("player").apply { isAccessible = true }
        val player = field.get(activity) as SimpleExoPlayer
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        println(player.currentMediaItem?.playbackProperties?.uri)
    }
}
