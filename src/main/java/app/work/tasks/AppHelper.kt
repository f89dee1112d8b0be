/*
 * Gathers several unrelated callbacks and static helpers behind one class, and the kind value
 * fixed at construction chooses how an instance behaves. As a switch listener it writes a
 * temperature unit, a wind unit or a 24-hour flag into cached settings and posts a notification.
 * As an error consumer it logs the value, and as a transformer it unwraps a zzhe. showWeatherAlert
 * finds a city's nearest recent record and skips it when the cached alert id string already
 * contains its key; otherwise showAlertDialog builds an overlay dialog tied to that key. The
 * companion scans the base and split APKs for native libraries, length-prefixes protocol names and
 * binary-searches newline-separated rule bytes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.work.tasks

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.activity.SystemBarStyle
import app.dialog3.DialogDismissListener
import app.dialog3.OpenMainActivityListener
import app.ids.LayoutIds
import com.fenvaro.weather.R.string as ResourceStrings
import com.fenvaro.weather.R.style as StyleIds
import app.ids.ViewIds
import app.imagecodec.CacheKeyUpdater
import app.util.CrashReporter
import app.util.WeatherUtils
import app.work.ResourceConverter
import okio.Buffer as BufferSink
import com.fenvaro.weather.base.application.BaseApplication
import com.fenvaro.weather.utils.WeatherDataUtil
import com.google.android.datatransport.Transformer
import com.google.android.gms.internal.play_billing.zzhe
import components.ComponentMarker
import components.ComponentProvider
import fenvaro.lib.weather.weather_data.City as CityWeather
import descriptors.DescriptorSource
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Enumeration
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlin.collections.EmptyList
import loader.CityInfo2
import okhttp3.Protocol
import io.reactivex.rxjava3.functions.Consumer as ProgressListener
import resolve.ResolveContext
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import callbacks.OnSwitchClickListener

/**
 * kind selects the branch in onSwitch: 20 writes the temperature unit, 21 writes the wind unit and
 * any other value writes the 24-hour time format. The secondary constructors fix kind at 11, 24 or
 * 25, and all three fall into the time-format branch.
 */
