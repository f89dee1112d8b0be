/*
 * Shows one of four data sources in a RecyclerView, chosen by the integer mode: an ItemState list
 * (0), an ItemGuideBean list (1), an AirQualityDailyPanel (2), or a VelvaTiaHelper for any other
 * value. Every override switches on the same mode and casts dataObject to the type that mode
 * implies, so a mismatched pair fails with ClassCastException. Modes 0 and 1 inflate layouts,
 * while the other two take ready-made views from their data source, style them once at creation
 * and only refill texts when binding. Mode 0 reads each checkbox state from SettingsRegistry.
 */
package app.settings

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.fenvaro.weather.smart.R

import fenvaro.lib.weather.ui_helper.cos_view._DashBarView
import fenvaro.lib.weather.ui_helper.cos_view._DashCurveView
import fenvaro.lib.weather.ui_helper.cos_view._MarqueeTextView

import app.ui.widget.ActionClickListener
import app.ui.widget.SwitchClickListener
import app.weather.detail.IndexedCallback
import app.ui.binding.DashBarCurveBinding
import app.guide.GuideItemViewHolder
import app.guide.ItemGuideBean
import dc.ItemViewHolder
import airquality.ui.AirQualityDailyPanel
import velvatia.VelvaTiaHelper
import app.weather.model.DailyTemperatureEntry
import app.weather.model.WeatherAlert
import app.weather.model.CityLocation

import java.util.Date

/**
 * Modes 2 and above have no secondary constructor, so callers pass the panel or helper together
 * with the mode directly.
 */
