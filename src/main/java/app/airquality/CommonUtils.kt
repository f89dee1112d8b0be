/*
 * Gathers stateless helpers and a few shared mutable fields in one singleton object. The header
 * helpers run in a fixed order: headersOf trims each argument, then checks each name and value
 * pair with checkHeaderName and checkHeaderValue before it builds okhttp Headers, so bad input
 * throws IllegalArgumentException before any Headers object exists. The forecast readers all go
 * through getFieldAsString, which picks the primary or secondary item map of a DailyForecast and
 * returns the item's label; the numeric wrappers parse that label and fall back to -1. The other
 * members turn a coroutine Deferred into a ListenableFuture, combine Annotations, check Bundle
 * keys and map single-bit flags to indexes.
 */
package app.airquality

import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.text.TextUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import app.weather.model.DailyForecast
import app.weather.model.ForecastItem
import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import okhttp3.Headers
import okhttp3.internal.format

object CommonUtils {

    @JvmField
    var dialog: AlertDialog? = null

    /**
     * Shared counter; decrementCounter lowers it but keeps it from going below zero.
     */
    @JvmField
    var counter = 0

    /**
     * Marked volatile so that a write made on one thread is seen by readers on other threads.
     */
    @Volatile
    @JvmField
    var primaryInstance: Any? = null

    @Volatile
    @JvmField
    var secondaryInstance: Any? = null

    /**
     * 协程任务转化为ListenableFuture任务
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun toListenableFuture(deferred: Deferred<*>): ListenableFuture<Any?> {
        // The block registers a completion listener and returns a label string that only describes
        // the future when it is printed.
        return CallbackToFutureAdapter.getFuture { completer ->
            deferred.invokeOnCompletion {
                try {
                    // getCompleted returns the result, or rethrows the failure the Deferred ended
                    // with, including cancellation; the catch turns that failure into a failed
                    // future.
                    completer.set(deferred.getCompleted())
                } catch (throwable: Throwable) {
                    completer.setException(throwable)
                }
            }
            "Deferred.asListenableFuture"
        }
    }

    /**
     * 检查Header的Name是否合法
     */
    @JvmStatic
    fun checkHeaderName(name: String) {
        // An empty name is rejected first. After that, each character must be printable ASCII from
        // 0x21 to 0x7e, so spaces, control characters and non-ASCII letters all fail; for example,
        // "X Id" fails at index 1 with 0x20.
        require(name.isNotEmpty()) { "name is empty" }
        name.forEachIndexed { index, char ->
            val ch = char.code
            require(ch >= 0x21 && ch <= 0x7e) {
                // %#04x prints the code in hex with its prefix, so a newline appears as 0x0a.
                format("Unexpected char %#04x at %d in header name: %s", ch, index, name)
            }
        }
    }

    /**
     * 检查Header的值是否合法
     */
    @JvmStatic
    fun checkHeaderValue(value: String, name: String) {
        // Unlike names, values may be empty and may contain a tab (0x9) or a space; every other
        // character must lie in 0x20..0x7e. For example, "a\nb" fails at index 1.
        value.forEachIndexed { index, char ->
            require(char.code == 0x9 || char.code in 0x20..0x7e) {
                // The offending value is appended to the message only when the header is not a
                // sensitive one; otherwise just the name and position are reported.
                format("Unexpected char %#04x at %d in %s value", char.code, index, name) +
                        if (name.equals("Authorization", ignoreCase = true) || name.equals("Cookie", ignoreCase = true) ||
                            name.equals("Proxy-Authorization", ignoreCase = true) ||
                            name.equals("Set-Cookie", ignoreCase = true)) "" else ": $value"
            }
        }
    }

    /**
     * Returns [this] combined with [other].
     *
     * An empty side is ignored.
     */
    @JvmStatic
    operator fun Annotations.plus(other: Annotations): Annotations {
        // A CompositeAnnotations is built only when both sides have entries; if both are empty,
        // other is returned.
        return when {
            isEmpty() -> other
            other.isEmpty() -> this
            else -> CompositeAnnotations(this, other)
        }
    }

    @JvmStatic
    fun decrementCounter() {
        // At 0 the call does nothing.
        if (counter > 0) {
            counter--
        }
    }

    /**
     * Checks that a [Bundle] contains a key.
     *
     * @throws IllegalArgumentException if the key is not present in the Bundle.
     */
    @JvmStatic
    fun requireKey(bundle: Bundle, key: String) {
        require(bundle.containsKey(key)) { "Bundle must contain $key" }
    }

    @JvmStatic
    fun toRange(range: NameResolver, day: Int): ClassId {
        // Passes day straight through as the index for the resolver lookup.
        return NameResolverUtilKt.getClassId(range, day)
    }

