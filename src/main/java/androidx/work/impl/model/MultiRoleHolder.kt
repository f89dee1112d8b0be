/*
 * Packs many unrelated roles into one class: a numeric kind tag plus two untyped slots, primary
 * and secondary, which each constructor fills for one role. Each method casts the slots to the
 * types its role expects, so calling a method on an instance built for another role throws
 * ClassCastException. One group of methods (get, put, removeLast, toString) treats primary as the
 * sentinel head of a doubly linked list and secondary as a key-to-entry map, and all of them
 * splice entries around that head. Another group (contains, remove, removeAll, tokenFor) guards a
 * token map in secondary by locking on primary. The remaining members are single callbacks: the
 * city search, the volcano item click, the emoji glyph check and the descriptor builder.
 */
package androidx.work.impl.model

import dialogs.DialogActionListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Looper
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.r1_2
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.StartStopToken
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.util.Preconditions
import app.weather.model.City
import fenvaro.lib.weather.weather_data.CountryFirstComparator
import app.presenter.SearchCityPresenter
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinderKt
import kotlin.reflect.jvm.internal.impl.resolve.ReturnValueStatus
import kotlin.reflect.jvm.internal.impl.name.ClassId
import com.fenvaro.common.component.widgets.datasource.DataSourceWithWeatherInfoLayout
import com.fenvaro.jpweatherinfo.japan.volcano.CpJpVolcanoEarthQuakeInfoPage
import com.fenvaro.jpweatherinfo.japan.volcano.parse.VolcanoItem
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView
import com.fenvaro.weather.ui.activity.DataSourceChangeActivity
import app.util.WeatherUtils
import androidx.collection.ArrayMap
import io.reactivex.rxjava3.functions.Consumer
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView
import fenvaro.lib.weather.weather_data.WeatherDataCallable
import fenvaro.lib.weather.weather_data.CityLookup
import fenvaro.lib.weather.weather_data.WeatherStats
import emoji.EmojiGlyph
import app.common.EmojiSpan
import emoji.GlyphChecker
import emoji.SpanFactory
import emojiinput.EmojiEditableFactory
import emojiinput.EmojiInputWatcher
import emojimeta.EmojiMetadataRepo
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedFunctionEnhancementInfo
import enhancements.FunctionEnhancementBuilder
import app.weather.cache.CityDataStore
import idle.ActivityIdleHandler
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import app.horoscope.ui.ItemClickListener
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver
import com.fenvaro.weather.R
import app.binding.HomeDrawerBinding
import loaders.DataCallback
import loadstate.LoadState
import app.task.StartupTask
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import infopage.VolcanoInfoCallback
import androidx.core.graphics.PaintCompat
import pooling.LinkedEntry
import pooling.PoolableKey
import shared.EnhancementBuilder
import shared.WriteLock
import shared.WriteLockPool
import app.widget.task.AdRequestCallback
import weather.volcano.VolcanoEarthquakeAdapter

/**
 * Holds two values whose meaning depends on [kind].
 */
