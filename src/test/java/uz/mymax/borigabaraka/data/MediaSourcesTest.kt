/*
 * Checks which raw clips Data and DataGenerator build into media sources. Single sources are
 * compared by URI. Playlists are compared by each window's URI and tag, in play order.
 */
package uz.mymax.borigabaraka.data

import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uz.mymax.borigabaraka.R
import uz.mymax.borigabaraka.gamemodel.DataGenerator

@RunWith(RobolectricTestRunner::class)
class MediaSourcesTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun uriOf(source: MediaSource) = source.mediaItem.playbackProperties!!.uri

    /** Each window's clip and tag, in play order. */
    private fun windows(playlist: ConcatenatingMediaSource) = (0 until playlist.size).map {
        // Every window's source must carry playbackProperties, or the !! throws.
        val properties = playlist.getMediaSource(it).mediaItem.playbackProperties!!
        properties.uri to properties.tag
    }

    /**
     * Pairs each clip's URI with its position as the expected tag. For example, raw(R.raw.one,
     * R.raw.two) gives one's URI with tag 0, then two's URI with tag 1.
     */
    private fun raw(vararg ids: Int) = ids.mapIndexed { index, id -> RawResourceDataSource.buildRawResourceUri(id) to index }

    @Test
    fun eachSourcePlaysItsClipAndPlaylistsKeepTheirOrder() {
        assertEquals(RawResourceDataSource.buildRawResourceUri(R.raw.beginning), uriOf(Data.getIntroMediaSource(context)))
        assertEquals(RawResourceDataSource.buildRawResourceUri(R.raw.jazz), uriOf(Data.getBackgroundMediaSource(context)))
        // Data's ready playlist starts with press and ends at four, while DataGenerator's starts
        // at one and ends with beginning and press. Both orders and tags are pinned, so reordering
        // either list fails here.
        assertEquals(raw(R.raw.press, R.raw.one, R.raw.two, R.raw.three, R.raw.four), windows(Data.getReadyPlaylistMediaSource(context)))
        assertEquals(
            raw(R.raw.one, R.raw.two, R.raw.three, R.raw.four, R.raw.beginning, R.raw.press),
            windows(DataGenerator.getReadyPlaylistMediaSource(context))
        )
    }
}
