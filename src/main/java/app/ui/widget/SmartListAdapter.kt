/*
 * Feeds a RecyclerView in one of two modes fixed at construction: mode 0 binds alert summaries
 * with up to two action buttons, and mode 1 binds constellation entries with one entry
 * highlighted. Both modes use dataSelectItems as the item list and selectIndex, which in mode 0
 * hides all buttons when negative and in mode 1 marks the highlighted position. Mode 0 buttons get
 * ActionClickListener or SelectItemClickListener instances that read callback and selectIndex back
 * from this adapter when clicked, so those fields must be set before the user taps.
 */
package app.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.weather.smart.R
import com.fenvaro.weather.utils.ActionItem
import app.horoscope.ui.ClickDispatcher as IndexedClickListener
import java.util.ArrayList
import kotlin.collections.y_2
import app.ui2.ItemViewHolder
import app.constellation.ConstellationInfo
import app.weather.smart.SoldeNorSummary as AlertSummary
import app.viewbinding.BindingHolder
import soldenor.SoldeNorHelper
import app.weather.tips.BaseTipRule

/** Mode 0 lists alert summaries, mode 1 lists constellations. */
class SmartListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A learn-more click casts this to a ValueHolder wrapping the alert detail fragment; while it
     * is null, that button does nothing.
     */
    var callback: Any? = null
    val mode: Int
    /**
     * In mode 0 a negative value hides the buttons and the value is passed to actions; in mode 1
     * it is the position drawn as selected.
     */
    var selectIndex: Int = 0
    /**
     * The mode 0 constructor leaves this null, so the count is 0 until it is set; mode 1 needs it
     * non-null because count and bind use !!.
     */
    var dataSelectItems: ArrayList<*>? = null

    constructor(constellationList: ArrayList<*>) : super() {
        this.mode = 1
        this.dataSelectItems = constellationList
    }

    override fun getItemCount(): Int {
        return when (mode) {
            0 -> dataSelectItems?.size ?: 0
            else -> dataSelectItems!!.size
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val holder = viewHolder as ActionViewHolder
                val summary = dataSelectItems?.get(position) as AlertSummary?
                if (summary != null) {
                    val binding = holder.binding
                    (binding.quinary as AppCompatTextView).text = summary.title
                    val messageView = binding.quaternary as AppCompatTextView
                    messageView.text = summary.content
                    val type = summary.type
                    // Type 100 alerts get a shorter message, 5 lines instead of 10.
                    if (type == 100) {
                        messageView.maxLines = 5
                    } else {
                        messageView.maxLines = 10
                    }
                    val secondButton = binding.tertiary as AppCompatTextView
                    val firstButton = binding.secondary as AppCompatTextView
                    val actionCount: Int
                    // Type 100 alerts get a single learn-more button that opens the alert detail
                    // through ActionClickListener mode 0.
                    if (type == 100) {
                        firstButton.setText(R.string.fenvaro_learn_more)
                        firstButton.setOnClickListener(ActionClickListener(0, summary, this))
                        actionCount = 1
                    } else {
                        // Alert type 101 allows only code 7 and type 102 only code 8; any other
                        // type uses the weatherCodes of the first tip rule whose priority equals
                        // the type, and with no such rule the list is null and no action is kept.
                        val actionTypes: List<*>? = if (type == 101) {
                            listOf(7)
                        } else if (type != 102) {
                            val rule = (SoldeNorHelper.lazyValue.value as List<*>)
                                .firstOrNull { (it as BaseTipRule).priority == type } as BaseTipRule?
                            rule?.weatherCodes
                        } else {
                            listOf(8)
                        }
                        // Keep only the actions whose type the alert supports
                        val actions = ArrayList<ActionItem>()
                        for (element in SoldeNorHelper.actions) {
                            val action = element as ActionItem
                            val contains = if (actionTypes != null) {
                                // For example, a type 101 alert allows code 7, so only actions
                                // whose type is 1 are kept.
                                val actionType = when (action.type) {
                                    0 -> 1
                                    1 -> 7
                                    2 -> 2
                                    else -> 8
                                }
                                actionTypes.contains(actionType)
                            } else {
                                false
                            }
                            if (contains) {
                                actions.add(action)
                            }
                        }
                        actionCount = actions.size
                        // Labels and listeners are set only for buttons that have an action; the
                        // visibility step below hides the rest.
                        if (actionCount > 0) {
                            firstButton.setText(actions[0].title())
                            firstButton.setOnClickListener(SelectItemClickListener(actions, binding, this, summary, 0))
                        }
                        if (actionCount > 1) {
                            secondButton.setText(actions[1].title())
                            secondButton.setOnClickListener(SelectItemClickListener(actions, binding, this, summary, 1))
                        }
                    }
                    // A negative selectIndex hides both buttons even when actions exist.
                    if (this.selectIndex < 0) {
                        firstButton.visibility = View.GONE
                        secondButton.visibility = View.GONE
                    } else {
                        firstButton.visibility = if (actionCount > 0) View.VISIBLE else View.GONE
                        secondButton.visibility = if (actionCount > 1) View.VISIBLE else View.GONE
                    }
                }
            }

            else -> {
                val holder = viewHolder as ItemViewHolder
                val info = dataSelectItems!![position] as ConstellationInfo
                val binding = holder.binding
                val icon = binding.tertiary as ImageView
                icon.setImageResource(info.iconRes)
                val nameView = binding.quinary as AppCompatTextView
                nameView.setText(info.nameResId)
                // Start 3/21 and end 4/19 give "3-21 ~ 4-19", with numbers as stored and no zero
                // padding.
                val dateRange = "${info.startMonth}-${info.startDayInMonth} ~ ${info.endMonth}-${info.endDayInMonth}"
                val dateView = binding.quaternary as AppCompatTextView
                dateView.text = dateRange
                holder.itemView.setOnClickListener(IndexedClickListener(position, 3, this))
                val iconFrame = binding.secondary as FrameLayout
                // Every bind sets both the background and the text colors, because a recycled view
                // keeps whatever it was last given.
                if (position == selectIndex) {
                    iconFrame.setBackgroundResource(R.drawable.ic_base_constellation_icon_bg_selected)
                    val root = binding.root as LinearLayout
                    nameView.setTextColor(root.context.getColor(R.color.base_constellation_text_color_blue))
                    dateView.setTextColor(root.context.getColor(R.color.base_constellation_text_color_blue))
                } else {
                    iconFrame.setBackgroundResource(R.drawable.ic_base_constellation_icon_bg_normal)
                    // -1 is the ARGB int for opaque white.
                    nameView.setTextColor(-1)
                    dateView.setTextColor(-1)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.smart_alert_remind_list_item, parent, false)
                return ActionViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.base_item_constellation_select_list, parent, false)
                // missingId is moved forward before each lookup, so when one returns null the
                // exception names that ID; if tv_date_range is absent, the message names it.
                var missingId = R.id.div_icon
                val iconFrame = y_2.f(missingId, view) as FrameLayout?
                if (iconFrame != null) {
                    missingId = R.id.iv_constellation_icon
                    val icon = y_2.f(missingId, view) as ImageView?
                    if (icon != null) {
                        missingId = R.id.tv_date_range
                        val dateView = y_2.f(missingId, view) as AppCompatTextView?
                        if (dateView != null) {
                            missingId = R.id.tv_name
                            val nameView = y_2.f(missingId, view) as AppCompatTextView?
                            if (nameView != null) {
                                val root = view as LinearLayout
                                val binding = BindingHolder(root, iconFrame, icon, dateView, nameView, 7)
                                return ItemViewHolder(binding)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }
        }
    }

    /**
     * Mode 0 constructor; dataSelectItems stays null until it is assigned.
     */
    constructor(selectIndex: Int) : super() {
        this.mode = 0
        this.selectIndex = selectIndex
    }
}
