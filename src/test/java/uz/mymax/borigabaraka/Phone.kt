package uz.mymax.borigabaraka

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.andexert.library.RippleView
import com.google.android.exoplayer2.SimpleExoPlayer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * README's start, and the tests' way of using the app as a person does. Robolectric makes App from
 * the manifest and launches the launcher activity, as a phone does; the screen is printed, then
 * each tap of -Dtaps (view id names, comma separated: name:N is the N-th view with that id, back
 * is the back key), each followed by the screen and what it opened or toasted.
 */
@RunWith(RobolectricTestRunner::class)
class Phone {
    @Test
    fun start() {
        // The Start button's check stays on this machine: 127.0.0.1 unless -Dcheck.host says otherwise.
        System.setProperty("check.host", System.getProperty("check.host", "127.0.0.1"))
        var activity = launch(launcherIntent())
        println(screen(activity))
        for (tap in System.getProperty("taps", "").split(',').filter { it.isNotBlank() }) {
            val (name, index) = (tap.trim() + ":0").split(':')
            println("> tap ${tap.trim()}")
            if (name == "back") back(activity) else tap(find(top(activity), name)[index.toInt()])
            ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
            ShadowToast.reset()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let {
                if (it.component == null) println("opened: ${it.action} ${it.data}") else activity = launch(it)
            }
            println(screen(activity))
        }
    }
}

fun launcherIntent(): Intent = RuntimeEnvironment.getApplication().let {
    it.packageManager.getLaunchIntentForPackage(it.packageName)!!
}

@Suppress("UNCHECKED_CAST")
fun launch(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

/** The activity's own ExoPlayer, held in its private field player. */
fun playerOf(activity: Activity) =
    activity.javaClass.getDeclaredField("player").apply { isAccessible = true }.get(activity) as SimpleExoPlayer?

/** The window on top: the latest dialog while it shows, else the activity's. */
fun top(activity: Activity): View =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView

/** The shown views under root whose id has this name, in drawing order. */
fun find(root: View, name: String): List<View> = descendants(root).filter {
    it.isShown && it.id != View.NO_ID && root.resources.getResourceEntryName(it.id) == name
}

fun children(view: View): List<View> =
    (view as? ViewGroup)?.let { group -> (0 until group.childCount).map { group.getChildAt(it) } } ?: emptyList()

fun descendants(view: View): List<View> = listOf(view) + children(view).flatMap(::descendants)

/** A RippleView acts once its ripple has been drawn to the end; any other view is clicked. */
fun tap(view: View) {
    if (view is RippleView) {
        view.animateRipple(view.width / 2f, view.height / 2f)
        val canvas = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
        repeat(view.rippleDuration / view.frameRate + 1) { view.draw(canvas) }
    } else {
        view.performClick()
    }
    settle()
}

fun back(activity: Activity) {
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.onBackPressed() ?: activity.onBackPressed()
    settle()
}

/** Runs the main thread's work, and what background threads hand back to it, until done or timed out. */
fun settle(timeoutMs: Long = 300, done: () -> Boolean = { false }) {
    val end = System.currentTimeMillis() + timeoutMs
    do {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    } while (System.currentTimeMillis() < end)
}

/**
 * The shown views of the top window that have an id or a text, indented by depth; the ids of
 * childless views with no text stand in brackets on their parent's line.
 */
fun screen(activity: Activity): String = StringBuilder("[${activity.javaClass.simpleName}]\n").apply {
    fun name(view: View) = if (view.id == View.NO_ID) "" else view.resources.getResourceEntryName(view.id)
    fun walk(view: View, depth: Int) {
        val (leaves, rest) = children(view).filter { it.isShown }.partition { it !is ViewGroup && it !is TextView }
        val line = if (view is TextView) "${name(view)} \"${view.text}\"".trim() else name(view)
        val ids = leaves.map(::name).filter { it.isNotEmpty() }.joinToString(" ", "[", "]").takeIf { it != "[]" }
        listOfNotNull(line.ifEmpty { null }, ids).joinToString(" ").takeIf { it.isNotEmpty() }?.let {
            append("  ".repeat(depth)).append(it).append('\n')
        }
        rest.forEach { walk(it, if (line.isEmpty()) depth else depth + 1) }
    }
    walk(top(activity), 0)
}.toString()
