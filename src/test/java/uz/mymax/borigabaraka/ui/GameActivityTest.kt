/*
 * Plays GameActivity through its grid of 24 boxes, covering the rounds that selectionSequence
 * sets, the final prize dialog with its restart, and the music order. Each test launches a fresh
 * activity. onCreate's newGame resets DataGenerator's shared numberOfAttempts and prizeList, so
 * state from an earlier test does not carry over.
 */
package uz.mymax.borigabaraka.ui

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.mymax.borigabaraka.R
import uz.mymax.borigabaraka.databinding.PrizeItemBinding
import uz.mymax.borigabaraka.find
import uz.mymax.borigabaraka.gamemodel.DataGenerator
import uz.mymax.borigabaraka.launch
import uz.mymax.borigabaraka.playerOf
import uz.mymax.borigabaraka.tap
import uz.mymax.borigabaraka.top

@RunWith(RobolectricTestRunner::class)
class GameActivityTest {
    private val activity = launch(Intent(RuntimeEnvironment.getApplication(), GameActivity::class.java)) as GameActivity

    /** The binding of the box at this grid position, as the screen shows it now. */
    private fun box(position: Int) = DataBindingUtil.findBinding<PrizeItemBinding>(find(activity.window.decorView, "ripple")[position])!!

    /**
     * tap draws each RippleView's ripple to its end so that the box acts as if tapped by hand.
     */
    private fun open(vararg positions: Int) = positions.forEach { tap(box(it).ripple) }

    @Test
    fun aRoundEndsAfterItsCountOfTapsAndItsBoxesLeavePlay() {
        val names = activity.findViewById<RecyclerView>(R.id.rv_names)
        assertEquals(24, find(top(activity), "ripple").size)
        assertEquals(24, names.childCount)
        // Whatever the shuffle, each id from 0 to 23 appears exactly once in the grid.
        assertEquals((0..23).toSet(), (0..23).map { box(it).item!!.id }.toSet())

        // Tapping box 3 a second time counts once, because openBox ignores a prize already
        // clicked. Four distinct boxes leave numberOfAttempts at 0 and the fifth ends the round,
        // which requires the first entry of selectionSequence to be 5.
        open(0, 1, 2, 3, 3)
        assertEquals(0, DataGenerator.numberOfAttempts)
        assertEquals(4, DataGenerator.prizeList.count { it.isClicked && it.isActive })
        assertEquals(activity.getColor(R.color.clicked_prize), (box(3).leftPanel.background as ColorDrawable).color)

        open(4)
        assertEquals(1, DataGenerator.numberOfAttempts)
        val out = (0..4).map { box(it) }
        // Boxes that left play must hide their image and stop being clickable.
        assertTrue(out.all { !it.item!!.isActive && it.image.visibility == View.GONE && !it.grandfather.isClickable })
        // The names list follows prizeList order, so a prize's id is also its adapter position
        // there. Even ids expect selected_prize and odd ids expect selected_prize_right.
        val names0 = names.findViewHolderForAdapterPosition(out[0].item!!.id)!!.itemView
        val selected = if (out[0].item!!.id % 2 == 0) R.drawable.selected_prize else R.drawable.selected_prize_right
        assertEquals(selected, shadowOf(names0.background).createdFromResId)

        // Tapping a box that is already out of play changes nothing: 5 prizes stay clicked and the
        // round count stays at 1.
        open(0)
        assertEquals(5, DataGenerator.prizeList.count { it.isClicked })
        assertEquals(1, DataGenerator.numberOfAttempts)
    }

    @Test
    fun theLastBoxLeftIsThePrizeAndRestartBeginsANewGame() {
        // Twenty-three taps on distinct boxes end the game only if the entries of
        // selectionSequence add up to 23, leaving box 23 as the single active prize that the
        // dialog must show.
        open(*(0..22).toList().toIntArray())
        assertEquals(DataGenerator.selectionSequence.size, DataGenerator.numberOfAttempts)
        val dialog = activity.supportFragmentManager.findFragmentByTag("prize") as ShowPrizeDialog
        assertEquals(box(23).item, dialog.prize)
        assertTrue(box(23).item!!.isActive)

        // Restart reaches newGame through the dialog's listener, so the dialog closes, the count
        // returns to 0 and every prize is fresh again.
        tap(find(top(activity), "rippleRestart").single())
        assertNull(activity.supportFragmentManager.findFragmentByTag("prize"))
        assertEquals(0, DataGenerator.numberOfAttempts)
        assertTrue(DataGenerator.prizeList.all { it.isActive && !it.isClicked })
        assertTrue((0..23).all { box(it).image.visibility == View.VISIBLE })
    }

    @Test
    fun theReadyPlaylistPlaysOnceThenTheBackgroundTrackLoops() {
        val player = playerOf(activity)!!
        fun uri() = player.currentMediaItem!!.playbackProperties!!.uri
        assertEquals(RawResourceDataSource.buildRawResourceUri(R.raw.one), uri())
        // Six windows means the DataGenerator ready playlist is loaded: one, two, three, four,
        // beginning and press.
        assertEquals(6, player.currentTimeline.windowCount)

        val jazz = RawResourceDataSource.buildRawResourceUri(R.raw.jazz)
        // Advances the main looper's clock by 100 ms per step, up to 300 steps or about 30 s of
        // playback, until jazz is the current item. The short sleep gives the player's own
        // playback thread time to progress.
        for (step in 0 until 300) {
            if (uri() == jazz) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertEquals(jazz, uri())
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        // With REPEAT_MODE_ONE set, the looping background track does not reach STATE_ENDED again.
        assertFalse(player.playbackState == Player.STATE_ENDED)
    }
}