class MultiRoleHolder : ObservableOnSubscribe<Any>, DialogActionListener, ItemClickListener, DataCallback, ClassDataFinder,
    Consumer<Any>, ViewBinding {

    /**
     * Role tag. Only toString (7) and getRoot (19, 20) branch on it; every other method trusts
     * that the matching constructor filled the slots.
     */
    @JvmField
    val kind: Int

    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    constructor(kind: Int, secondary: Any?, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * The Boolean is not read; it only keeps this signature apart from the one above.
     */
    constructor(primary: Any?, kind: Int, secondary: Any?, marker: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
        primary = database
        secondary = t_2(database, 3)
    }

    /**
     * Registers an emoji text watcher on the field, then installs the shared editable factory,
     * creating it once if needed.
     */
    constructor(editText: EditText) {
        kind = 23
        primary = editText
        val watcher = EmojiInputWatcher(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked creation: the unsynchronized test skips the lock on later calls, and the
        // second test inside the lock stops two threads from both creating a factory.
        if (EmojiEditableFactory.instance == null) {
            synchronized(EmojiEditableFactory.LOCK) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        // The class is looked up without running its initializer; any failure is
                        // swallowed, so the factory is still published with watcherClass left
                        // unset.
                        EmojiEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (ignore: Throwable) {
                    }
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        // From here on, the Editables this field creates come from the shared factory.
        editText.setEditableFactory(EmojiEditableFactory.instance)
    }

    /**
     * Two-stop gradient: the start color sits at offset 0 and the end color at offset 1.
     */
    constructor(startColor: Int, endColor: Int) {
        kind = 2
        primary = intArrayOf(startColor, endColor)
        secondary = floatArrayOf(0f, 1f)
    }

    /**
     * Three stops: the center color sits exactly halfway, at 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        kind = 2
        primary = intArrayOf(startColor, centerColor, endColor)
        secondary = floatArrayOf(0f, 0.5f, 1f)
    }

    /**
     * Both arrays take their size from positions, so offsets must hold at least as many items or
     * the indexing throws; extra offsets are dropped.
     */
    constructor(
        positions: ArrayList<Int>,
        offsets: ArrayList<Float>
    ) {
        kind = 2
        primary = IntArray(positions.size) { positions[it] }
        secondary = FloatArray(positions.size) { offsets[it] }
    }

    /**
     * Only the repo and the checker are kept; hasGlyph later reads the checker from secondary.
     */
    constructor(repo: EmojiMetadataRepo, spanFactory: SpanFactory, glyphChecker: GlyphChecker) {
        kind = 22
        primary = repo
        secondary = glyphChecker
    }

    /**
     * The class name becomes the prefix of every signature key that function writes into the
     * builder's map.
     */
    constructor(f: EnhancementBuilder, className: String) {
        kind = 11
        secondary = f
        primary = className
    }

    /**
     * Style 7 builds the linked-entry list, with a sentinel head and a key map. Style 8 builds a
     * lock table plus a lock pool, and 21 an atomic reference plus an ArrayMap. Any other value
     * gives a plain lock object and the token map used by contains, remove, removeAll and
     * tokenFor.
     */
    constructor(style: Int) {
        kind = style
        primary = when (style) {
            // The sentinel head with a null key. It never holds values, and the walks in
            // removeLast and toString stop when they come back to it.
            7 -> LinkedEntry(null)
            8 -> HashMap<String, WriteLock>()
            21 -> AtomicReference<Any?>()
            else -> Any()
        }
        secondary = when (style) {
            7 -> HashMap<PoolableKey?, LinkedEntry>()
            8 -> WriteLockPool(0)
            21 -> ArrayMap<Any, Any>(0)
            else -> LinkedHashMap<WorkGenerationalId, StartStopToken>()
        }
    }

    /**
     * Stores the result on the load state before forwarding it, so the state is already updated
     * when the listener runs; a null listener just skips the forward.
     */
    override fun onLoaded(result: Any?) {
        val data = result
        (primary as LoadState).result = data
        val listener = secondary as DataCallback?
        listener?.onLoaded(data)
    }

    override fun onAction() {
        (primary as Context).startActivity(secondary as Intent)
    }

    /**
     * Only forwards the error; the load state is left untouched.
     */
    override fun onError(errorMsg: String) {
        val listener = secondary as DataCallback?
        listener?.onError(errorMsg)
    }

    /**
     * Empty keyword: returns the top city list, sorted. Otherwise: runs two lookups in parallel
     * and merges them, with the second kind's results first. An interrupted wait is logged and the
     * search goes on with whatever was gathered. An ExecutionException is rethrown as
     * IllegalStateException out of subscribe.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val keyword = primary as String?
        val list: ArrayList<City>
        if (TextUtils.isEmpty(keyword)) {
            // The presenter copy is taken before the sort, so it keeps the order the lookup
            // returned; it is only set the first time, while searchResults is still null.
            list = CityLookup.getTopCityList() as ArrayList<City>
            val presenter = secondary as SearchCityPresenter
            if (presenter.searchResults == null) {
                presenter.searchResults = ArrayList(list)
            }
            Collections.sort(list, CountryFirstComparator())
        } else {
            val executors = WeatherStats.taskRunner
            // Both tasks are submitted before either result is awaited, so the two lookups can
            // overlap.
            val httpFuture: Future<*> = executors.pool.submit(WeatherDataCallable(keyword, 0))
            val topFuture: Future<*> = executors.pool.submit(WeatherDataCallable(keyword, 1))
            list = ArrayList()
            try {
                // The results of kind 1 go in first, so they win whenever both lookups return the
                // same city.
                val topResults = topFuture.get() as ArrayList<City>?
                if (topResults != null) {
                    list.addAll(topResults)
                }
            } catch (e: InterruptedException) {
                Log.e("WeatherDataModule", "searchCityByKeyword.topResults.get: ", e)
            } catch (e: ExecutionException) {
                throw IllegalStateException(e)
            }
            try {
                val httpResults = httpFuture.get() as ArrayList<City>?
                if (httpResults != null) {
                    // add only cities that are not listed yet
                    for (city in httpResults) {
                        var duplicate = false
                        for (existing in list) {
                            // A city counts as a duplicate only if both key and country code
                            // match. Example: key 100 with country JP is skipped when list already
                            // has 100/JP, but 100/US is kept. Each candidate is compared against
                            // the whole list.
                            if (city.cityKey == existing.cityKey && city.countryCode == existing.countryCode) {
                                duplicate = true
                                break
                            }
                        }
                        if (!duplicate) {
                            list.add(city)
                        }
                    }
                }
            } catch (e: InterruptedException) {
                Log.e("WeatherDataModule", "searchCityByKeyword.httpResults.get: ", e)
            } catch (e: ExecutionException) {
                throw IllegalStateException(e)
            }
        }
        // The waits above can block for a while; if the subscriber left meanwhile, the result is
        // dropped without emitting.
        if (emitter.isDisposed) {
            return
        }
        emitter.onNext(list)
        emitter.onComplete()
    }

    /**
     * The emitted value is ignored; it only triggers the refresh. Nothing happens once the
     * activity is destroyed.
     */
    override fun accept(value: Any) {
        val activity = primary as Activity
        if (!activity.isDestroyed) {
            // The data-source refresh and the dialog dismissal only run when a listener is
            // attached; the back press runs either way.
            val listener = (secondary as DataSourceWithWeatherInfoLayout).dataSourceChangeListener
            if (listener != null) {
                val handler = listener as AdRequestCallback
                WeatherUtils.onDataSourceChanged()
                (handler.target as DataSourceChangeActivity).dismissLoadingDialog()
            }
            activity.onBackPressed()
        }
    }

    /**
     * Slides a detail layout in from the right over 300 ms, clears its two text fields, shows a
     * tinted progress bar, and then loads the clicked item's details in the background.
     */
    override fun onItemClick(position: Int) {
        val page = secondary as CpJpVolcanoEarthQuakeInfoPage
        page.backPressCallback.isEnabled = true
        val item = (primary as VolcanoEarthquakeAdapter).getItem(position) as VolcanoItem
        // The start x equals the width of another layout in the binding, so the panel begins fully
        // off to the side and ends at 0.
        val animation: Animation =
            TranslateAnimation((page.binding.f as ConstraintLayout).width.toFloat(), 0.0f, 0.0f, 0.0f)
        animation.duration = 300L
        animation.interpolator = AccelerateInterpolator()
        (page.binding.g as ConstraintLayout).startAnimation(animation)
        (page.binding.g as ConstraintLayout).visibility = View.VISIBLE
        (page.binding.i as ContentLoadingProgressBar).indeterminateDrawable.setColorFilter(
            page.resources.getColor(R.color.base_jp_detail_loading_color),
            PorterDuff.Mode.MULTIPLY
        )
        (page.binding.i as ContentLoadingProgressBar).visibility = View.VISIBLE
        (page.binding.d_3 as TextView).text = null
        (page.binding.p as AppCompatTextView).text = null
        val itemKind = item.level
        val code = item.volcanoCode
        val name = item.volcanoName
        val callback = VolcanoInfoCallback(page, 4)
        val loader = page.parser
        // The cache key is set to this item's code before the task is queued.
        loader.cacheKey = code
        val executor = loader.value as ExecutorService
        // A shut-down executor would reject the task, so in that case the click shows the loading
        // panel but starts no load.
        if (!executor.isShutdown) {
            executor.execute(r1_2(loader, code, itemKind, name, callback))
        }
    }

    /**
     * For every kind other than 19 and 20, primary must be a LinearLayout, or the cast throws.
     */
    override fun getRoot(): View {
        return when (kind) {
            19 -> primary as _HelperRootView
            20 -> primary as _HelperRootView
            else -> primary as LinearLayout
        }
    }

    /**
     * Locks on primary, like remove, removeAll and tokenFor, so all four see one consistent map; a
     * null primary fails with a NullPointerException before any lookup.
     */
    fun contains(id: WorkGenerationalId): Boolean {
        return synchronized(primary!!) {
            (secondary as LinkedHashMap<WorkGenerationalId, StartStopToken>).containsKey(id)
        }
    }

    /**
     * Looks the class up under the current metadata version and returns null when no Kotlin class
     * record is found.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        val resolver = secondary as DeserializedDescriptorResolver
        val version = MetadataVersion.INSTANCE
        val record = KotlinClassFinderKt.findKotlinClass(primary as KotlinClassFinder, classId, version) ?: return null
        // result of this comparison is not used
        record.classId.equals(classId)
        return resolver.`readClassData$org_jetbrains_kotlin_descriptors_jvm`(record)
    }

    /**
     * Runs block to fill a builder, then stores one enhancement under a JVM-style signature key.
     * Types longer than one character are wrapped as L...; while one-letter codes stay bare.
     * Example: name get, parameters java/lang/String and I, return V give
     * "Cls.get(Ljava/lang/String;I)V" for class name Cls. A repeated key overwrites the earlier
     * entry.
     */
    fun function(name: String, block: (FunctionEnhancementBuilder) -> Unit) {
        val signatures = (secondary as EnhancementBuilder).signatures as LinkedHashMap<String, PredefinedFunctionEnhancementInfo>
        val builder = FunctionEnhancementBuilder(this, name)
        block(builder)
        val parameters = builder.parameters
        val parameterTypes = parameters.map { it.first }
        val returnType = builder.returnType.first
        val functionName = builder.functionName
        val descriptor = StringBuilder().append(functionName).append('(')
            .append(parameterTypes.joinToString("") { if (it.length > 1) "L$it;" else it }).append(')')
            .append(if (returnType.length > 1) "L$returnType;" else returnType).toString()
        val className = primary as String
        val signature = "$className.$descriptor"
        val returnQualifiers = builder.returnType.second
        val parameterQualifiers = parameters.map { it.second }
        val enhancement = PredefinedFunctionEnhancementInfo(returnQualifiers, parameterQualifiers, null, ReturnValueStatus.Unspecified)
        val pair = Pair(signature, enhancement)
        signatures.put(pair.first, pair.second)
    }

    /**
     * Finds or creates the entry for key and moves it right after head, then pops its most
     * recently added value. Entries near head are reached last by removeLast, which walks backward
     * from head.prev.
     */
    fun get(key: PoolableKey): Any? {
        val entries = secondary as HashMap<PoolableKey?, LinkedEntry>
        var entry = entries[key]
        if (entry == null) {
            entry = LinkedEntry(key)
            entries[key] = entry
        } else {
            // An entry for this key already exists and keeps its own key, so the passed key is not
            // stored and offer is called on it.
            key.offer()
        }
        // unlink the entry and move it right after the head
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev
        val head = primary as LinkedEntry
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        val values = entry.values
        val size = values?.size ?: 0
        // Pops from the end of the list, the value added last; an entry with no values returns
        // null but stays in the list and the map.
        return if (size > 0) values!!.removeAt(size - 1) else null
    }

    /**
     * glyphState caches the answer: 0 means not checked yet, 1 missing, 2 present. So PaintCompat
     * runs at most once per glyph, and later calls only read the state.
     */
    fun hasGlyph(sequence: CharSequence, start: Int, end: Int, glyph: EmojiGlyph): Boolean {
        if (glyph.glyphState == 0) {
            val checker = secondary as GlyphChecker
            val item = glyph.metadataItem()
            val offset = item.offset(8)
            if (offset != 0) {
                (item.buffer as ByteBuffer).getShort(offset + item.position)
            }
            val cache = GlyphChecker.STRING_BUILDER
            if (cache.get() == null) {
                cache.set(StringBuilder())
            }
            // The builder is reused across calls and cleared first; it is created on the first
            // call where the holder is still empty.
            val builder = cache.get() as StringBuilder
            builder.setLength(0)
            // end is exclusive: start 2 and end 4 copy the characters at 2 and 3.
            for (i in start until end) {
                builder.append(sequence[i])
            }
            val paint = checker.textPaint
            val text = builder.toString()
            glyph.glyphState = if (PaintCompat.hasGlyph(paint, text)) 2 else 1
        }
        return glyph.glyphState == 2
    }

    fun onActivityReady() {
        val activity = primary as Activity
        // A finishing activity is skipped as well as a destroyed one, so no idle handler or ad
        // load goes to a screen that is closing.
        if (!activity.isDestroyed && !activity.isFinishing) {
            Looper.getMainLooper().queue.addIdleHandler(ActivityIdleHandler(activity))
            val controller = (secondary as CityDataStore).target as StartupTask
            // Checks the controller's own activity, which can differ from the one above, before
            // loading the banner into its binding.
            if (!controller.activity.isDestroyed) {
                (controller.activity.binding as HomeDrawerBinding).adBanner.loadAd(SmallHorizonBannerAdView.strategyPrimary)
            }
        }
    }

    /**
     * A new entry is linked just before head, at the tail, so removeLast reaches it first; an
     * existing entry keeps its place. The value is always appended to the entry's list.
     */
    fun put(key: PoolableKey, value: Any?) {
        val entries = secondary as HashMap<PoolableKey?, LinkedEntry>
        var entry = entries[key]
        if (entry == null) {
            entry = LinkedEntry(key)
            entry.prev = entry
            // link the new entry right before the head
            val head = primary as LinkedEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            entries[key] = entry
        } else {
            key.offer()
        }
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values!!.add(value)
    }

    /**
     * Under this instance's monitor, lowers the lock's interest count. At zero it removes the lock
     * from the table and pools it. Example: count 2 becomes 1 and the lock stays mapped; count 1
     * becomes 0, and the lock is removed and pooled if the pool holds fewer than 10.
     */
    fun release(safeKey: String) {
        val writeLock = synchronized(this) {
            val value = (primary as HashMap<String, WriteLock>)[safeKey]
            // Releasing a key that has no lock in the table throws here.
            Preconditions.checkNotNull(value, "Argument must not be null")
            val lock = value as WriteLock
            val interested = lock.interestedThreads
            if (interested < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + safeKey
                            + ", interestedThreads: " + lock.interestedThreads
                )
            }
            lock.interestedThreads = interested - 1
            if (lock.interestedThreads == 0) {
                val removed = (primary as HashMap<String, WriteLock>).remove(safeKey) as WriteLock
                if (removed != lock) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + lock
                                + ", but actually removed: " + removed + ", safeKey: " + safeKey
                    )
                }
                val pool = secondary as WriteLockPool
                synchronized(pool.pool) {
                    // The pool is capped at 10; surplus locks are simply dropped.
                    if (pool.pool.size < 10) {
                        pool.pool.offer(removed)
                    }
                }
            }
            lock
        }
        // The unlock happens after the monitor is left, so other callers of release are not held
        // up while it runs.
        writeLock.lock.unlock()
    }

    /**
     * Returns the removed token, or null when the id was not present.
     */
    fun remove(id: WorkGenerationalId): StartStopToken? {
        return synchronized(primary!!) {
            (secondary as LinkedHashMap<WorkGenerationalId, StartStopToken>).remove(id)
        }
    }

    /**
     * Matches are gathered first and removed in a second pass, since removing from runs while
     * iterating it would throw ConcurrentModificationException. Tokens come back in insertion
     * order.
     */
    fun removeAll(workSpecId: String): List<StartStopToken> {
        return synchronized(primary!!) {
            val runs = secondary as LinkedHashMap<WorkGenerationalId, StartStopToken>
            val matching = LinkedHashMap<WorkGenerationalId, StartStopToken>()
            for ((id, token) in runs) {
                if (id.workSpecId == workSpecId) {
                    matching[id] = token
                }
            }
            for (id in matching.keys) {
                (secondary as LinkedHashMap<WorkGenerationalId, StartStopToken>).remove(id)
            }
            matching.values.toList()
        }
    }

    /**
     * Walks backward from the tail and returns the last value of the first entry that has one.
     * Entries found empty on the way are unlinked, dropped from the map and their key offered.
     * Returns null once the walk reaches head.
     */
    fun removeLast(): Any? {
        val head = primary as LinkedEntry
        var last = head.prev
        while (true) {
            if (last == head) {
                return null
            }
            var removed: Any? = null
            val values = last.values
            val size = values?.size ?: 0
            if (size > 0) {
                removed = values!!.removeAt(size - 1)
            }
            if (removed != null) {
                return removed
            }
            // drop the empty entry from the list and the map
            val prev = last.prev
            prev.next = last.next
            last.next.prev = prev
            val entries = secondary as HashMap<PoolableKey?, LinkedEntry>
            val key = last.key
            entries.remove(key)
            key!!.offer()
            // The unlinked entry still points at its predecessor, so the walk carries on from
            // there.
            last = last.prev
        }
    }

    /**
     * Get-or-create, so repeated calls with an equal id return the same token instance.
     */
    fun tokenFor(id: WorkGenerationalId): StartStopToken {
        return synchronized(primary!!) {
            val runs = secondary as LinkedHashMap<WorkGenerationalId, StartStopToken>
            var token = runs[id]
            if (token == null) {
                token = StartStopToken(id)
                runs[id] = token
            }
            token
        }
    }

    /**
     * Only kind 7 gets a custom form, one "{key:count}" per entry in list order. Example:
     * "GroupedLinkedMap( {a:2}, {b:0} )"; an empty list gives "GroupedLinkedMap(  )".
     */
    override fun toString(): String {
        when (kind) {
            7 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = primary as LinkedEntry
                var current = head.next
                var hasEntries = false
                while (current != head) {
                    builder.append('{')
                    builder.append(current.key)
                    builder.append(':')
                    val values = current.values
                    builder.append(values?.size ?: 0)
                    builder.append("}, ")
                    current = current.next
                    hasEntries = true
                }
                if (hasEntries) {
                    // Drops the ", " left after the last entry.
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }
            else -> return super.toString()
        }
    }

    companion object {

        /**
         * Acts only with no modifier keys and a collapsed cursor, deleting a whole emoji span in
         * one key press; it returns true after the first deletion. With atStart it deletes a span
         * starting at the cursor; otherwise one ending at it.
         */
        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, atStart: Boolean): Boolean {
            if (!KeyEvent.metaStateHasNoModifiers((event.metaState))) return false
            val selStart = Selection.getSelectionStart(editable)
            val selEnd = Selection.getSelectionEnd(editable)
            if (selStart == -1 || selEnd == -1 || selStart != selEnd) {
                return false
            }
            val spans = editable.getSpans(selStart, selEnd, EmojiSpan::class.java)
            if (spans == null || spans.size == 0) {
                return false
            }
            for (span in spans) {
                val start = editable.getSpanStart(span)
                val end = editable.getSpanEnd(span)
                if (atStart && start == selStart) {
                    editable.delete(start, end)
                    return true
                }
                // By precedence, the inside test applies whatever atStart is. Example: a span from
                // 3 to 5 with the cursor at 4 is deleted in both modes.
                if (!atStart && end == selStart || selStart > start && selStart < end) {
                    editable.delete(start, end)
                    return true
                }
            }
            return false
        }
    }
}
