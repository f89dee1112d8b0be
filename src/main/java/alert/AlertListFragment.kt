package alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.holder.ValueHolder
import app.ui.widget.SmartListAdapter
import fenvaro.lib.weather.weather_data.WeatherDataManager
import weather.alert.SoldeNorHelper

/**
 * The alert page of a city (argument "cityId", AlertListActivity): its alerts and smart tips in a
 * list (SmartListAdapter mode 0); "learn more" on an alert (ActionClickListener mode 0) swaps the
 * list for the alert's detail panel, and back returns to the list.
 */
class AlertListFragment : Fragment() {
    lateinit var mViewBinding: SmartAlertRemindBinding
    var cityId = 0

    /** Enabled while the detail panel is shown; back then returns to the list. */
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            mViewBinding.divAlertDetail.visibility = View.GONE
            mViewBinding.rvList.visibility = View.VISIBLE
            isEnabled = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = SmartAlertRemindBinding.inflate(inflater, container)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cityId = arguments?.getInt("cityId") ?: 0
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        mViewBinding.divAlertDetail.visibility = View.GONE
        // The city's alert state (alerts, tips, earthquake, air quality); nothing for an unknown city.
        val city = WeatherDataManager.findCityById(cityId)
        val summaries = city?.let { SoldeNorHelper.getOrCreateState(it).buildSummaries(cityId) } ?: ArrayList()
        mViewBinding.rvList.layoutManager = LinearLayoutManager(requireContext())
        // The actions open their pages for this city's place in the list; -1 (no city) hides them.
        val adapter = SmartListAdapter(WeatherDataManager.copyCityList().indexOf(city))
        adapter.dataSelectItems = summaries
        adapter.callback = object : ValueHolder(this, 1) {}
        mViewBinding.rvList.adapter = adapter
    }
}