class AppHelper(@JvmField val kind:Int) : ResourceConverter,
    Transformer<Any?, Any?>, OnSwitchClickListener, ComponentMarker, ComponentProvider, CacheKeyUpdater,
    ProgressListener<Any> {

    /**
     * Delegates with kind 11; neither argument is stored.
     */
    constructor(storageManager: StorageManager, samWithReceiverResolvers: List<*>) : this(11) {
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    constructor(source: DescriptorSource) : this(24)

    constructor(context: ResolveContext) : this(25)

    private fun consume(p0: Any?) {

    }

    override fun update(p0: ByteArray, p1: Any?, p2: MessageDigest) {

    }

    /**
     * Casts the received value to Throwable and logs it at error level as err=<value>, so only
     * Throwable values get past the cast.
     */
    override fun accept(err: Any) {
        (err as Throwable?).run {
            Log.e("JpCityListSelectView", "err=$this")
        }
    }

    /**
     * Casts the input to zzhe and returns its zzc() result; input of any other type throws
     * ClassCastException at the cast.
     */
    override fun apply(res: Any?): Any? {
        return (res as zzhe).zzc()
    }

    override fun onSwitch(b: Boolean) {
        when(kind){
            20->{
                // The mapping is inverted: a false switch stores 1 and a true switch stores 0 in
                // setting_temperature_unit.
                val unit = if (!b!!) 1 else 0
                WeatherUtils.putCachedInt(WeatherUtils.application, unit, "setting_temperature_unit")
                WeatherDataUtil.postNotification("quick temp unit change")
            }
            21->{
                // On stores 2 and off stores 0 in setting_wind_unit, so this branch never writes
                // the value 1.
                val unit = if (b!!) 2 else 0
                WeatherUtils.putCachedInt(WeatherUtils.application, unit, "setting_wind_unit")
                WeatherDataUtil.postNotification("quick temp unit change")
            }
            else->{
                // The switch state is stored unchanged as the 24-hour flag.
                WeatherUtils.putCachedBoolean(WeatherUtils.application, "SETTING_TIME_FORMAT_24", b!!)
                WeatherDataUtil.postNotification("quick time format change")
            }
        }
    }

    /**
     * Each call returns a new, empty, mutable list, so no two callers share one.
     */
    override fun newList(): Any {
        return ArrayList<Any>()
    }

    /**
     * The dialog is built from the application context rather than an activity, so it needs the
     * overlay window type set below. i is a string resource id for the title.
     */
    fun showAlertDialog(context:Context,k: CityWeather,i:Int, title:String, id:String): AlertDialog {
        val appCtx = context.applicationContext
        val dialog = AlertDialog.Builder(appCtx).create()
        val view = LayoutInflater.from(appCtx).inflate(LayoutIds.dialog_alarm_push, null)
        view.findViewById<TextView>(ViewIds.tv_alarm_title).apply {
            // With i equal to 0 the layout's own title text stays.
            if (i != 0) setText(i)
        }
        view.findViewById<TextView>(ViewIds.tv_city).text = k.cityData.displayName
        view.findViewById<TextView>(ViewIds.tv_alert).text = title
        dialog.window?.apply {
            setWindowAnimations(StyleIds.AppTheme_FullScreenDialogFragment_Anim)
            // From Android O onward, overlay windows must use TYPE_APPLICATION_OVERLAY; older
            // releases use TYPE_TOAST here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            } else {
                setType(WindowManager.LayoutParams.TYPE_TOAST)
            }
            val lp = attributes
            // The width is three quarters of the screen width, and the division runs first. A 1080
            // px screen gives 1080 / 4 * 3 = 810, and 1081 px also gives 810.
            lp.width = WeatherUtils.getScreenWidth(appCtx) / 4 * 3
            attributes = lp
        }
        dialog.show()
        // The width and content are set again after show(). By then AlertDialog has installed its
        // own content, so this custom view replaces it instead of being overwritten.
        dialog.window?.apply {
            val lp = attributes
            lp.width = WeatherUtils.getScreenWidth(appCtx) / 4 * 3
            attributes = lp
            setContentView(view)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        view.findViewById<Button>(ViewIds.btn_detail).setOnClickListener(
            OpenMainActivityListener(this, appCtx, k, dialog)
        )
        // The record key passes to the dismiss listener, so every way of closing the dialog goes
        // through DialogDismissListener with that key.
        dialog.setOnDismissListener(
            DialogDismissListener(this, id)
        )
        return dialog
    }

    /**
     * Returns null in three cases: the city has no nearest recent entry, the cached id string is
     * null, or that string already contains the entry's key. Otherwise it returns the shown
     * dialog.
     */
    fun showWeatherAlert(context: Context,k: CityWeather): AlertDialog? {
        val records = k.records
        if (records.findNearestRecentEntry() == null) {
            return null
        }
        // The lookup runs a second time here. Inside run, the entry's key, cityName and
        // offsetMinutes are read without a qualifier.
        return records.findNearestRecentEntry()?.run {
            val id = WeatherUtils.getCachedString(WeatherUtils.application, "key_weather_alert_id", "")
            // contains is a plain substring test. For example, a stored "a1,b2" with key "b2"
            // returns true, and no dialog is shown.
            if (id != null && !id.contains(key)) {
                try {
                    // The message is the city name, a newline, and then the resource string looked
                    // up with offsetMinutes as its id.
                    val html = String.format("%s\n%s", cityName, BaseApplication.getResourceString(offsetMinutes));
                    return showAlertDialog(
                        context,k,
                        ResourceStrings.co_earthquake,
                        html, key
                    )
                }catch (e: Throwable){
                    // If formatting or showing fails, the error is printed and reported, and the
                    // key is passed to addWeatherAlertId before the block falls through to null.
                    e.printStackTrace()
                    CrashReporter.recordError(e)
                    WeatherUtils.addWeatherAlertId(key)
                }
            }
            null
        }
    }

    companion object {

        /** Looks for lib/<abi>/<fileName> in the app's APKs and returns the open APK together with the entry. */
        @JvmStatic
        fun findNativeLibrary(
            context: Context?,
            abis: Array<String>,
            fileName: String,
            log: CityInfo2
        ): androidx.work.impl.model.c_2? {
            // Each path from getApkPaths is opened read-only with up to five attempts. An APK that
            // fails all five is skipped.
            for (apkPath in getApkPaths(context)) {
                var zipFile: ZipFile? = null

                // Try opening the APK up to five times.
                for (i in 0..4) {
                    try {
                        zipFile = ZipFile(File(apkPath), ZipFile.OPEN_READ)
                        break
                    } catch (ignored: IOException) {
                    }
                }

                if (zipFile == null) continue

                for (i in 0..4) {
                    for (abi in abis) {
                        // The entry name is built with File.separatorChar, so abi arm64-v8a and
                        // fileName libfoo.so give lib/arm64-v8a/libfoo.so. The abis are tried in
                        // array order, and the first one with an entry wins.
                        val entryName =
                            "lib" + File.separatorChar + abi + File.separatorChar + fileName
                        CityInfo2.log("Looking for %s in APK %s...", entryName, apkPath)
                        val entry = zipFile.getEntry(entryName)
                        // On a hit the ZipFile stays open inside the result, so the caller owns
                        // closing it. On a miss the file is closed below.
                        if (entry != null) {
                            val found = androidx.work.impl.model.c_2(2, false)
                            found.d = zipFile
                            found.f = entry
                            return found
                        }
                    }
                }

                try {
                    zipFile.close()
                } catch (ignored: IOException) {
                }
            }
            // Null means that no openable APK holds the file under any of the listed abis.
            return null
        }

        /** Returns the names of the lib/ subdirectories that contain libName in any of the app's APKs. */
        @JvmStatic
        fun listNativeLibDirs(
            context: Context?,
            libName: String
        ): Array<String> {
            // Builds the pattern lib/([^/]*)/libName, whose group captures exactly one path
            // segment. lib/x86_64/libfoo.so yields x86_64, while lib/a/b/libfoo.so does not match.
            val requiredLib = ("lib" + File.separatorChar
                    + "([^\\" + File.separatorChar + "]*)"
                    + File.separatorChar + libName)
            val regex = Pattern.compile(requiredLib)
            val libDirList = HashSet<String>()
            // APKs that cannot be opened are skipped. The HashSet merges duplicate directory names
            // across the base and split APKs, so the order of the returned array is unspecified.
            for (apkPath in getApkPaths(context)) {
                val zipFile: ZipFile =  try {
                    ZipFile(File(apkPath), ZipFile.OPEN_READ)
                } catch (ignored: IOException) {
                    continue
                }
                // One matcher is reset for each entry name instead of being built per entry.
                // matches() then requires the whole name to fit the pattern.
                val mat = regex.matcher("")
                val entries: Enumeration<out ZipEntry> = zipFile.entries()
                while (entries.hasMoreElements()) {
                    val name: String = entries.nextElement().getName()
                    mat.reset(name)
                    if (mat.matches()) libDirList.add(mat.group(1))
                }
                closeQuietly(zipFile)
            }
            return libDirList.toTypedArray()
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            // The comparison puts the literal first, so a missing java.vm.name property gives
            // false instead of throwing.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        /** Returns the path of the base APK followed by the paths of any split APKs. */
        @JvmStatic
        fun getApkPaths(context: Context?): Array<String> {
            // context must be non-null, because !! throws NullPointerException otherwise. The base
            // sourceDir comes first, then the splits in array order. A null or empty split array
            // gives a one-element array.
            val applicationInfo = context!!.applicationInfo
            val sourceFiles: Array<String>
            val splitSourceDirs = applicationInfo.splitSourceDirs
            if (splitSourceDirs != null && splitSourceDirs.isNotEmpty()) {
                sourceFiles = arrayOf(applicationInfo.sourceDir, *splitSourceDirs)
                return sourceFiles
            }

            sourceFiles = arrayOf(applicationInfo.sourceDir)
            return sourceFiles
        }


        @JvmStatic
        fun filterProtocols(protocols: List<Protocol>): ArrayList<String> {
            // Drops HTTP_1_0 and maps the rest through toString. For example, [HTTP_1_0, HTTP_2,
            // HTTP_1_1] gives ["h2", "http/1.1"].
            val result = protocols.filter { it != Protocol.HTTP_1_0 }
            return ArrayList(result.map { it.toString() })
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null argument is ignored and an IOException from close is swallowed; any other
            // exception still propagates.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ignored: IOException) {
                }
            }
        }

        /** Writes each protocol name prefixed by its length. */
        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            // For [HTTP_1_1, HTTP_2] the output is byte 8, "http/1.1", byte 2, "h2", which is 12
            // bytes. The prefix is the String length, which equals the byte count for these ASCII
            // names, and writeByte keeps only its low 8 bits.
            val result = BufferSink()
            for (protocol in filterProtocols(protocols)) {
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            return result.readByteArray(result.size)
        }

        /** Binary search over newline-separated rules for the line equal to the labels from the given index on, joined by dots. */
        @JvmStatic
        fun findMatchingRule(_publicSuffixListBytes:ByteArray, _publicSuffixExceptionListBytes:Array<ByteArray>, labels:Int): String? {
            // low and high are byte offsets, not line numbers, and each pass snaps the midpoint
            // back to a line start. The rule bytes must therefore be lines sorted by unsigned byte
            // order, each ending with a newline, including the last.
            var low = 0
            var high = _publicSuffixListBytes.size
            while (low < high) {
                // Move back from the midpoint to the start of its line.
                var mid = (low + high) / 2
                while (mid > -1 && _publicSuffixListBytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val lineBegin = mid + 1

                // Find the end of the line.
                var end = 1
                // end starts at 1, so a line's first byte is never taken as its terminator.
                while (_publicSuffixListBytes[lineBegin + end] != '\n'.code.toByte()) {
                    end++
                }
                val lineEnd = lineBegin + end
                val lineLength = lineEnd - lineBegin

                // Compare the labels, joined by dots, with the line byte by byte.
                var labelIndex = labels
                var expectDot = false
                var labelByteIndex = 0
                var lineByteIndex = 0
                var compareResult: Int
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        // The 0xff mask makes the comparison unsigned, which matches the byte
                        // order the lines are sorted in.
                        labelByte = _publicSuffixExceptionListBytes[labelIndex][labelByteIndex].toInt() and 0xff
                    }
                    val lineByte = _publicSuffixListBytes[lineBegin + lineByteIndex].toInt() and 0xff
                    compareResult = labelByte - lineByte
                    if (compareResult != 0) {
                        break
                    }
                    lineByteIndex++
                    labelByteIndex++
                    if (lineByteIndex == lineLength) {
                        break
                    }
                    if (_publicSuffixExceptionListBytes[labelIndex].size != labelByteIndex) {
                        continue
                    }
                    if (labelIndex == _publicSuffixExceptionListBytes.size - 1) {
                        break
                    }
                    labelIndex++
                    expectDot = true
                    // Set to -1 because the dot comparison still increments it, so the next label
                    // starts at byte 0.
                    labelByteIndex = -1
                }

                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    // The common prefix matched, so whichever side has bytes left sorts later.
                    // With labels [b, c], the line b.c leaves 0 and 0 and is returned. The line b
                    // leaves 0 line bytes and 1 label byte, so the search moves to later lines.
                    val lineBytesLeft = lineLength - lineByteIndex
                    var labelBytesLeft = _publicSuffixExceptionListBytes[labelIndex].size - labelByteIndex
                    for (index in labelIndex + 1 until _publicSuffixExceptionListBytes.size) {
                        labelBytesLeft += _publicSuffixExceptionListBytes[index].size
                    }
                    if (labelBytesLeft >= lineBytesLeft) {
                        if (labelBytesLeft <= lineBytesLeft) {
                            return String(_publicSuffixListBytes, lineBegin, lineLength, StandardCharsets.UTF_8)
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                // Either a byte compared lower or the line is longer than the labels, so the
                // target lies before this line and high moves back to its preceding newline.
                high = mid
            }
            // Null means that no line equals the joined labels.
            return null
        }

        /**
         * SystemBarStyle.auto takes the two ints as its light-mode and dark-mode scrim colors, in
         * that order.
         */
        @JvmStatic
        fun createDarkModeOptions(algorithmResId: Int, themesResId: Int): SystemBarStyle =
            SystemBarStyle.auto(algorithmResId, themesResId)

    }
}
