package com.fenvaro.weather.utils

/**
 * One smart notification rule, chosen by its type (0 to 3).
 */
class SmartNotificationRule(val type: Int)
