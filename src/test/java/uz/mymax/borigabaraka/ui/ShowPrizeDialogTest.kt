/*
 * Shows a ShowPrizeDialog for a sample prize on a plain AppCompatActivity. It checks the dialog's
 * text and trophy animation, and that restart and back each call the cancel listener exactly once
 * and remove the dialog. JUnit creates a new instance for each test method, so init runs again and
 * calls starts at 0 in every test.
 */
package uz.mymax.borigabaraka.ui

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uz.mymax.borigabaraka.back
import uz.mymax.borigabaraka.find
import uz.mymax.borigabaraka.gamemodel.Prize
import uz.mymax.borigabaraka.settle
import uz.mymax.borigabaraka.tap
import uz.mymax.borigabaraka.top

@RunWith(RobolectricTestRunner::class)
class ShowPrizeDialogTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private var calls = 0

    init {
        val dialog = ShowPrizeDialog.newInstance(Prize(name = "Car", price = 200000, weight = 1, isActive = true, id = 21))
        dialog.setCancelClickListener(object : ShowPrizeDialog.onCancelListener {
            override fun onCancelClick() {
                calls++
            }
        })
        dialog.show(activity.supportFragmentManager, "prize")
        // settle runs the pending fragment transaction, so the dialog's views exist before the
        // first find.
        settle()
    }

    @Test
    fun showsThePrizeNameAndStopsTheTrophyAtSeventyPercent() {
        assertEquals("Car", (find(top(activity), "tvDialogPrize").single() as TextView).text)
        val trophy = find(top(activity), "trophyAnim").single() as LottieAnimationView
        // The trophy's composition may not be loaded at once, so the test waits up to 5000 ms for
        // it. A maxFrame of 70% of endFrame (for example 70 when endFrame is 100) means the
        // animation stops before its last frame.
        settle(5000) { trophy.composition != null }
        assertEquals(0.7f * trophy.composition!!.endFrame, trophy.maxFrame, 0.01f)
    }

    @Test
    fun restartCallsTheListenerOnceAndCloses() {
        tap(find(top(activity), "rippleRestart").single())
        assertEquals(1, calls)
        assertNull(activity.supportFragmentManager.findFragmentByTag("prize"))
    }

    @Test
    fun cancelCallsTheListenerOnce() {
        // back goes to the dialog while it shows, so this cancels the dialog rather than leaving
        // the activity.
        back(activity)
        assertEquals(1, calls)
        assertNull(activity.supportFragmentManager.findFragmentByTag("prize"))
    }
}
