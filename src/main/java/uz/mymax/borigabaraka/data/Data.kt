/*
 * Builds ExoPlayer media sources from audio bundled as raw resources in the app. Each method makes
 * its own DefaultDataSourceFactory and keeps no state, so the methods can be called in any order.
 * Two methods wrap a single clip in a ProgressiveMediaSource. The third concatenates five clips
 * into one playlist and tags each child with its position.
 */
package uz.mymax.borigabaraka.data

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import uz.mymax.borigabaraka.R

object Data {

    fun getIntroMediaSource(context: Context): MediaSource {
        val dataSourceFactory =
            DefaultDataSourceFactory(context, Util.getUserAgent(context, "exoPlayer"))

        // Only the URI of this DataSpec is read below. Its rawresource scheme is what lets
        // DefaultDataSourceFactory read the clip from the app's raw resources.
        val rawDataSpec = DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.beginning))

        // Create a media source using the supplied URI.
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(rawDataSpec.uri)
    }

    fun getBackgroundMediaSource(context: Context): MediaSource {
        val dataSourceFactory =
            DefaultDataSourceFactory(context, Util.getUserAgent(context, "exoPlayer"))

        val rawDataSpec = DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.jazz))

        // Create a media source using the supplied URI.
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(rawDataSpec.uri)
    }

    fun getReadyPlaylistMediaSource(context: Context): ConcatenatingMediaSource {
        val rawResources =
            arrayOf(R.raw.press, R.raw.one, R.raw.two, R.raw.three, R.raw.four).toList()

        val uriList = mutableListOf<Uri>()

        // The array order sets the playback order: press plays first, then one through four.
        rawResources.forEach {
            uriList.add(DataSpec(RawResourceDataSource.buildRawResourceUri(it)).uri)
        }

        // Define the DataSource.Factory
        val dataSourceFactory =
            DefaultDataSourceFactory(context, Util.getUserAgent(context, "exoPlayer"))

        // Create a ConcatenatingMediaSource object
        val concatenatingMediaSource = ConcatenatingMediaSource()

        // Add MediaSources for each Uri to the ConcatenatingMediaSource
        uriList.forEachIndexed { index, uri ->
            val mediaSource =
                ProgressiveMediaSource.Factory(dataSourceFactory).setTag(index).createMediaSource(uri)
            // Children are appended in list order, so each child's window index matches its tag.
            // For example, R.raw.two sits at window 2 with tag 2, and a listener can read the tag
            // to tell which clip is playing.
            concatenatingMediaSource.addMediaSource(mediaSource)
        }

        return concatenatingMediaSource
    }


}