    @JvmStatic
    fun getFieldAsInt(
        field: DailyForecast?,
        useMetric: Boolean
    ): Int {
        // Reads item 26. A null or empty label gives -1; any other label is parsed as a Float and
        // truncated, so "12.7" gives 12. A non-numeric label throws NumberFormatException.
        val value = getFieldAsString(field, useMetric, 26)
        return if (!TextUtils.isEmpty(value)) value!!.toFloat().toInt() else -1
    }

    @JvmStatic
    fun getPrimaryIntField(
        field: DailyForecast?,
        useMetric: Boolean
    ): Int {
        // Same as getFieldAsInt, but reads item 28.
        val value = getFieldAsString(field, useMetric, 28)
        return if (!TextUtils.isEmpty(value)) value!!.toFloat().toInt() else -1
    }

    @JvmStatic
    fun getFieldAsDouble(
        field: DailyForecast?,
        useMetric: Boolean
    ): Double {
        // Item 13 is parsed directly as a Double, so "3.5" stays 3.5; -1.0 marks a missing label.
        val value = getFieldAsString(field, useMetric, 13)
        return if (!TextUtils.isEmpty(value)) value!!.toDouble() else -1.0
    }

    @JvmStatic
    fun getFieldAsString(
        field: DailyForecast?, useMetric: Boolean,
        weatherValue: Int
    ): String? {
        var fieldMetric: ForecastItem? = null
        if (field == null) {
            return null
        }

        // The primary map is used when metric values are asked for, or when the secondary map is
        // empty, so a forecast with no secondary data still gives a value.
        fieldMetric = if (useMetric || field.secondaryById.size() == 0) {
            field.primaryById[weatherValue]
        } else {
            field.secondaryById[weatherValue]
        }

        // A missing key gives null, the same result as a null forecast.
        return if (fieldMetric == null) {
            null
        } else fieldMetric.label
    }

    @JvmStatic
    fun ContextWrapper.getPreferenceValue(
        key: String,
        defaultValue: Boolean?
    ): Any? {
        // The simple class name of the default picks the typed getter; a Boolean default yields
        // "Boolean", so getBoolean runs. A null default throws at !!.
        val defaultValueType = defaultValue!!.javaClass.simpleName
        val p = getSharedPreferences("music_share_date", Context.MODE_PRIVATE)
        // A class name that matches no branch returns null instead of throwing.
        return when (defaultValueType) {
            "String" -> p.getString(key, defaultValue as String?)
            "Integer" -> p.getInt(key, defaultValue as Int)
            "Boolean" -> p.getBoolean(key, defaultValue as Boolean)
            "Float" -> p.getFloat(key, defaultValue as Float)
            "Long" -> p.getLong(key, defaultValue as Long)
            else -> null
        }
    }

    @JvmStatic
    fun getOrderValue(field: DailyForecast?): Int {
        // Reads item 32 from the primary map only and ignores secondary data; a missing forecast,
        // item or label gives -1.
        val value = if (field == null) null else field.primaryById[32]?.label
        return if (!TextUtils.isEmpty(value)) value!!.toFloat().toInt() else -1
    }

    @JvmStatic
    fun typeToIndex(type: Int): Int {
        // Maps each single-bit flag to its bit position: 1 gives 0, 8 gives 3 and 256 gives 8.
        // Zero and combined flags such as 3 throw.
        return when (type) {
            1 -> 0
            2 -> 1
            4 -> 2
            8 -> 3
            16 -> 4
            32 -> 5
            64 -> 6
            128 -> 7
            256 -> 8
            else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
        }
    }

    @JvmStatic
    fun isKnownType(child: ClassDescriptor): Boolean {
        // True only for a companion object whose outer class id is in CompanionObjectMapping's
        // set; a missing class id gives null, which the set does not contain.
        return DescriptorUtils.isCompanionObject(child) && CompanionObjectMapping.INSTANCE.classIds.contains(DescriptorUtilsKt.getClassId(child)?.outerClassId)
    }

    @JvmStatic
    fun headersOf(vararg inputNamesAndValues: String?): Headers {
        // Names and values alternate, so an odd count is rejected first; headersOf("A", "1", "B")
        // fails here.
        require(inputNamesAndValues.size % 2 == 0) { "Expected alternating header names and values" }

        // Every entry is trimmed before it is checked, so " x " is validated and stored as "x"; a
        // null anywhere throws.
        val namesAndValues = inputNamesAndValues.map { s ->
            require(s != null) { "Headers cannot be null" }
            s.trim()
        }.toTypedArray()

        // Make sure all headers are valid.
        var i = 0
        // Steps through the array two at a time; the even count checked above keeps i + 1 in
        // bounds.
        while (i < namesAndValues.size) {
            val name = namesAndValues[i]
            val value = namesAndValues[i + 1]
            checkHeaderName(name)
            checkHeaderValue(value, name)
            i += 2
        }

        return Headers.headersOf(*namesAndValues)
    }
}
