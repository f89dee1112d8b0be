package kg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.constellation.ConstellationHelper
import com.fenvaro.weather.R

/**
 * The introduction of one constellation (argument "type"): its character analysis, its work and
 * social tip and its warning. A type that matches no constellation leaves the texts empty.
 */
class ConstellationIntroFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.base_fg_constellation_introdution, container, false)
        val type = arguments?.getInt("type", -1) ?: -1
        ConstellationHelper.initConstellations()
        val info = ConstellationHelper.constellations.find { it.type == type } ?: return view
        view.findViewById<TextView>(R.id.tv_character_analysis_detail).setText(info.personalityRes)
        view.findViewById<TextView>(R.id.tv_work_and_social_detail).setText(info.workRes)
        view.findViewById<TextView>(R.id.tv_warn_detail).setText(info.warnRes)
        return view
    }
}
