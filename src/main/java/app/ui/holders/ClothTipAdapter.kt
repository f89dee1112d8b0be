/*
 * Feeds (range label, suggestion) pairs to a RecyclerView. Each row is inflated from
 * smart_cloth_recommend_list_item, wrapped in ClothViewHolder and bound with the pair's two
 * strings. Only the row at highlightIndex gets a translucent white background.
 */
package app.ui.holders

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.weather.smart.R

class ClothTipAdapter(
    private val items: List<Pair<String, String>>,
    private val highlightIndex: Int
) : RecyclerView.Adapter<ClothViewHolder>() {

    /**
     * ARGB: alpha 0x3F (about 25%) over white.
     */
    private val highlightColor = Color.parseColor("#3FFFFFFF")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClothViewHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate(R.layout.smart_cloth_recommend_list_item, parent, false)
        return ClothViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ClothViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            val tvTitle = g as TextView
            val tvContent = f as TextView
            val layoutRoot = d as ConstraintLayout

            tvTitle.text = item.first
            tvContent.text = item.second

            if (position == highlightIndex) {
                layoutRoot.setBackgroundColor(highlightColor)
            } else {
                // Holders are recycled, so clearing the background keeps a reused row from still
                // showing the highlight.
                layoutRoot.background = null
            }
        }
    }
}
