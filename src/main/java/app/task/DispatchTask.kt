/*
 * Runs one of several unrelated jobs, chosen by the integer dispatchType that each constructor
 * fixes, on whatever thread executes this Runnable. The three untyped slots owner, data and
 * extraData carry that job's inputs, and run() casts them to the types its branch expects, so a
 * caller must fill them with exactly those types or run() throws ClassCastException. The jobs are
 * filling a share screen's grid, toggling WorkManager constraint proxy components, reporting a
 * location fix, calling a Callable, starting work on a Processor, showing a geocoded city name,
 * fetching and parsing an HTTP response, resolving a map point to a city, and drawing typhoon
 * tracks on a GoogleMap. Several branches hand their outcome back through a Handler post, a
 * listener or a callback instead of returning it.
 */
package app.task

import app.weather.adapter.WeatherCardAdapter2
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.location.Location
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Logger
import androidx.work.WorkerParameters
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver
import app.binding.DetailPageBinding as ShareBinding
import model.LocationInfo as CityEntity
import app.citylocation.ui.CityLocationCallbacks
import text.StringUtils
import com.fenvaro.common.component.widgets.location.CityLocationMapView
import com.fenvaro.common.component.widgets.typhoon.TyphoonViewMap
import com.fenvaro.jpweatherinfo.typhoon.info.TcCallBackResult
import com.fenvaro.jpweatherinfo.typhoon.info.TcResultOfAllData
import com.fenvaro.weather.ui.activity.ShareActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import androidx.work.impl.utils.PackageManagerHelper as ComponentHelper
import fenvaro.lib.weather.weather_data.City
import fenvaro.lib.weather.weather_data.CityLookup
import fenvaro.lib.weather.weather_data.WeatherDataManager
import com.fenvaro.weather.R.drawable as DrawableRes
import app.map.listeners.AnimationUpdateListener
import app.location.LocationSource
import app.location.MultiProviderLocator
import app.city.CityInfo2
import okhttp3.Request
import okhttp3.ResponseBody
import parser.ResponseParser
import java.util.concurrent.Callable as ResultCallable
import androidx.core.util.Consumer as ResultConsumer
import app.base.resources.AppState
import com.fenvaro.weather.R.string as RadarStrings
import app.task2.TaskRunnable as ResultRunnable
import app.map.ResponseCallback as Callback
import app.map.MapSearchHolder as CityResponseJather
import app.map.GeocodeTask as SearchTask
import typhoon.view.TyphoonDimens as TyphoonIcons
import typhoon.view.TyphoonMarkerClickListener
import app.util.WeatherUtils
import app.horoscope.ui.BaseBindingAdapter
import androidx.work.impl.StartStopToken as StartToken
import androidx.work.impl.Processor as WorkProcessor
import java.lang.ref.WeakReference
import java.io.IOException
import java.io.InputStream
import java.util.Objects
import java.util.TimeZone

class DispatchTask : Runnable {

    /**
     * Selects the branch in run(); values 0 to 7 have their own branch and every other value falls
     * to the typhoon drawing branch.
     */
    @JvmField
    val dispatchType: Int

    /**
     * Meaning depends on dispatchType, for example the ShareActivity for 0, the PendingResult for
     * 1 and the Handler for 3.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Primary input of the branch, such as a City, Intent, Location, Callable, Processor or URL
     * string.
     */
    @JvmField
    var data: Any? = null

    /**
     * Secondary input of the branch, such as the card list for 0, the Context for 1 or the
     * Consumer for 3.
     */
    @JvmField
    var extraData: Any? = null

    /**
     * General constructor; the caller chooses dispatchType and must supply slot values matching
     * that branch's casts.
     */
    constructor(myObj: Any?, dispatchType: Int, data: Any?, extraData: Any?) {
        this.dispatchType = dispatchType
        this.owner = myObj
        this.data = data
        this.extraData = extraData
    }

    /**
     * Builds a type 4 task: the Processor goes in data, the token in extraData and the runtime
     * extras in owner, which is the layout branch 4 reads back.
     */
    constructor(processor: WorkProcessor, locationHandle: StartToken?, citys: WorkerParameters.RuntimeExtras?) {
        this.dispatchType = 4
        this.data = processor
        this.extraData = locationHandle
        this.owner = citys
    }

    /**
     * Dispatch Result
     */
    constructor() {
        // Leaves all three slots null, so owner must be set to a Handler, data to a Callable and
        // extraData to a Consumer before run() is called.
        this.dispatchType = 3
    }

