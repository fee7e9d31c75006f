/*
 * A singleton that holds game state shared for the whole process: an attempt counter, a fixed
 * ten-step sequence and the current prize list. It also builds a six-clip playlist the same way
 * Data does, but in a different order. prizeList exists only after getPrizes has run, so getPrizes
 * must be called before prizeList is read. Each call to getPrizes replaces the list with new Prize
 * objects.
 */
package uz.mymax.borigabaraka.gamemodel

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import uz.mymax.borigabaraka.R

object DataGenerator {
    /**
     * Starts at 0 and lives in the object, so its value lasts across screens until the process
     * ends.
     */
    var numberOfAttempts = 0

    /**
     * An immutable list of ten fixed values.
     */
    val selectionSequence = listOf(5, 2, 3, 3, 1, 2, 3, 1, 2, 1)

    /**
     * Reading this before getPrizes has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var prizeList: ArrayList<Prize>

    fun getReadyPlaylistMediaSource(context: Context): ConcatenatingMediaSource {
        // The tags follow this order, 0 through 5. Here R.raw.press gets tag 5, while in
        // Data.getReadyPlaylistMediaSource it gets tag 0, so tag checks are specific to each
        // playlist.
        val rawResources =
            arrayOf(
                R.raw.one, R.raw.two, R.raw.three, R.raw.four, R.raw.beginning, R.raw.press
            ).toList()

        val uriList = mutableListOf<Uri>()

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
            // Each child is appended at the position equal to its tag.
            concatenatingMediaSource.addMediaSource(mediaSource)
        }

        return concatenatingMediaSource
    }


    fun getPrizes(): ArrayList<Prize> {
        // Creates 24 prizes, all active and all with weight 1. The prices are not sorted. The
        // objects are new on every call, so any isClicked flags from an earlier list are lost.
        prizeList = arrayListOf(
            Prize(name = "", price = 1, weight = 1, isActive = true),
            Prize(name = "", price = 1, weight = 1, isActive = true),
            Prize(name = "", price = 2, weight = 1, isActive = true),
            Prize(name = "", price = 100, weight = 1, isActive = true),
            Prize(name = "", price = 1000, weight = 1, isActive = true),
            Prize(name = "", price = 1500, weight = 1, isActive = true),
            Prize(name = "", price = 800, weight = 1, isActive = true),
            Prize(name = "", price = 1000, weight = 1, isActive = true),
            Prize(name = "", price = 1000, weight = 1, isActive = true),
            Prize(name = "", price = 2500, weight = 1, isActive = true),
            Prize(name = "", price = 3500, weight = 1, isActive = true),
            Prize(name = "", price = 3000, weight = 1, isActive = true),
            Prize(name = "", price = 4000, weight = 1, isActive = true),
            Prize(name = "", price = 2700, weight = 1, isActive = true),
            Prize(name = "", price = 5000, weight = 1, isActive = true),
            Prize(name = "", price = 7000, weight = 1, isActive = true),
            Prize(name = "", price = 2000, weight = 1, isActive = true),
            Prize(name = "", price = 8000, weight = 1, isActive = true),
            Prize(name = "", price = 8000, weight = 1, isActive = true),
            Prize(name = "", price = 7000, weight = 1, isActive = true),
            Prize(name = "", price = 2000, weight = 1, isActive = true),
            Prize(name = "", price = 70000, weight = 1, isActive = true),
            Prize(name = "", price = 200000, weight = 1, isActive = true),
            Prize(name = "", price = 300000, weight = 1, isActive = true),
        )

        // The constructor leaves id at 0, so the ids are set from list position. For example, the
        // 200000 prize gets id 22 and the last prize gets 23.
        prizeList.forEachIndexed { index, prize ->
            prize.id = index
        }

        // Returns the same list object stored in prizeList, so changes made through the result
        // also show in prizeList.
        return prizeList
    }

}
