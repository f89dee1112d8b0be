/*
 * Gson model for one horoscope response, so one class parses day, week, month and year payloads.
 * The prediction field accepts whichever of prediction, weekly_horoscope, monthly_horoscope or
 * yearly_horoscope appears, and Gson keeps the last one it reads if several are present.
 * Prediction and its nested Luck keep their fields private and expose them only through the
 * explicit getter functions. oriData, dateRange and constellationType are mutable, so callers can
 * reassign them after parsing.
 */
package com.quavitia.lib_moon_data.astrology.network.model

import com.google.gson.annotations.SerializedName

// 运势详情
class HoroscopeBean(

    @SerializedName(
        "prediction",
        alternate = ["weekly_horoscope", "monthly_horoscope", "yearly_horoscope"]
    )
    val prediction: Prediction?,
    val sign: String?,
    val special: Special?,

    var oriData: String,
    var dateRange: String,
    var constellationType: Int

) {

    // 进阶数据
    data class Special(
        // 幸运颜色码
        private val lucky_color_codes: List<String>?
    ) {
        /**
         * Returns the parsed list reference itself, or null when the lucky_color_codes key was
         * absent.
         */
        fun getLucky_color_codes(): List<String>? {
            return lucky_color_codes
        }
    }

    /** 预言信息 */
    data class Prediction(
        /** 情感 */
        private val emotions: String,
        /** 健康 */
        private val health: String,
        /** 生涯 */
        private val personal: String,
        /** 事业 */
        private val profession: String,
        /** 旅行 */
        private val travel: String,
        /** 运势 */
        private val luck: Luck
    ) {
        /**
         * Returns the emotions text exactly as Gson set it, with no default substituted.
         */
        fun getEmotions(): String {
            return emotions
        }

        fun getHealth(): String {
            return health
        }

        fun getLuck(): Luck {
            return luck
        }

        fun getPersonal(): String {
            return personal
        }

        fun getProfession(): String {
            return profession
        }

        fun getTravel(): String {
            return travel
        }


        /**
         * Every field is nullable and stays null when its key is missing; the color and number
         * fields each accept one key per period (day, week, month or year).
         */
        data class Luck(
            @SerializedName("cosmic_tip")
            private val cosmic_tips: String?,
            @SerializedName("lucky_alphabets_you_will_be_in_sync_with")
            private val lucky_alphabets: String?,
            @SerializedName(
                "colors_of_the_day",
                alternate = ["colors_of_the_week", "colors_of_the_month", "colors_of_the_year"]
            )
            private val lucky_color: String?,
            @SerializedName(
                "lucky_numbers_of_the_day",
                alternate = ["lucky_numbers_of_the_week", "lucky_numbers_of_the_month", "lucky_numbers_of_the_year"]
            )
            private val lucky_number: String?,
            /** 情侣贴士 */
            @SerializedName("tips_for_couples")
            private val tips_for_couples: String?,
            @SerializedName("tips_for_singles")
            private val tips_for_singles: String?
        ) {


            fun getCosmic_tips(): String? {
                return cosmic_tips
            }

            fun getLucky_alphabets(): String? {
                return lucky_alphabets
            }

            /**
             * Holds the value of whichever colors_of_the_* key came last in the JSON.
             */
            fun getLucky_color(): String? {
                return lucky_color
            }

            /**
             * Holds the value of whichever lucky_numbers_of_the_* key came last in the JSON.
             */
            fun getLucky_number(): String? {
                return lucky_number
            }

            fun getTips_for_couples(): String? {
                return tips_for_couples
            }

            fun getTips_for_singles(): String? {
                return tips_for_singles
            }
        }
    }

    /**
     * Leaves out constellationType; prediction and special print through their data-class
     * toString.
     */
    override fun toString(): String {
        return "HoroscopeBean(prediction=$prediction, sign='$sign', special=$special, oriData='$oriData', dateRange='$dateRange')"
    }


}
