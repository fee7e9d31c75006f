/*
 * Lists prize names in a column that alternates between a left-aligned and a right-aligned look.
 * Both looks come from one inflated layout that holds a left and a right text view. Binding hides
 * one text view, shows the other and picks the matching background. A prize that is clicked but
 * not active gets the selected background and an empty label. Data arrives whole through
 * updateList, which redraws every row.
 */
package uz.mymax.borigabaraka.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import uz.mymax.borigabaraka.R
import uz.mymax.borigabaraka.databinding.NameItemLeftBinding
import uz.mymax.borigabaraka.gamemodel.Prize

class NamesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val LEFT_TYPE = 1
    private val RIGHT_TYPE = 2

    /**
     * Null until updateList runs; the item count is zero while it is null, so onBindViewHolder
     * never sees a null list.
     */
    private var items: List<Prize>? = null

    fun updateList(listPrize: List<Prize>) {
        items = listPrize
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The same layout serves both sides; the side is chosen on each bind by toggling
        // visibility.
        return NameVH(NameItemLeftBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val prize = items!![position]
        // Even adapter positions take the left side and odd ones the right, e.g. position 0 is
        // left, 1 right, 2 left.
        if (holder.adapterPosition % 2 == 0) {
            holder.itemView.findViewById<TextView>(R.id.txt_product_name_right).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.txt_product_name_left).visibility = View.VISIBLE
            // The unselected background and the name are set first, so a row whose prize has left
            // the clicked state does not keep the selected look from an earlier bind.
            holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.unselected_prize)
            holder.itemView.findViewById<TextView>(R.id.txt_product_name_left).text = prize.name

            // clicked state for prizes
            if (prize.isClicked && !prize.isActive) {
                // Clicked, inactive rows show the selected background with the name blanked;
                // clicked rows that are still active keep the normal look.
                holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.selected_prize)
                holder.itemView.findViewById<TextView>(R.id.txt_product_name_left).text = ""
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.txt_product_name_left).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.txt_product_name_right).visibility = View.VISIBLE
            holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.unselected_prize_right)
            holder.itemView.findViewById<TextView>(R.id.txt_product_name_right).text = prize.name

            // clicked state for prizes

            if (prize.isClicked && !prize.isActive) {
                Log.d("TagCheck", "Else: ${prize.name}")
                // Mirrors the left branch, using the right-side drawables.
                holder.itemView.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.selected_prize_right)
                holder.itemView.findViewById<TextView>(R.id.txt_product_name_right).text = ""
            }
        }

        // Row clicks only write a debug log; no selection state changes here.
        holder.itemView.setOnClickListener {
            Log.d("TestTag", "Clicked")
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Each row gets its own view type, so holders are not shared between positions.
        return position
    }

    private class NameVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun showRightLayout() {

        }
    }
}
