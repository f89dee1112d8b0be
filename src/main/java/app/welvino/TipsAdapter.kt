/*
 * Adapter for the tips carousel. It maps each pair's Int tag to a view type, creates the matching
 * holder and binds the pair. With two or more items it acts as an endless list, wrapping each
 * position back into dataList by modulo.
 */
package app.welvino

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.work.impl.model.n_2
import androidx.recyclerview.widget.RecyclerView

import app.adrevenue.ObjectCollector
import app.tips.ComTipsInterface

import com.fenvaro.weather.smart.R

import databinding.CityTipsBinding

class TipsAdapter(
    var style: Int,
    var dataList: ArrayList<Pair<Any, Int>>,
    private val smartCustomTipsHelper: ObjectCollector,
    private val tipsListener: ComTipsInterface?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Example: with 3 items the count is Int.MAX_VALUE, and position 7 binds index 7 % 3 = 1. With
     * 0 or 1 item the real size is used.
     */
    override fun getItemCount(): Int {
        return if (dataList.size <= 1) {
            this.dataList.size
        } else {
            Integer.MAX_VALUE
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (this.dataList.isEmpty()) {
            return 0
        }
        val type: Int = this.dataList[position % this.dataList.size].second

        return type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder).themeHolder = tipsListener
        // The holder's viewType is set to style, not to the item's tag. Holders pass it to
        // onTipsClick, and MoonPhaseViewHolder uses it to look up a city.
        holder.viewType = style
        holder.bind(dataList[position % dataList.size])

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var holder: BindingViewHolder? = null
        // 存在自定义提示项且类型为 1000 时使用图片提示卡片
        smartCustomTipsHelper.items.find {
            // The predicate ignores the element, so the picture layout is used only when viewType
            // is 1000 and the collector holds at least one item. Otherwise tag 1000 falls through
            // to the ad holder.
            1000 == viewType
        }?.let {
            inflater.inflate(R.layout.smart_comprehensive_list_item_tips_pic, parent, false).apply {
                // TipsViewHolder's init assigns no binding for VIEW_TYPE_TIPS, so it is set here;
                // bind would throw on an uninitialized binding otherwise.
                holder = TipsViewHolder(TipsViewHolder.VIEW_TYPE_TIPS, this).apply {
                    binding = CityTipsBinding.bind(itemView)
                }
            }
        }
        // Tag 1 becomes an alert holder and tag 2 a cloth holder. The else branch turns any other
        // tag into an ad card, so holder is set on every path.
        if (holder == null) when (viewType) {
            1 -> {
                holder =
                    TipsViewHolder(
                        TipsViewHolder.VIEW_TYPE_ALERT,
                        inflater.inflate(R.layout.smart_comprehensive_list_item_tips, parent, false)
                    )
            }

            2 -> {
                holder = TipsViewHolder(
                    TipsViewHolder.VIEW_TYPE_CLOTH, inflater.inflate(R.layout.smart_comprehensive_list_item_tips, parent, false)
                )
            }



            3 -> {
                holder = MoonPhaseViewHolder(
                    inflater.inflate(R.layout.smart_comprehensive_list_item_tips_pic, parent, false)
                )
            }

            else -> {
                holder = AdViewHolder(
                    inflater.inflate(R.layout.smart_comprehensive_list_item_ad, parent, false)
                ).apply {
                    n_2.a(itemView)
                }
            }
        }
        return holder!!
    }
}