class SettingsListAdapter(
    val dataObject: Any,
    val mode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The two list constructors differ only in parameter type, so an ArrayList argument selects
     * mode 0 and any other List selects mode 1.
     */
    constructor(dataList: ArrayList<ItemState>) : this(dataList, 0)
    constructor(dataList: List<ItemGuideBean>) : this(dataList, 1)

    /** Looks up a child view that the item layout must contain. */
    private fun <T : View> requireChild(root: View, id: Int): T =
        root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Each branch counts the same collection that onBindViewHolder indexes for that mode, so
     * positions stay in range.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> (dataObject as ArrayList<*>).size
            1 -> (dataObject as List<*>).size
            2 -> (dataObject as AirQualityDailyPanel).items.size
            else -> (dataObject as VelvaTiaHelper).items.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.smart_comprehensive_setting_list_item, parent, false)
                WidgetViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_base_guide_pic_layout, parent, false)
                GuideItemViewHolder(view)
            }
            2 -> {
                val adapter = dataObject as AirQualityDailyPanel
                // The view comes from the panel's pool instead of being inflated, and styling is
                // applied here once per holder rather than on every bind.
                val holder = ItemViewHolder(adapter.pool.acquire() as View, *intArrayOf())

                val itemView = holder.itemView
                val maxBar = requireChild<_DashBarView>(itemView, R.id.base_air_quality_daily_DashBarView_max)
                val minBar = requireChild<_DashBarView>(itemView, R.id.base_air_quality_daily_DashBarView_min)
                val curve = requireChild<_DashCurveView>(itemView, R.id.base_air_quality_daily_DashCurveView)
                val tvDate = requireChild<AppCompatTextView>(itemView, R.id.base_air_quality_daily_tv_date)
                val tvWeek = requireChild<_MarqueeTextView>(itemView, R.id.base_air_quality_daily_tv_week)
                val binding = DashBarCurveBinding(
                    itemView as ConstraintLayout,
                    maxBar,
                    minBar,
                    curve,
                    tvDate,
                    tvWeek
                )

                binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                binding.marqueeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)

                binding.titleText.setTextColor(adapter.textColor)
                binding.marqueeText.setTextColor(adapter.accentColor)
                binding.barLeft.setTextColor(adapter.textColor)
                binding.barRight.setTextColor(adapter.textColor)

                val textColor = adapter.textColor
                // The curve's text color and scale are written, and the view redrawn, only when
                // one of them differs from the wanted value. Example: a pooled view that already
                // has adapter.textColor and scale 1.0 skips invalidate().
                if (textColor != binding.curveView.textColor || 1.0f != binding.curveView.textScale) {
                    binding.curveView.textColor = textColor
                    binding.curveView.textScale = 1.0f
                    binding.curveView.textPaint.apply {
                        textSize = binding.curveView.textSize * 1.0f
                        color = textColor
                    }
                    binding.curveView.invalidate()
                }

                // Each bar is given the same width ratio and its own x ratio, and is invalidated
                // only when a value actually changes.
                if (0.125f != binding.barLeft.barWidthRatio || 0.33333334f != binding.barLeft.barXRatio) {
                    binding.barLeft.barWidthRatio = 0.125f
                    binding.barLeft.barXRatio = 0.33333334f
                    binding.barLeft.invalidate()
                }
                if (0.125f != binding.barRight.barWidthRatio || 0.6666667f != binding.barRight.barXRatio) {
                    binding.barRight.barWidthRatio = 0.125f
                    binding.barRight.barXRatio = 0.6666667f
                    binding.barRight.invalidate()
                }

                // The binding is stored on the holder so onBindViewHolder can reach the views
                // without further lookups; mode 2 binding depends on this tag being set.
                holder.tag = binding
                holder
            }
            else -> {
                val helper = dataObject as VelvaTiaHelper
                val holder = ItemViewHolder(helper.listAdapter.acquire() as View, *intArrayOf())
                holder.setItemClickListener(IndexedCallback(this, 26))

                val tvTitle = (holder.findView(R.id.base_alert_item_tv_title) as AppCompatTextView)
                val tvDesc = (holder.findView(R.id.base_alert_item_tv_des) as AppCompatTextView)

                // Sizes scale with helper.alpha: with alpha 1.2 the title becomes 18 dip and the
                // description 15.6 dip.
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f * helper.alpha)
                tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f * helper.alpha)

                tvTitle.setTextColor(helper.secondaryColor)
                tvDesc.setTextColor(helper.primaryColor)
                (holder.findView(R.id.base_alert_item_line) as View).setBackgroundColor(0x4DFFFFFF)
                holder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val view = holder.itemView
                val checkBox = requireChild<AppCompatCheckBox>(view, R.id.setting_checkbox)
                val tvName = requireChild<AppCompatTextView>(view, R.id.tv_setting_name)
                // The binding built here is passed only to the ActionClickListener below.
                val binding = androidx.work.impl.model.c_2(view as ConstraintLayout, checkBox, tvName)

                val item = (dataObject as ArrayList<ItemState>)[position]
                tvName.setText(item.size)

                // Items with visible set hide the checkbox and get a plain switch listener; the
                // rest show a checkbox whose state comes from SettingsRegistry.
                if (item.visible) {
                    checkBox.setVisibility(View.GONE)
                    view.setOnClickListener(SwitchClickListener(0))
                } else {
                    checkBox.setVisibility(View.VISIBLE)
                    checkBox.setChecked(SettingsRegistry.isEnabled(item.name))
                    view.setOnClickListener(ActionClickListener(4, binding, item))
                }
            }
            1 -> {
                val guideHolder = holder as GuideItemViewHolder
                val item = (dataObject as List<ItemGuideBean>)[position]
                (guideHolder.binding.imageView as AppCompatImageView).setBackgroundResource(item.drawableBgId)
            }
            2 -> {
                val itemHolder = holder as ItemViewHolder
                val adapter = dataObject as AirQualityDailyPanel
                val item = adapter.items[position] as DailyTemperatureEntry

                // The cast relies on the tag set in onCreateViewHolder for mode 2.
                val binding = itemHolder.tag as DashBarCurveBinding
                binding.titleText.setText(adapter.timeFormat.format(Date(item.timestamp)))

                val dateStr = adapter.dayFormat.format(Date(item.timestamp))
                binding.marqueeText.setText(dateStr)

                // The panel fills in the rest of the row itself, after the two texts above have
                // been set.
                AirQualityDailyPanel.bindItem(adapter, itemHolder)
            }
            else -> {
                val itemHolder = holder as ItemViewHolder
                val helper = dataObject as VelvaTiaHelper
                val item = helper.items[position]
                // The item is kept on the holder and then read back, so the type checks below act
                // on the current item.
                itemHolder.tag = item

                val tvTitle = (itemHolder.findView(R.id.base_alert_item_tv_title) as AppCompatTextView)
                val tvDesc = (itemHolder.findView(R.id.base_alert_item_tv_des) as AppCompatTextView)

                val tag = itemHolder.tag
                if (tag is WeatherAlert) {
                    tvTitle.setText(tag.title)
                    val desc = tag.summary
                    // TextUtils.isEmpty treats null and "" alike, so either falls back to the
                    // alert's full text.
                    tvDesc.setText(if (TextUtils.isEmpty(desc)) tag.text else desc)
                } else if (tag is CityLocation) {
                    tvTitle.setText(tag.cityName)
                    tvDesc.setText(tag.offsetMinutes)
                }
            }
        }
    }
}
