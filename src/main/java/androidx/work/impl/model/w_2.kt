/*
 * Defines one class that acts as a view binding, a completion callback, a drawable transformation,
 * an image source and several plain data holders, with the role chosen by kind. Each constructor
 * sets kind and fills primary, secondary and tertiary, which are only aliases of the public fields
 * d, f and g, so Java code and Kotlin members share the same three slots. The working members read
 * those slots and cast them to the types their kind expects, so they must only run on an instance
 * built for a matching kind. The image members for kinds 13 and 14 share a parser list and an
 * ArrayPool, and they rewind the source before each read so every read starts at the first byte.
 */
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

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import androidx.core.app.ActivityOptionsCompat
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.model.content.Mask
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.util.Preconditions
import com.fenvaro.weather.R

import fenvaro.lib.weather.ui_helper.cos_view.web_view._BaseWebView

import ads.AdCompleteCallback
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import app.base.resources.LayoutIds
import app.image.transform.Transformation

import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Method
import java.nio.ByteBuffer

import kotlin.collections.y_2

import androidx.lifecycle.lifecycleScope
import app.welvino.HoroscopeTipsLoader
import com.quavitia.weather.smart.view.tips.ComprehensiveTipsHorizonalView
import fenvaro.lib.weather.weather_data.City
import horoscope.HoroscopeFilterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A single class that plays many unrelated roles. The role is chosen by kind, and the meaning of
 * primary, secondary and tertiary (the fields d, f and g) depends on which constructor set them.
 * Calling a member meant for another kind fails with a cast error.
 */
class w_2 : ViewBinding, AdCompleteCallback, Transformation {
    companion object {
        /**
         * Binds an already inflated view. Both children are required: if one is missing, the
         * NullPointerException names its resource. Kind 23 makes getRoot return the view as a
         * ConstraintLayout, so the view passed in must be one.
         */
        @JvmStatic
        fun m(view: View): w_2 {
            // The nullable cast lets a missing child reach the elvis operator and throw the
            // descriptive exception instead of a cast error.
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

        /**
         * Inflates the layout and attaches it to the given web view, then binds the loading and
         * refresh controls. Kind 19 falls in getRoot's ConstraintLayout set.
         */
        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            parent: _BaseWebView
        ): w_2 {
            // Inflating with attachToRoot false returns the layout root itself rather than the
            // parent, and addView below then attaches that root by hand.
            val root: View = inflater.inflate(
                LayoutIds._base_view_jma_report_web_widgets,
                parent, false
            )
            parent.addView(root)
            val baseJmaWebBtnLoading =
                y_2.f(R.id.base_jma_web_btn_loading, root) as ConstraintLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            root.resources.getResourceName(
                                R.id.base_jma_web_btn_loading
                            )
                        )
                    )
            val baseJmaWebBtnRefresh =
                y_2.f(R.id.base_jma_web_btn_refresh, root) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            root.resources.getResourceName(
                                R.id.base_jma_web_btn_refresh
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
    @JvmField
    var d: Any? = null
    @JvmField
    var f: Any? = null
    @JvmField
    var g: Any? = null
    /**
     * These private accessors read and write d, f and g directly, so a value stored through either
     * name is seen through the other.
     */
    private var primary: Any?
        get() = d
        set(value) { d = value }
    private var secondary: Any?
        get() = f
        set(value) { f = value }
    private var tertiary: Any?
        get() = g
        set(value) { g = value }

    constructor()

    /**
     * Used by the content-description role: secondary holds the ClipDescription, primary the main
     * Uri and tertiary a second Uri. Each cast accepts null.
     */
    fun getDescription(): ClipDescription? {
        return secondary as ClipDescription?
    }

    fun getPrimaryUri(): Uri? {
        return primary as Uri?
    }

    fun getSecondaryUri(): Uri? {
        return tertiary as Uri?
    }

    fun reset() {
    }

    /**
     * Kinds 5, 6, 7, 10, 11, 19 and 23 keep a ConstraintLayout in primary. Kind 22 and every kind
     * not listed must keep a LinearLayout there.
     */
    override fun getRoot(): View {
        when (kind) {
            5, 6, 7, 10, 11, 19, 23 -> return primary as ConstraintLayout
            22 -> return primary as LinearLayout
        }
        return primary as LinearLayout
    }

    override fun onComplete() {
        if (kind == 12) {
            // Kind 12 (HoroscopeCallback): the tips view in primary loads the horoscope tip of the
            // item in secondary for the city in tertiary, off the main thread, while its owner lives.
            val tipsView = primary as ComprehensiveTipsHorizonalView
            tipsView.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
                HoroscopeTipsLoader(secondary as HoroscopeFilterItem, tipsView, tertiary as City).load()
            }
            return
        }
        // Every kind other than 12 is the deferred-launch role: primary is the Activity, secondary
        // the Intent and tertiary the ActivityOptionsCompat. Nothing is started when the Activity
        // is null or already destroyed.
        val activity = primary as Activity?
        if (activity != null && !activity.isDestroyed) {
            // The options become a Bundle only once the Activity is known to be alive, so the
            // launch uses them at the moment it starts.
            val bundle = (tertiary as ActivityOptionsCompat).toBundle()
            activity.startActivity(secondary as Intent?, bundle)
        }
    }

