package uz.mymax.borigabaraka.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

import uz.mymax.borigabaraka.R
import uz.mymax.borigabaraka.adapters.GridAdapter
import uz.mymax.borigabaraka.adapters.NamesAdapter
import uz.mymax.borigabaraka.data.Data
import uz.mymax.borigabaraka.gamemodel.DataGenerator
import uz.mymax.borigabaraka.gamemodel.Prize
import uz.mymax.borigabaraka.utils.log

class GameActivity : AppCompatActivity() {

    private val gridAdapter = GridAdapter { id, adapterPosition -> openBox(id, adapterPosition) }
    private val namesAdapter = NamesAdapter()

    /**
     * The prizes of this game in the grid's order: the same objects as DataGenerator.prizeList,
     * shuffled, so a box does not tell which prize it holds.
     */
    private var boxes: List<Prize> = emptyList()
    private var player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game)

        findViewById<RecyclerView>(R.id.rv_prizes).adapter = gridAdapter
        findViewById<RecyclerView>(R.id.rv_names).adapter = namesAdapter

        newGame()
    }

    private fun newGame() {
        DataGenerator.numberOfAttempts = 0
        boxes = DataGenerator.getPrizes().shuffled()
        showPrizes()
    }

    private fun showPrizes() {
        gridAdapter.updateList(boxes)
        namesAdapter.updateList(DataGenerator.prizeList)
    }

    /**
     * id is the prize's index in prizeList. A round ends when as many boxes are open as
     * selectionSequence asks for: they leave play, and after the last round the one box still in
     * play is the player's prize.
     */
    private fun openBox(id: Int, adapterPosition: Int) {
        log("Box $adapterPosition tapped, prize $id")
        val prize = DataGenerator.prizeList[id]
        if (prize.isClicked || !prize.isActive) return

        prize.isClicked = true
        val opened = DataGenerator.prizeList.filter { it.isClicked && it.isActive }
        if (opened.size == DataGenerator.selectionSequence[DataGenerator.numberOfAttempts]) {
            opened.forEach { it.isActive = false }
            DataGenerator.numberOfAttempts++
        }
        showPrizes()

        if (DataGenerator.numberOfAttempts == DataGenerator.selectionSequence.size) {
            val dialog = ShowPrizeDialog.newInstance(DataGenerator.prizeList.first { it.isActive })
            dialog.setCancelClickListener(object : ShowPrizeDialog.onCancelListener {
                override fun onCancelClick() = newGame()
            })
            dialog.show(supportFragmentManager, "prize")
        }
    }

    override fun onStart() {
        super.onStart()
        // The ready playlist plays once through, then the same player loops the background track.
        player = ExoPlayerFactory.newSimpleInstance(this, DefaultTrackSelector(), DefaultLoadControl())
        player?.apply {
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    if (state == Player.STATE_ENDED) {
                        repeatMode = Player.REPEAT_MODE_ONE
                        prepare(Data.getBackgroundMediaSource(this@GameActivity))
                    }
                }
            })
            prepare(DataGenerator.getReadyPlaylistMediaSource(this@GameActivity))
            playWhenReady = true
        }
    }

    override fun onStop() {
        super.onStop()
        player?.release()
        player = null
    }
}
