/*
 * Fetches horoscope data for one constellation over a day, week, month or year. Each fetch turns
 * the type into a name through ConstellationHelper and formats the date as the period key. It then
 * calls the shared service from HoroscopeNetwork and passes any non-null data string to
 * parseHoroscope. Any thrown error, from the network or from JSON parsing, is printed and gives
 * null. A response with null data also gives null, so callers cannot tell the two cases apart.
 */
package app.weather.net

import android.util.Log
import app.constellation.ConstellationHelper
import util.DateFormats
import com.google.gson.Gson
import com.quavitia.lib_moon_data.astrology.network.model.HoroscopeBean

class HoroscopeFetcher(){
    /**
     * --------------------------------------------------------------------------------------------
     *  星座运势数据
     * -------------------------------------------------------------------------------------------*/

    /**
     *  获取天文月份运势
     */
    suspend fun fetchMonth(constellationType: Int, dateMillis: Long, channel: String): HoroscopeBean? {
        try {
            val constellationName = ConstellationHelper.getConstellationName(constellationType)
            // The same formatted month text is both the request parameter and the dateRange stored
            // on the returned bean.
            val dateRange = DateFormats.monthFormat.format(dateMillis)
            val result = HoroscopeNetwork.getService()
                .getHoroscopeOfMonth(
                    constellationName,
                    channel,
                    dateRange
                )
            // The return inside let exits fetchMonth at once; only null data reaches the return
            // null below.
            result.data?.let {
                return parseHoroscope(constellationType, it, dateRange)
            }
            return null
        }catch (e:Throwable){
            e.printStackTrace()
            return null
        }
    }

    /**
     *  获取天文年运势
     */
    suspend fun fetchYear(constellationType: Int, dateMillis: Long, channel: String): HoroscopeBean? {
        try {
            val constellationName = ConstellationHelper.getConstellationName(constellationType)
            val dateRange = DateFormats.yearFormat.format(dateMillis)
            val result = HoroscopeNetwork.getService()
                .getHoroscopeOfYear(constellationName, channel, dateRange)
            result.data?.let {return parseHoroscope(constellationType, it, dateRange)
            }
            return null
        }catch (e:Throwable){
            e.printStackTrace()
            return null
        }
    }

    /**
     *  获取每日星座运势
     */
    suspend fun fetchDay(constellationType: Int, dateMillis: Long, channel: String): HoroscopeBean? {
        try {
            val constellationName = ConstellationHelper.getConstellationName(constellationType)
            val dateRange = DateFormats.dayText(dateMillis)
            val result = HoroscopeNetwork.getService()
                .getHoroscopeOfDay(constellationName, channel, dateRange)
            result.data?.let {
               return parseHoroscope(constellationType, it, dateRange)
            }
            return null
        }catch (e:Throwable){
            e.printStackTrace()
            // Only the day fetch also logs the error message under this tag.
            Log.i("kwb-tag", "day Err : " + e.message)
            return null
        }
    }

    suspend fun fetchWeek(constellationType: Int, dateMillis: Long, channel: String): HoroscopeBean?{
        try{
            val constellationName = ConstellationHelper.getConstellationName(constellationType)
            // Despite the name, this is just dayText of dateMillis; nothing here moves the date to
            // a Sunday, so any alignment to a week start is up to the caller.
            val sunday = DateFormats.dayText(dateMillis)
            val result = HoroscopeNetwork.getService().getHoroscopeOfWeek(
                constellationName,
                channel,
                sunday
            )
            result.data?.let {
                // the displayed range differs from the date sent in the request
                val dateRange = DateFormats.weekText(dateMillis)
                return parseHoroscope(constellationType,it,dateRange)
            }
            return null
        }catch (e:Throwable){
            e.printStackTrace()
            return null
        }
    }


    /**
     * Deserialises data into a new HoroscopeBean, then overwrites oriData, dateRange and
     * constellationType. The bean therefore carries the raw JSON and the request context whatever
     * the JSON held for those fields. A malformed string throws here, and the calling fetch method
     * catches it.
     */
    private fun parseHoroscope(constellationType: Int, data: String, dateRange :String): HoroscopeBean {
        val bean = Gson().fromJson(data, HoroscopeBean::class.java)
        bean.oriData = data
        bean.dateRange = dateRange
        bean.constellationType = constellationType
        return bean
    }
}
