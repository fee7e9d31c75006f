/*
 * Shows the start screen, where a short intro clip loops in the background and a start button
 * opens the game screen if the device is online. The player is built and released in step with the
 * lifecycle: on start and stop above API 23, and on resume and pause at 23 and below. The window
 * index and position are saved when the player is released, so a rebuilt player seeks back to
 * where it was. Coroutines for the network check share one main-thread scope.
 */
package uz.mymax.borigabaraka

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.andexert.library.RippleView
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.Util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import uz.mymax.borigabaraka.data.Data
import uz.mymax.borigabaraka.ui.GameActivity
import uz.mymax.borigabaraka.utils.isNetworkConnectedSuspend

class MainActivity: AppCompatActivity() {

    /**
     * Every coroutine launched here shares this job and runs on the main thread, so the toast and
     * startActivity need no thread switch. The job is cancelled at onDestroy.
     */
    private val job = Job()
    private val scopeMainThread = CoroutineScope(Dispatchers.Main + job)

    /**
     * The window index and position are captured by releasePlayer and restored by the seek in
     * initializePlayer, so the intro resumes rather than restarting after the player is rebuilt.
     */
    private var currentWindow = 0
    private var playbackPosition: Long = 0
    private var playWhenReady = true
    private var player: SimpleExoPlayer? = null
    /**
     * Rebuilt on every initializePlayer call, even when the player instance itself is reused.
     */
    private lateinit var mediaSource: MediaSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        initializePlayer()

        // Connectivity is checked in a new coroutine each time the ripple animation finishes, not
        // once at creation.
        findViewById<RippleView>(R.id.btn_start).setOnRippleCompleteListener {
            scopeMainThread.launch {
                val isOnline = this@MainActivity.isNetworkConnectedSuspend()
                if (isOnline){
                    val intent = Intent(this@MainActivity, GameActivity::class.java).apply {
                        // Together with finish() below, the game screen goes to the top of the
                        // task and this screen leaves the back stack, so going back from the game
                        // does not return here.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                    finish()
                }
                else {
                    Toast.makeText(
                       this@MainActivity,
                        getString(R.string.no_internet_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // Opens the policy page with a view intent, in whichever app handles web links.
        findViewById<ImageView>(R.id.dictators).
        setOnClickListener {
            val url = "https://app-policy.example/privacy.html"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)

        }

    }

    private fun initializePlayer() {
        // Creates the player only if none exists, so the call from onCreate and a later call from
        // onStart or onResume don't build two instances.
        if (player == null) {
            player =
                ExoPlayerFactory.newSimpleInstance(this, DefaultTrackSelector(), DefaultLoadControl())
        }

        mediaSource = Data.getIntroMediaSource(this)

        player?.apply {
            // Repeats the single clip endlessly so it works as a background loop.
            repeatMode = Player.REPEAT_MODE_ONE
            prepare(mediaSource)
            seekTo(currentWindow, playbackPosition)
            // Inside apply this sets the player's own flag, not the activity field, so playback
            // starts whatever value releasePlayer saved.
            playWhenReady = true
        }
    }

    /**
     * Saves where playback stood, then frees the player and nulls it so the next initializePlayer
     * builds a fresh one.
     */
    private fun releasePlayer() {
        if (player != null) {
            playbackPosition = player!!.currentPosition
            currentWindow = player!!.currentWindowIndex
            playWhenReady = player!!.playWhenReady
            player!!.release()
            player = null
        }
    }

    override fun onStart() {
        super.onStart()
        // Above API 23 the player lives from onStart to onStop, so it stays alive while the
        // activity is visible even without focus.
        if (Util.SDK_INT > 23) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // At API 23 and below the player is built here; the null check also rebuilds it on newer
        // APIs if no player exists at this point.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        // At API 23 and below, release is paired with the build in onResume.
        if (Util.SDK_INT <= 23) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            releasePlayer()
        }
    }

    override fun onDestroy() {
        // A check still running must not start a screen or show a toast from a dead activity.
        job.cancel()
        super.onDestroy()
    }
}
