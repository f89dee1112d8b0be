@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.work.impl.model

import android.app.Activity
import android.app.ActivityOptions
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.s0_2
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.WorkDatabase_Impl

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.fenvaro.weather.R

import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView

import ads.AdCompleteCallback
import binding.LayoutBinding
import bitmap.BitmapHandle
import bitmap.BufferedImageStream
import bitmap.ImageDataReader
import chart.WindchillChartEntry
import content.ContentInfoSource
import dbutil.QueryUtil
import descriptor.TypeClassifier
import drawable.ResourceDrawable
import engine.ResourceHandle
import factory.InstanceFactory
import factory.PooledObject
import frame.FrameSource
import header.ParserUtils
import app.airquality.TypedItem
import load.HeaderParser
import load.LoadOptions
import pools.BasicObjectPool
import pools.ObjectPool
import range.IndexRange
import recycle.BitmapRecyclePool
import recycle.ByteArrayPool
import app.base.resources.LayoutIds
import app.base.resources.ViewIds
import sqlite.BaseDatabase
import sqlite.SqlQuery
import task.TaskKind
import transform.DrawableTransformation
import app.image.transform.Transformation
import transition.TransitionOptions
import util.BufferUtil
import util.ByteBufferInputStream
import util.Validation

import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Method
import java.nio.ByteBuffer

import kotlin.collections.EmptyList
import kotlin.collections.EmptySet
import kotlin.collections.y_2

/**
 * A single class that plays many unrelated roles. The role is chosen by kind, and the meaning of
 * primary, secondary and tertiary depends on which constructor set them. Calling a member meant
 * for another kind fails with a cast error.
 */