    private fun clearState() {
    }

    private fun releaseState() {
    }

    fun onCleanup() {}

    /**
     * Converts a decoded drawable into the transcoder's output. A BitmapDrawable is rewrapped as a
     * BitmapResource backed by the pool in primary and passed to the bitmap transcoder in
     * secondary. A GifDrawable resource goes unchanged to the transcoder in tertiary. Any other
     * drawable yields null.
     */
    override fun transform(
        resource: Resource<*>,
        options: Options
    ): Resource<*>? {
        val drawable = resource.get() as Drawable
        return if (drawable is BitmapDrawable) {
            val bitmapResource = BitmapResource.obtain(
                drawable.bitmap,
                primary as BitmapPool
            )
            (secondary as ResourceTranscoder<Bitmap, *>).transcode(bitmapResource!!, options)
        } else if (drawable is GifDrawable) {
            (tertiary as ResourceTranscoder<GifDrawable, *>).transcode(
                resource as Resource<GifDrawable>,
                options
            )
        } else {
            null
        }
    }

    /**
     * The first parameter fills tertiary, not primary, so callers must pass the slots in the order
     * tertiary, kind, primary, secondary.
     */
    constructor(tertiary: Any?, kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.tertiary = tertiary
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * This is the positional form that the binding factories use: the values land in primary,
     * secondary and tertiary in the order given.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int, variance: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Kind 16 builds two lists that run parallel to the masks. For three masks, primary gets three
     * path animations and secondary three opacity animations, and index i in each list belongs to
     * mask i. An empty list gives two empty lists, and an element that is not a Mask throws a
     * ClassCastException.
     */
    constructor(items: List<*>) {
        kind = 16
        tertiary = items
        // Both lists are sized to the input up front because each mask adds exactly one entry to
        // each.
        primary = ArrayList<Any?>(items.size)
        secondary = ArrayList<Any?>(items.size)
        for (index in items.indices) {
            val data = (items[index] as Mask).maskPath
            (primary as ArrayList<Any?>).add(
                data.createAnimation()
            )
            val source = (items[index] as Mask).opacity
            (secondary as ArrayList<Any?>).add(source.createAnimation())
        }
    }

    constructor(
        modules: List<*>?,
        modulesWhoseInternalsAreVisible: Set<*>,
        directExpectedByDependencies: List<*>,
        allExpectedByDependencies: Set<*>
    ) {
        // Kind 25 keeps the module list in primary, which may be null, the set of modules whose
        // internals are visible in secondary, and the direct expected-by dependencies in tertiary.
        kind = 25
        primary = modules
        secondary = modulesWhoseInternalsAreVisible
        tertiary = directExpectedByDependencies
    }

    fun getDefaultValue(): Any? {
        return null
    }

    /**
     * Kind 21 pairs a classifier with its type arguments. Tertiary holds the parent instance,
     * which may be null.
     */
    constructor(
        classifierDescriptor: ClassifierDescriptorWithTypeParameters,
        arguments: List<*>,
        parent: w_2?
    ) {
        kind = 21
        primary = classifierDescriptor
        secondary = arguments
        tertiary = parent
    }

    /**
     * Kind 17 holds an argument index range in primary, the candidate methods in secondary and the
     * chosen method in tertiary. Both method slots may be null.
     */
    constructor(argumentRange: IntRange, methods: Array<Method>?, method: Method?) {
        kind = 17
        primary = argumentRange
        secondary = methods
        tertiary = method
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
        // Kind 11 keeps only the root, the content layout and the frame. Putting the root in
        // primary lets getRoot return it, because 11 is in the ConstraintLayout set.
        kind = 11
        primary = root
        secondary = content
        tertiary = frame
    }

    /**
     * Kind 14 reads an image from a file descriptor. The slot layout differs from kind 13: here
     * primary is the ArrayPool and tertiary the rewinder, while kind 13 keeps the ByteBuffer in
     * primary and the pool in tertiary.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>?, arrayPool: ArrayPool?) {
        kind = 14
        // Preconditions.checkNotNull throws a NullPointerException with this message, so a null
        // pool or parser list fails at construction rather than at the first read.
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        primary = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        secondary = parsers
        // The rewinder lets each later read seek the descriptor back to offset 0 before it starts.
        tertiary = ParcelFileDescriptorRewinder(descriptor)
    }

    /**
     * Kind 13 decodes from the buffer in primary and every other kind from the rewound descriptor
     * in tertiary. Because of the rewind, repeated decodes and header probes always start at the
     * first byte. A null options value decodes with the platform defaults.
     */
    fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        when (kind) {
            13 -> {
                val byteBuffer = ByteBufferUtil.rewind(primary as ByteBuffer)
                return BitmapFactory.decodeStream(
                    ByteBufferUtil.toStream(byteBuffer), null, options
                )
            }

            else -> {
                return BitmapFactory.decodeFileDescriptor(
                    (tertiary as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor,
                    null,
                    options
                )
            }
        }
    }

    @Throws(IOException::class)
    fun getImageOrientation(): Int {
        // Asks each header parser in list order and returns the first result other than -1. For
        // example, if the first parser gives -1 and the second gives 3, the result is 3. An empty
        // parser list, or a list where every parser gives -1, returns -1.
        when (kind)
        {
            13 ->
            {
                val byteBuffer = ByteBufferUtil.rewind(primary as ByteBuffer)
                val arrayPool = tertiary as ArrayPool
                if (byteBuffer == null)
                {
                    // A missing buffer is reported as unknown orientation rather than as an error.
                    return    -1
                }
                val parsers = secondary as ArrayList<*>
                for (index in parsers.indices)
                {
                    val parser = parsers[index] as ImageHeaderParser
                    val ret = try
                    {
                        parser.getOrientation(byteBuffer, arrayPool)
                    }
                    finally
                    {
                        // The buffer position goes back to 0 even if the parser throws, so the
                        // next parser, or a later decode, reads from the start.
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
                val fileDescriptorRewinder = tertiary as ParcelFileDescriptorRewinder
                val arrayPool = primary as ArrayPool
                val parsers = secondary as ArrayList<*>
                for (index in parsers.indices)
                {
                    val parser = parsers[index] as ImageHeaderParser
                    var inputStream: RecyclableBufferedInputStream? = null
                    val ret = try
                    {
                        // Each parser gets a fresh stream over the rewound descriptor, with its
                        // read buffer borrowed from the ArrayPool.
                        inputStream = RecyclableBufferedInputStream(FileInputStream(
                                fileDescriptorRewinder.rewindAndGet().fileDescriptor), arrayPool)
                        parser.getOrientation(inputStream, arrayPool)
                    }
                    finally {
                        // Releasing the stream returns its buffer to the pool. Rewinding again
                        // leaves the descriptor at offset 0 for the next parser or caller, whether
                        // the parser returned or threw.
                        inputStream?.release()
                        fileDescriptorRewinder.rewindAndGet()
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
    fun getImageType():
            ImageType {
        // Kind 13 hands the whole parser list to ImageHeaderParserUtils.getType on the rewound
        // buffer. Other kinds probe the descriptor one parser at a time and return the first type
        // that is not UNKNOWN.
        when (kind) {
            13 -> {
                val byteBuffer = ByteBufferUtil.rewind(primary as ByteBuffer)
                return ImageHeaderParserUtils.getType(secondary as List<ImageHeaderParser>, byteBuffer)
            }

            else -> {
                val fileDescriptorRewinder = tertiary as ParcelFileDescriptorRewinder
                val arrayPool = primary as ArrayPool
                val parsers = secondary as ArrayList<*>
                for (index in parsers.indices) {
                    val parser = parsers[index] as ImageHeaderParser
                    var inputStream: RecyclableBufferedInputStream? = null
                    val imageType: ImageType = try {
                        inputStream = RecyclableBufferedInputStream(
                            FileInputStream(
                                fileDescriptorRewinder.rewindAndGet().fileDescriptor
                            ), arrayPool
                        )
                        parser.getType(inputStream)
                    } finally {
                        // The same release-and-rewind pairing as in getImageOrientation keeps both
                        // pool buffers and the descriptor position consistent between parsers.
                        inputStream?.release()
                        fileDescriptorRewinder.rewindAndGet()
                    }
                    if (imageType != ImageType.UNKNOWN) {
                        return imageType
                    }
                }
                // Reached when the list is empty or no parser recognised the header.
                return ImageType.UNKNOWN
            }
        }
    }
}
