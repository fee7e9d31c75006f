// Stand-in for ExoPlayerFactory, which exoplayer-core 2.14 no longer holds: it hands on to
// SimpleExoPlayer.Builder, which builds the same player from the same parts.
package com.google.android.exoplayer2

import android.content.Context
import com.google.android.exoplayer2.trackselection.TrackSelector

object ExoPlayerFactory {
    @JvmStatic
    fun newSimpleInstance(context: Context, trackSelector: TrackSelector, loadControl: LoadControl): SimpleExoPlayer =
        SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setLoadControl(loadControl).build()
}