class w_2 : ObjectPool, LayoutBinding, AdCompleteCallback, ImageDataReader, ContentInfoSource,
    Transformation {
    companion object {
        @JvmStatic
        fun bind(view: View): w_2 {
            val ivMore = y_2.f(R.id.iv_more, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.iv_more
                        )
                    )
                )
            val tvTitle = y_2.f(R.id.tv_title, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.tv_title
                        )
                    )
                )
            return w_2(view as ConstraintLayout, ivMore, tvTitle, 23, false)
        }

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: _BaseWebView
        ): w_2 {
            // The layout is inflated without attaching, then added to the parent explicitly, so
            // the root is a child of the web view before its children are looked up. The result is
            // bound with kind 19.
            val root: View = inflater.inflate(
                LayoutIds._base_view_jma_report_web_widgets,
                parent, false
            )
            parent.addView(root)
            val baseJmaWebBtnLoading =
                y_2.f(ViewIds.base_jma_web_btn_loading, root) as ConstraintLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            root.resources.getResourceName(
                                ViewIds.base_jma_web_btn_loading
                            )
                        )
                    )
            val baseJmaWebBtnRefresh =
                y_2.f(ViewIds.base_jma_web_btn_refresh, root) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            root.resources.getResourceName(
                                ViewIds.base_jma_web_btn_refresh
                            )
                        )
                    )
            return w_2(root as ConstraintLayout, baseJmaWebBtnLoading, baseJmaWebBtnRefresh, 19, false)
        }

        @JvmField
        var instance: w_2? = null

    }

    // Selects which of the merged roles this instance plays.
    var kind: Int = 8
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    constructor()

    override fun getDescription(): ClipDescription? {
        return secondary as ClipDescription?
    }

    override fun getPrimaryUri(): Uri? {
        return primary as Uri?
    }

    override fun getSecondaryUri(): Uri? {
        return tertiary as Uri?
    }

    override fun reset() {
    }

    /**
     * Kinds 5, 6, 7, 10, 11, 19 and 23 hold a ConstraintLayout root; every other kind, including
     * 22, holds a LinearLayout, so the cast fails if primary is anything else.
     */
    override fun getView(): View {
        when (kind) {
            5, 6, 7, 10, 11, 19, 23 -> return primary as ConstraintLayout
            22 -> return primary as LinearLayout
        }
        return primary as LinearLayout
    }

    /**
     * The activity is started only while it is still alive; a null or destroyed activity makes
     * this a no-op. The transition options are turned into a bundle only on that path.
     */
    override fun onComplete() {
        val activity = primary as Activity?
        if (activity != null && !activity.isDestroyed) {
            val options: ActivityOptions = (tertiary as TransitionOptions).options as ActivityOptions
            val bundle = options.toBundle()
            activity.startActivity(secondary as Intent?, bundle)
        }
    }

    private fun clearState() {
    }

    private fun releaseState() {
    }

    override fun onCleanup() {}

    /**
     * Bitmap drawables are wrapped in a handle backed by the recycle pool in primary and passed to
     * the transformation in secondary. Drawables of the resource type go to the drawable
     * transformation in tertiary. Any other drawable returns null.
     */
    override fun transform(
        resource: ResourceHandle,
        options: LoadOptions
    ): ResourceHandle? {
        val drawable = resource.get() as Drawable
        return if (drawable is BitmapDrawable) {
            val bitmapResource = BitmapHandle.obtain(
                drawable.bitmap,
                primary as BitmapRecyclePool
            )
            (secondary as androidx.constraintlayout.widget.y_2).g(bitmapResource, options)
        } else if (drawable is ResourceDrawable) {
            (tertiary as DrawableTransformation).transform(
                resource,
                options
            )
        } else {
            null
        }
    }

    constructor(tertiary: Any?, kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.tertiary = tertiary
        this.primary = primary
        this.secondary = secondary
    }

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int, variance: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * For kind 16, each item contributes one chart entry to primary and one produced value to
     * secondary at the same index, so both lists match the input's size and order. An empty input
     * gives two empty lists.
     */
    constructor(items: List<*>) {
        kind = 16
        tertiary = items
        primary = ArrayList<Any?>(items.size)
        secondary = ArrayList<Any?>(items.size)
        for (index in items.indices) {
            val data = (items[index] as TypedItem).data
            (primary as ArrayList<Any?>).add(
                WindchillChartEntry(data.values as List<*>)
            )
            val source = (items[index] as TypedItem).source
            (secondary as ArrayList<Any?>).add(source.produce())
        }
    }

    constructor(
        modules: List<*>?,
        modulesWhoseInternalsAreVisible: EmptySet,
        directExpectedByDependencies: EmptyList,
        allExpectedByDependencies: EmptySet
    ) {
        kind = 25
        primary = modules
        secondary = modulesWhoseInternalsAreVisible
        tertiary = directExpectedByDependencies
    }

    override fun getDefaultValue(): Any? {
        return null
    }

    /**
     * A value from the backing pool is reused first; the factory is called only when the pool
     * returns null. A pooled object is marked not recycled before it is handed out, whichever
     * source it came from.
     */
    override fun acquire(): Any? {
        var value: Any? = (tertiary as BasicObjectPool).acquire()
        if (value == null) {
            value = (primary as InstanceFactory).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + value!!.javaClass)
            }
        }
        if (value is PooledObject) {
            value.getState().recycled = false
        }
        return value
    }

    constructor(
        classifierDescriptor: TypeClassifier,
        arguments: List<*>,
        parent: w_2?
    ) {
        kind = 21
        primary = classifierDescriptor
        secondary = arguments
        tertiary = parent
    }

    constructor(argumentRange: IndexRange, methods: Array<Method>?, method: Method?) {
        kind = 17
        primary = argumentRange
        secondary = methods
        tertiary = method
    }

    /**
     * The object is marked recycled before its contents are cleared and it goes back into the
     * backing pool. For any task kind other than 6, the object must be a MutableList, or the cast
     * throws.
     */
    override fun release(o: Any?): Boolean {
        if (o is PooledObject) {
            o.getState().recycled = true
        }
        // Kind 6 keeps the object's contents; every other kind empties the list so stale entries
        // are not seen by the next acquirer.
        when ((secondary as TaskKind).kind) {
            6 -> {}
            else -> (o as MutableList<*>).clear()
        }
        return (tertiary as BasicObjectPool).release(o)
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
        primary = database
        secondary = b_2(database, 6)
        tertiary = h_2(database, 19)
    }

    constructor(context: Context?, locationManager: LocationManager?) {
        kind = 2
        tertiary = s0_2()
        primary = context
        secondary = locationManager
    }

    constructor(
        root: ConstraintLayout?,
        imageView1: AppCompatImageView?,
        imageView2: AppCompatImageView?,
        imageView3: AppCompatImageView?,
        content: ConstraintLayout?,
        bar: ProgressBar?,
        textView: AppCompatTextView?,
        frame: FrameLayout?
    ) {
        kind = 11
        primary = root
        secondary = content
        tertiary = frame
    }

    /**
     * Null parsers or a null array pool are rejected before any field is set. Tertiary wraps the
     * descriptor so it can be rewound between reads.
     */
    constructor(descriptor: ParcelFileDescriptor?, parsers: ArrayList<*>?, arrayPool: ByteArrayPool?) {
        kind = 14
        Validation.checkNotNull(arrayPool, "Argument must not be null")
        primary = arrayPool
        Validation.checkNotNull(parsers, "Argument must not be null")
        secondary = parsers
        tertiary = com.bumptech.glide.load.data.i_2(descriptor)
    }

    /**
     * Tertiary receives this instance while the constructor is still running, so it must not use
     * fields here beyond kind, primary and secondary, which are already assigned.
     */
    constructor(frameSource: FrameSource?) {
        kind = 3
        primary = frameSource
        secondary = Choreographer.getInstance()
        tertiary = androidx.dynamicanimation.animation.a_2(
            this
        )
    }

    /**
     * Kind 13 decodes from the buffer after rewinding it; every other kind reads the descriptor
     * held in tertiary.
     */
    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        when (kind) {
            13 -> {
                val byteBuffer = BufferUtil.rewind(primary as ByteBuffer?)
                return BitmapFactory.decodeStream(
                    ByteBufferInputStream(byteBuffer), null, options
                )
            }

            else -> {
                return BitmapFactory.decodeFileDescriptor(
                    (tertiary as com.bumptech.glide.load.data.i_2).c().fileDescriptor,
                    null,
                    options
                )
            }
        }
    }

    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        when (kind)
        {
            13 ->
            {
                // A null buffer means there is nothing to read, so the orientation is reported as
                // unknown (-1) without asking any parser.
                val byteBuffer = BufferUtil.rewind(primary as ByteBuffer?)
                val arrayPool = tertiary as ByteArrayPool?
                if (byteBuffer == null)
                {
                    return    -1
                }
                val parsers = secondary as ArrayList<*>
                for (index in parsers.indices)
                {
                    val parser = parsers[index] as HeaderParser
                    // The buffer is rewound to position 0 after every parser, even when one
                    // throws, so the next parser reads from the start. A result of -1 means
                    // unknown, and the next parser is tried.
                    val ret = try
                    {
                        parser.getBufferOrientation(byteBuffer, arrayPool)
                    }
                    finally
                    {
                        byteBuffer.position(0)
                    }
                    if (ret != -1)
                    {
                        return  ret
                    }
                }
                return -1
            }
            else -> {
                val fileDescriptorRewinder = tertiary as com.bumptech.glide.load.data.i_2
                val arrayPool = primary as ByteArrayPool?
                val parsers = secondary as ArrayList<*>
                for (index in parsers.indices)
                {
                    val parser = parsers[index] as HeaderParser
                    var inputStream: BufferedImageStream? = null
                    val ret = try
                    {
                        // Each parser gets a fresh stream over the descriptor; the finally block
                        // releases the stream and rewinds the descriptor before the next parser
                        // runs, so no parser sees an offset left by another.
                        inputStream = BufferedImageStream(FileInputStream(
                                fileDescriptorRewinder.c().fileDescriptor), arrayPool)
                        parser.getStreamOrientation(inputStream, arrayPool)
                    }
                    finally {
                        inputStream?.release()
                        fileDescriptorRewinder.c()
                    }
                    if (ret != -1)
                    {
                        return ret
                    }
                }
                return -1
            }
        }
    }

    @Throws(IOException::class)
    override fun getImageType():
            ImageType {
        when (kind) {
            13 -> {
                val byteBuffer = BufferUtil.rewind(primary as ByteBuffer?)
                return ParserUtils.getType(secondary as ArrayList<*>, byteBuffer)
            }

            else -> {
                val fileDescriptorRewinder = tertiary as com.bumptech.glide.load.data.i_2
                val arrayPool = primary as ByteArrayPool?
                val parsers = secondary as ArrayList<*>
                for (index in parsers.indices) {
                    val parser = parsers[index] as HeaderParser
                    var inputStream: BufferedImageStream? = null
                    // The same stream-and-rewind pattern as the orientation lookup applies here.
                    // The first parser that reports a type other than UNKNOWN wins, and UNKNOWN is
                    // returned only when all parsers give up.
                    val imageType: ImageType = try {
                        inputStream = BufferedImageStream(
                            FileInputStream(
                                fileDescriptorRewinder.c().fileDescriptor
                            ), arrayPool
                        )
                        parser.getStreamType(inputStream)
                    } finally {
                        inputStream?.release()
                        fileDescriptorRewinder.c()
                    }
                    if (imageType != ImageType.UNKNOWN) {
                        return imageType
                    }
                }
                return ImageType.UNKNOWN
            }
        }
    }

    /**
     * A null id is bound as SQL NULL. Since equality with NULL never matches, that query returns
     * an empty list. DISTINCT keeps a tag from appearing twice for the same work.
     */
    fun getTagsForWork(id: String?): ArrayList<String?> {
        val query = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (id == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, id)
        }
        val db: BaseDatabase = primary as WorkDatabase_Impl
        db.assertNotMainThread()
        val cursor = QueryUtil.query(db, query, false)
        try {
            val tags = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                val tag: String?
                if (cursor.isNull(0)) {
                    tag = null
                } else {
                    tag = cursor.getString(0)
                }
                tags.add(tag)
            }
            return tags
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Each tag is written in its own transaction, so a failure partway through leaves the tags
     * already inserted committed. An empty set writes nothing.
     */
    fun insertTags(id: String, tags: LinkedHashSet<String>) {
        for (str in tags) {
            val workTag = v_2(str, id)
            val db: BaseDatabase = primary as WorkDatabase_Impl
            db.assertNotMainThread()
            db.beginTransaction()
            try {
                (secondary as b_2).s(workTag)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }
}
