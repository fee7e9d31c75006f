/*
 * Binds a grid of prize cells, one per item, each showing its prize through data binding. A cell
 * gets a highlight colour when its prize is marked clicked and is white otherwise. The caller
 * supplies the whole list through updateList, which redraws every cell. The caller then receives
 * the prize id and bound position whenever a cell's ripple finishes. Each position has its own
 * view type, so cells are not recycled between positions.
 */
package uz.mymax.borigabaraka.adapters

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import uz.mymax.borigabaraka.R
import uz.mymax.borigabaraka.databinding.PrizeItemBinding
import uz.mymax.borigabaraka.gamemodel.Prize

/**
 * Receives the tapped prize's id and the position it was bound at; the adapter changes no state
 * itself.
 */
class GridAdapter(
    val clickListener: (id: Int, adapterPosition: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until the first updateList call; until then the count is zero and nothing is bound.
     */
    private var list: List<Prize>? = null

    fun updateList(listPrize: List<Prize>){
        list = listPrize
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PrizeItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return PrizeVH(binding.root)
    }

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Non-null here, because binding only happens when getItemCount is positive, and it
        // returns zero for a null list.
        val item = list!![position]
        (holder as PrizeVH).binding?.apply {

            if (item.isClicked){
                // Below API 23 the colour comes from Resources.getColor without a theme; from API
                // 23 on, Context.getColor is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    holder.itemView.context.resources?.let {
                        leftPanel.setBackgroundColor(it.getColor(R.color.clicked_prize))
                        rightPanel.setBackgroundColor(it.getColor(R.color.clicked_prize))
                        topPanel.setBackgroundColor(it.getColor(R.color.clicked_prize))
                    }
                }
                else
                {
                    holder.itemView.context.getColor(R.color.clicked_prize).let {
                        leftPanel.setBackgroundColor(it)
                        rightPanel.setBackgroundColor(it)
                        topPanel.setBackgroundColor(it)
                    }
                }
            }
            else
            {
                // A rebind after a list update must clear an earlier highlight, so unclicked cells
                // are reset to white explicitly.
                leftPanel.setBackgroundColor(Color.WHITE)
                rightPanel.setBackgroundColor(Color.WHITE)
                topPanel.setBackgroundColor(Color.WHITE)
            }

            setItem(item)
            // Each bind replaces the listener, so the captured id and position match the latest
            // bind.
            ripple.setOnRippleCompleteListener {
                clickListener.invoke(item.id, position)
            }
        }
    }

    inner class PrizeVH(view: View):RecyclerView.ViewHolder(view){
        var binding: PrizeItemBinding? = DataBindingUtil.bind(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position makes every row its own view type, so a holder created for one
        // position is never reused for another.
        return position
    }
}