    /**
     * Receiver on Receive
     */
    constructor(intent: Intent?, context: Context?, pendingResult: BroadcastReceiver.PendingResult?) {
        // Builds a type 1 task; the PendingResult sits in owner so branch 1 can finish it once the
        // proxies are updated.
        this.dispatchType = 1
        this.data = intent
        this.extraData = context
        this.owner = pendingResult
    }

    override fun run() {
        when (dispatchType) {
            0 -> {
                // Branch 0 lays the share screen's RecyclerView out as a five column grid and
                // fills it with weather cards.
                val activity = owner as ShareActivity
                (activity.binding as ShareBinding).recyclerView.layoutManager = GridLayoutManager(activity, 5)

                val city = data as City
                // The weekday formatter takes the city's own zone, so the card labels follow the
                // city's local day rather than the device's.
                val timeZone: TimeZone = city.cityData.timeZone
                val dateFormat = WeatherUtils.getWeekdayFormat()
                dateFormat.timeZone = timeZone

                (activity.binding as ShareBinding).recyclerView.adapter = WeatherCardAdapter2(0).apply {
                    this.data = dateFormat
                    // Cards come straight from extraData; a null list is passed on as is.
                    items = extraData as List<Any?>?
                }
            }

            // 切换Proxy
            1 -> {
                // This PendingResult belongs to a broadcast kept alive asynchronously, and it is
                // finished in the finally block even when a read or a class lookup throws.
                val result = owner as BroadcastReceiver.PendingResult
                val context = extraData as Context?
                val intent = data as Intent?
                try {
                    // Each flag defaults to false when the extra is absent, so a missing extra
                    // disables that proxy component.
                    val batteryNotLowProxyEnabled =
                        intent!!.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val batteryChargingProxyEnabled =
                        intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val storageNotLowProxyEnabled =
                        intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val networkStateProxyEnabled = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    Logger.get().debug(
                        Logger.tagWithPrefix("ConstrntProxyUpdtRecvr"), "Updating proxies: " + "(BatteryNotLowProxy (" + batteryNotLowProxyEnabled + ")" + ", BatteryChargingProxy (" + batteryChargingProxyEnabled + ")" + ", StorageNotLowProxy (" + storageNotLowProxyEnabled + ")" + ", NetworkStateProxy (" + networkStateProxyEnabled + ")" + ", "
                    )

                    // Class.forName looks each proxy up by its binary name, and the $ separates
                    // the nested class from ConstraintProxy; a missing class throws
                    // ClassNotFoundException, which skips the remaining proxies.
                    ComponentHelper.setComponentEnabled(context!!, Class.forName("androidx.work.impl.background.systemalarm.ConstraintProxy\$BatteryNotLowProxy"), batteryNotLowProxyEnabled)
                    ComponentHelper.setComponentEnabled(context!!, Class.forName("androidx.work.impl.background.systemalarm.ConstraintProxy\$BatteryChargingProxy"), batteryChargingProxyEnabled)
                    ComponentHelper.setComponentEnabled(context!!, Class.forName("androidx.work.impl.background.systemalarm.ConstraintProxy\$StorageNotLowProxy"), storageNotLowProxyEnabled)
                    ComponentHelper.setComponentEnabled(context!!, Class.forName("androidx.work.impl.background.systemalarm.ConstraintProxy\$NetworkStateProxy"), networkStateProxyEnabled)
                } finally {
                    result.finish()
                }
            }

            //分发定位结果
            2 -> {
                // Branch 2 reports one fix to the source's listener, where a null Location means
                // failure.
                val location = data as Location?
                val source: LocationSource = owner as MultiProviderLocator
                // A null listener makes both callbacks no-ops, but the log line still runs.
                if (location == null) {
                    source.listener?.onSourceFailed(source)
                    Log.d("a", "_FuseLocationUtils.submitResult: failed")
                } else {
                    source.listener?.onLocationFound(source, location)

                    // extraData is only cast and printed here, so it may be null.
                    Log.d("a", "_FuseLocationUtils.submitResult: ${extraData as LocationSource?}:${location.latitude},${location.longitude}")
                }

            }

            /**
             *
             * 同步调用Callable/Runnable
             */
            3 -> {
                // Any Exception from the Callable becomes a null result, so the Consumer cannot
                // tell a failure apart from a call that returned null.
                val location: Any? = try {
                    (data as ResultCallable<*>).call()
                } catch (e: Exception) {
                    null
                }
                // The result is not delivered here; it is wrapped with code 0x11 and posted to the
                // owner Handler, so the Consumer runs on that Handler's thread.
                val consumer = extraData as ResultConsumer<Any?>?
                val message = ResultRunnable(consumer, 0x11, location, false)
                (owner as Handler).post(message)
            }

            4 -> {
                // A null token makes the !! below throw before startWork is reached; null runtime
                // extras are passed through unchanged.
                val handle = extraData as StartToken?
                val citys = owner as WorkerParameters.RuntimeExtras?
                (data as WorkProcessor).startWork(handle!!, citys)
            }

            //显示查询到的城市名
            5 -> {
                // Once the search task is marked done the response is dropped and the screen is
                // left untouched.
                if (!(owner as SearchTask).done) {
                    val cityJather = data as CityResponseJather
                    val cityLocationResponse = extraData as androidx.work.impl.model.e
                    // Only the first entry of the result list is used for the displayed name.
                    val cityList = cityLocationResponse.d as ArrayList<*>
                    val cityName: String? = if (cityList.isNotEmpty()) {
                        (cityList[0] as CityEntity).name
                    } else {
                        null
                    }
                    // TextUtils.isEmpty covers both the empty list (null name) and an entry whose
                    // name is empty, and both show the unknown city string.
                    if (TextUtils.isEmpty(cityName)) { //未知城市
                        cityJather.activity.cityNameView.setText(RadarStrings.fenvaro_unknown)
                    } else { //回调正常城市信息
                        cityJather.activity.cityNameView.text = cityName
                    }

                    // The screen keeps the whole response and re-enables its search button whether
                    // or not a name was found.
                    cityJather.activity.model = cityLocationResponse
                    cityJather.activity.searchButton.isEnabled = true
                }
            }

            /**
             * 发起:http网络请求具体处理
             */
            6 -> {
                // This reads the field; the local named data declared a few lines below shadows it
                // for the rest of this branch.
                val url = data as String?

                var responseBody: ResponseBody? = null
                var inputStream: InputStream? = null
                var data: ArrayList<*>? = null
                try {
                    val requestBuilder = Request.Builder()
                    requestBuilder.url(url!!)
                    val request = requestBuilder.build()
                    // execute() runs the call synchronously, so this branch blocks its thread
                    // until the response body is available.
                    responseBody = AppState.session.newCall(request).execute().body
                    if (responseBody != null) {
                        inputStream = responseBody.byteStream()
                        // If the Callback held by the WeakReference has already been collected,
                        // nothing is parsed and null is posted.
                        val callback = (extraData as WeakReference<Callback>).get()
                        if (callback != null) {
                            when (callback.tag) {
                                0 -> {
                                    data = ResponseParser.parse(inputStream)
                                }

                                else -> {
                                    data = ResponseParser.parse(inputStream)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure, from a null url to a network or parse error, is logged and
                    // turns into a null result.
                    Log.e("c", "HttpDataManager.request: ${url}", e)
                    data = null
                } finally {
                    // The stream is closed before its body, and a close failure is only logged so
                    // the body still gets closed.
                    if (inputStream != null) {
                        try {
                            inputStream.close()
                        } catch (e: IOException) {
                            Log.e("c", "HttpDataManager.request:close InputStream ", e)
                        }
                    }
                    responseBody?.close()
                }
                ((owner as androidx.work.impl.model.c_2).f as Handler).post(ResultRunnable(0x1a, this, data))
            }

            /**
             * 获取详细地址
             */
            7 -> {
                // Branch 7 turns a picked map point into a City and asks for its weather,
                // reporting failures on the map view.
                val view = owner as CityLocationMapView?
                try {
                    // A view no longer attached to a window ends the branch quietly; a null view
                    // throws here and is reported as a failure instead.
                    if (!view!!.isAttachedToWindow)
                        return
                } catch (t: Throwable) {
                    t.printStackTrace()
                    CityLocationMapView.showUpdateFailed(view)
                    return
                }

                val citys = data as CityInfo2?
                try {
                    if (citys == null) {
                        CityLocationMapView.showUpdateFailed(view)
                    } else {
                        // position must hold a LatLng; any other type throws and is caught below,
                        // showing the failure state.
                        val position = citys.position as LatLng
                        val city = CityLookup.getCityByLatLon(position.latitude, position.longitude).apply {
                            Objects.toString(this)
                            // extraData must be a String; its trimmed text replaces the looked-up
                            // city's display name.
                            this.displayName = (extraData as String).trim()
                            (citys.countryCode as String?)?.let { countryCode ->
                                this.countryCode = countryCode
                            }
                        }
                        // The weather request reports back through CityLocationCallbacks built
                        // from this task, so its slots must still hold the view and inputs at that
                        // point.
                        WeatherDataManager.submitRequest(
                            city, null, false, false, 0,
                            CityLocationCallbacks(this)
                        )
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                    CityLocationMapView.showUpdateFailed(view)
                }
            }

            //显示台风信息
            else -> {
                // Any dispatchType other than 0 to 7 lands here; data must be the GoogleMap and
                // extraData a list of storms or null.
                val mMap = data as GoogleMap
                val lists = extraData as ArrayList<TcResultOfAllData>?

                val view = owner as TyphoonViewMap
                // A null or empty list shows the empty card, yet the map is still prepared below.
                if (lists == null || lists.size == 0) {
                    (view.binding.emptyCard as CardView).visibility = View.VISIBLE
                } else {
                    (view.binding.emptyCard as CardView).visibility = View.GONE

                    val adapter: BaseBindingAdapter = view.adapter

                    // The list is set on the view's existing adapter, and a horizontal layout
                    // manager is installed before the adapter is attached.
                    adapter.items = lists
                    (view.binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
                    (view.binding.recyclerView as RecyclerView).adapter = adapter

                    // The item listener is only installed when there is more than one storm to
                    // choose between.
                    if (lists.size > 1) {
                        adapter.listener = androidx.work.impl.model.e(26, view, mMap)
                    }
                }
                // prepareMap runs before any track is drawn, and every storm's shapes are then
                // added on top of what it leaves.
                TyphoonViewMap.prepareMap(view, mMap)
                lists?.let {
                    for (list in lists) {
                        val entities = list.results
                        // A storm with null results ends run() at once, so later storms and the
                        // camera step are skipped.
                        if (entities == null) return

                        // 绘制轨迹
                        val effectPoints: ArrayList<TcCallBackResult> = ArrayList()
                        // Forecast points go in one list and observed points in the other, giving
                        // a solid observed track and a dashed forecast track.
                        val unknowPoints: ArrayList<TcCallBackResult> = ArrayList()
                        for (entity in entities as ArrayList<TcCallBackResult>) {
                            if (entity.isForecast) {
                                unknowPoints.add(entity)
                            } else {
                                effectPoints.add(entity)
                            }
                        }
                        mMap.addPolyline(TyphoonViewMap.createPolyline(effectPoints))
                        if (effectPoints.size > 0) {
                            // The point StringUtils.getFromEnd picks from the observed list is put
                            // first in the forecast list, so the dashed line starts where the
                            // solid line ends.
                            unknowPoints.add(0, StringUtils.getFromEnd(effectPoints, 1) as TcCallBackResult)
                        }
                        val option = TyphoonViewMap.createPolyline(unknowPoints)
                        val patternItems: MutableList<PatternItem> = ArrayList()
                        // A 3 pixel dash and a 6 pixel gap make the forecast track dashed.
                        patternItems.add(Dash(3f))
                        patternItems.add(Gap(6f))
                        option.pattern(patternItems)
                        mMap.addPolyline(option)
                        for (entity in entities) {
                            val windValue = entity.windSpeed

                            // 风速换算后按等级取色
                            val color: Int = try {
                                if (!TextUtils.isEmpty(windValue)) {
                                    // The parsed value is truncated to Int before scaling; for
                                    // "70" this gives 70 * 1.85101 / 3.6 ≈ 35.99, which falls in
                                    // the #FC9A03 band between 30 and 40.
                                    val speed = windValue.toDouble().toInt() * 1.85101f / 3.6f
                                    if (speed > 40f)
                                        Color.RED
                                    else if (speed > 30f)
                                        Color.parseColor("#FC9A03")
                                    else if (speed > 17f)
                                        Color.parseColor("#024EF4")
                                    else
                                        Color.WHITE
                                } else
                                    Color.WHITE
                            } catch (t: Throwable) {
                                // An unparsable speed such as "n/a" throws NumberFormatException
                                // and the dot falls back to white.
                                t.printStackTrace()
                                Color.WHITE
                            }
                            val size = TyphoonIcons.MARGIN
                            // Each point becomes a filled circle of diameter TyphoonIcons.MARGIN,
                            // centred on the position by the 0.5 anchor.
                            val bitmap: Bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                            val circleCanvas = Canvas()
                            circleCanvas.drawColor(Color.TRANSPARENT)
                            circleCanvas.setBitmap(bitmap)
                            val radius = size / 2.0f
                            val paint = Paint()
                            paint.color = color
                            circleCanvas.drawCircle(radius, radius, radius, paint)
                            val options =
                                MarkerOptions().position(LatLng(entity.lat, entity.lng)).title(if (entity.name == null) "unknow" else entity.name)
                                    .snippet(view.getSnippet(entity)).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            mMap.addMarker(options)
                        }
                        // The click listener is set again for every storm, so the one set for the
                        // last storm drawn is the one in effect.
                        mMap.setOnMarkerClickListener(TyphoonMarkerClickListener(view, mMap))

                        // The marker goes on the observed point given by getFromEnd, or on the
                        // first forecast point when nothing was observed.
                        var info: TcCallBackResult? = null
                        if (effectPoints.size > 0) {
                            info = StringUtils.getFromEnd(effectPoints, 1) as TcCallBackResult
                        }
                        if (info == null && unknowPoints.size > 0) {
                            info = unknowPoints[0]
                        }
                        if (info != null) {
                            var location = LatLng(info.lat, info.lng)
                            // Each drawn storm adds one position to typhoonPoints, which the
                            // camera step below chooses from.
                            view.typhoonPoints.add(location)

                            val icon = BitmapFactory.decodeResource(
                                view.resources,
                                DrawableRes.ic_base_typhoon
                            )
                            // The typhoon drawable is scaled into an iconSize square by drawing
                            // its full bounds into the full bitmap bounds.
                            val target = view.iconSize.toFloat()
                            val bitmap = Bitmap.createBitmap(
                                target.toInt(), target.toInt(),
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(bitmap)
                            canvas.drawColor(Color.TRANSPARENT)
                            val src = Rect(0, 0, icon.width, icon.height)
                            val dst = Rect(0, 0, bitmap.width, bitmap.height)
                            canvas.drawBitmap(icon, src, dst, Paint())
                            val markerOptions = MarkerOptions().position(location).snippet(view.getSnippet(info))
                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5.toFloat(), 0.5.toFloat())
                            val marker = mMap.addMarker(markerOptions)
                            val animator = ValueAnimator.ofFloat(0f, 1f)
                            animator.duration = 2000
                            // With 2000 ms per cycle and 1000 repeats the animation keeps running
                            // for about 33 minutes unless it is stopped elsewhere.
                            animator.repeatCount = 1000
                            animator.interpolator = LinearInterpolator()
                            animator.addUpdateListener(AnimationUpdateListener(marker, 11))
                            animator.start()

                            var circleOptions: CircleOptions? =
                                CircleOptions().center(location).strokeColor(Color.RED)
                            // The radius defaults to 500000 metres; with a wind speed of 50 it
                            // becomes (150 + 50 * 4) * 1000 = 350000 metres.
                            var raduis = 500000

                            try {
                                val value = info.windSpeed
                                if (!TextUtils.isEmpty(value)) {
                                    val radian = value.toDouble()
                                    raduis = ((150 + radian * 4) * 1000).toInt()
                                }
                            } catch (t: Throwable) {
                                // A parse failure is only printed, so the 500000 default radius
                                // stays in force.
                                t.printStackTrace()
                            }
                            circleOptions = circleOptions!!.radius(raduis.toDouble())
                            // The fill is a translucent version of the red stroke, leaving map
                            // detail visible inside the circle.
                            circleOptions = circleOptions!!.fillColor(Color.parseColor("#20FF0000"))
                            circleOptions = circleOptions!!.strokeWidth(3f)
                            mMap.addCircle(circleOptions!!)
                        }
                    }

                    // With several storm points and a known user location, the camera goes to the
                    // storm position whose C0 value against that location, truncated to Int, is
                    // smallest; otherwise it goes to the first point.
                    if (view.typhoonPoints != null && view.typhoonPoints.size > 0) {
                        var temp = view.typhoonPoints[0]
                        if (view.myLocation != null && view.typhoonPoints.size > 1) {
                            var index = 0
                            val point1 = view.myLocation
                            var distance = Int.MAX_VALUE
                            for (i in view.typhoonPoints.indices) {
                                val point2 = view.typhoonPoints[i]
                                val jizhun = androidx.work.impl.model.c_2.C0(point1.longitude, point1.latitude, point2.longitude, point2.latitude)
                                if (distance > jizhun.toInt()) {
                                    distance = jizhun.toInt()
                                    temp = point2
                                    index = i
                                }
                            }
                            // The chosen index into typhoonPoints is also used as the adapter's
                            // selected card, and the whole list is redrawn.
                            view.adapter.selectedPosition = index
                            view.adapter.notifyDataSetChanged()
                        }
                        // Zoom level 4 is applied to whichever point was chosen.
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(temp, 4f))
                    }
                }
            }
        }
    }
}
