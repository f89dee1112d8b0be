/*
 * Runs one of an alert item's actions on click: mode 0 performs the first entry of actions and any
 * other mode the second, both with the binding root's context and the adapter's selectIndex. The
 * list must hold an ActionItem at the chosen index, and SmartListAdapter attaches a listener only
 * for an index that exists.
 */
package app.ui.widget

import android.view.View
import android.widget.FrameLayout
import com.fenvaro.weather.utils.ActionItem
import java.util.ArrayList
import app.weather.smart.SoldeNorSummary as AlertSummary
import app.viewbinding.BindingHolder

/** Runs the first (mode 0) or second action of an alert item. */
class SelectItemClickListener : View.OnClickListener {
    val mode: Int
    val actions: ArrayList<*>
    val binding: BindingHolder
    val adapter: SmartListAdapter

    /**
     * The summary argument is accepted but not stored.
     */
    constructor(
        actions: ArrayList<*>,
        binding: BindingHolder,
        adapter: SmartListAdapter,
        summary: AlertSummary,
        mode: Int
    ) {
        this.mode = mode
        this.actions = actions
        this.binding = binding
        this.adapter = adapter
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val action = actions[0] as ActionItem
                val context = (binding.root as FrameLayout).context
                // selectIndex is read at click time, so a change to the adapter's index after
                // binding is passed on.
                action.perform(context, adapter.selectIndex)
            }

            else -> {
                val action = actions[1] as ActionItem
                val context = (binding.root as FrameLayout).context
                action.perform(context, adapter.selectIndex)
            }
        }
    }
}
