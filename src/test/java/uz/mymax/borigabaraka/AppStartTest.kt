/*
 * Checks that the launcher intent starts MainActivity under App, with a player that repeats the
 * beginning clip. The test then stops the activity and requires the player to be released and
 * dropped. On the next start, a new player must resume at the same position with the same repeat
 * mode.
 */
package uz.mymax.borigabaraka

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherStartsUnderAppAndLoopsTheIntroUntilStop() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val intent = launcherIntent()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()

        // playerOf reads the activity's private player field by reflection, so renaming that field
        // breaks this test.
        val player = playerOf(controller.get())!!
        assertEquals(RawResourceDataSource.buildRawResourceUri(R.raw.beginning), player.currentMediaItem!!.playbackProperties!!.uri)
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        assertTrue(player.playWhenReady)
        // Seeking to 120 ms before the stop lets the restarted player show that it restored the
        // position rather than starting from zero.
        player.seekTo(120)
        controller.stop()
        assertNull(playerOf(controller.get()))

        controller.start()
        val again = playerOf(controller.get())!!
        assertEquals(120, again.currentPosition)
        assertEquals(Player.REPEAT_MODE_ONE, again.repeatMode)
    }
}
