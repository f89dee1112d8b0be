package smartrule

import com.fenvaro.weather.utils.SmartNotificationRule

/**
 * The smart notification rules in force.
 */
object SmartRules {
    val rules = ArrayList<SmartNotificationRule>()
}
