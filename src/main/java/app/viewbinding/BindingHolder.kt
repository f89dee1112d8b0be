/*
 * Stores up to five untyped values whose meaning depends on kind, so one instance acts as a view
 * binding, a Room data accessor, a page-indicator controller, a font request description or a
 * Lottie asset holder. Each constructor fixes kind and fills primary through quinary. Every method
 * later casts those fields back to the types that kind put there, so a method works only on an
 * instance built by the matching constructor. The static helpers check required child views and
 * build binding instances; attachViewPager feeds the navigator instance that updatePageIndicator
 * redraws, and the three database methods share the RoomDatabase held in primary.
 */
package app.viewbinding

import android.database.Cursor
import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.model.t_2
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as roomQuery
import androidx.sqlite.db.SupportSQLiteStatement

import androidx.viewbinding.ViewBinding

import com.fenvaro.common.component.widgets.view.LottieAnimationImageView
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout
import com.fenvaro.weather.R
import com.airbnb.lottie.model.MutablePair
import com.airbnb.lottie.utils.Logger

import fenvaro.lib.weather.remote_view.ui.cos_view._ViewPagerNavigatorViewCopy

import app.analytics.User

import app.ids.LayoutIds
import app.ids.ViewIds

import java.util.ArrayList
import java.util.HashMap

import kotlin.collections.y_2

import app.fragment.internal.ViewPagerCallbackDispatcher
import pager.AdapterObserver

// 多用途持有类：kind 决定各字段保存的内容
class BindingHolder : ViewBinding {

    // 成员变量
    @JvmField val kind: Int
    /**
     * getRoot casts this as the layout root for view kinds; the database methods cast it to
     * RoomDatabase and updatePageIndicator casts it to the navigator view, so its type must match
     * kind.
     */
    @JvmField val primary: Any?
    @JvmField var secondary: Any? = null
    /**
     * For the navigator kind this is the current pager adapter, written by attachViewPager and
     * read by updatePageIndicator.
     */
    @JvmField var tertiary: Any? = null
    /**
     * Declared before quaternary but set last in most constructors; being val, every constructor
     * must assign it exactly once.
     */
    @JvmField val quinary: Any?
    @JvmField var quaternary: Any? = null

    // 构造函数区
    // imageView 不保存
    constructor(
        root: ViewGroup,
        first: View,
        imageView: ImageView,
        second: View,
        third: TextView,
        fourth: TextView,
        kind: Int
    ) {
        // Argument mapping: root to primary, first to secondary, second to tertiary, third to
        // quaternary, fourth to quinary. For example, inflateLauncherAnim passes the launcher icon
        // as first, the name icon as imageView and the progress bar as second, so tertiary ends up
        // holding the ProgressBar.
        this.kind = kind
        primary = root
        secondary = first
        tertiary = second
        quaternary = third
        quinary = fourth
    }

    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        quinary: Any?,
        kind: Int
    ) {
        // bindCard and bindMoonPhase pass six arguments and a moon date TextView where no
        // ImageView fits, so their calls resolve to this overload and store each value in order.
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.quinary = quinary
    }

    // 用于数据库访问
    constructor(_database: RoomDatabase) {
        kind = 0
        // getAllUsers, updateUploadTime and insertAll cast primary back to RoomDatabase; insertAll
        // casts quaternary to t_2 and updateUploadTime casts quinary to h_2.
        primary = _database
        secondary = androidx.work.impl.model.b_2(_database, 9)
        tertiary = androidx.work.impl.model.b_2(_database, 10)
        quaternary = t_2(_database, 4)
        quinary = androidx.work.impl.model.h_2(_database, 23)
    }

    // _month 不保存
    constructor(
        _year: ConstraintLayout,
        _month: ImageView,
        _day: ImageView,
        _week: ImageView,
        _10day: ImageView,
        _15day: ImageView
    ) {
        // Kind 3 falls in getRoot's ConstraintLayout branch; because _month is skipped, _day lands
        // in secondary.
        kind = 3
        primary = _year
        secondary = _day
        tertiary = _week
        quaternary = _10day
        quinary = _15day
    }

    constructor(
        _progressAnimationLayout: MotionLayout
    ) {
        // Both lists start empty; tertiary and quaternary are left null for this kind.
        kind = 16
        secondary = ArrayList<Any?>()
        quinary = ArrayList<Any?>()
        primary = _progressAnimationLayout
    }

    constructor(
        providerAuthority: String,
        providerPackage: String,
        query: String?,
        certificates: List<*>
    ) {
        kind = 8
        primary = providerAuthority
        secondary = providerPackage
        this.tertiary = query
        this.quaternary = certificates
        // Joins the three parts with hyphens; a null query is rendered as text, e.g. authority
        // "a", package "p", query null gives "a-p-null".
        this.quinary = "$providerAuthority-$providerPackage-$query"
    }

    constructor(
        weatherItemSortView: _ViewPagerNavigatorViewCopy
    ) {
        kind = 13
        // The dispatcher and observer receive this holder; secondary and tertiary stay null until
        // attachViewPager supplies a pager and its adapter.
        quaternary = ViewPagerCallbackDispatcher(this, 3)
        quinary = AdapterObserver(this, 1)
        primary = weatherItemSortView
    }

    constructor(
        _assets: Drawable.Callback
    )
    {
        kind = 15
        primary = MutablePair<Any?>()
        secondary = HashMap<Any?, Any?>()
        tertiary = HashMap<Any?, Any?>()
        // This fixed suffix string is kept in quinary next to the two empty maps.
        quinary = ".ttf"
        // Only a View can supply a Context to reach assets, so any other callback logs a warning
        // and leaves quaternary null.
        if (_assets !is View) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.")
            quaternary = null
        } else {
            quaternary = _assets.getContext().getAssets()
        }
    }

    /**
     * Each view kind casts primary to its root layout type, e.g. kind 6 (bindCard) to FrameLayout
     * and kind 9 (permission tips) to CardView; any kind not listed takes the ConstraintLayout
     * cast, and a mismatched type throws ClassCastException.
     */
    override fun getRoot(): View {
        return when (kind) {
            1 -> primary as FrameLayout
            2 -> primary as ConstraintLayout
            3 -> primary as ConstraintLayout
            4 -> primary as ConstraintLayout
            5 -> primary as LinearLayout
            6 -> primary as FrameLayout
            7 -> primary as LinearLayout
            9 -> primary as CardView
            10 -> primary as ConstraintLayout
            11 -> primary as ConstraintLayout
            else -> primary as ConstraintLayout
        }
    }


    companion object {


        // 附加事件监听
        @JvmStatic
        fun attachViewPager(holder: BindingHolder, viewPager: ViewPager2?) {
            // Expects a holder from the navigator-view constructor, which puts the dispatcher in
            // quaternary and the observer in quinary. Passing the pager that is already stored, or
            // null twice, changes nothing.
            val currentViewPager = holder.secondary as ViewPager2?
            if (viewPager != currentViewPager) {
                // The old pager and old adapter are detached first, so callbacks never stay
                // registered on a pager or adapter the holder no longer tracks.
                val callback = holder.quaternary as ViewPagerCallbackDispatcher
                currentViewPager?.unregisterOnPageChangeCallback(callback)

                val currentAdapter = holder.tertiary as RecyclerView.Adapter<*>?
                val observer = holder.quinary as AdapterObserver
                currentAdapter?.unregisterAdapterDataObserver(observer)

                // A new pager is stored before its callback is registered, and its adapter must
                // already be set; otherwise the method throws IllegalStateException.
                if (viewPager != null) {
                    // 保存给Holder
                    holder.secondary = viewPager

                    // 设置监听
                    viewPager.registerOnPageChangeCallback(callback)

                    // 检查适配器不能为空
                    val adapter: RecyclerView.Adapter<*>? = (holder.secondary as ViewPager2).adapter
                    if (adapter == null) {
                        throw IllegalStateException("setupWithViewPager(ViewPager2 viewPager2) 之前需要确保设置Adapter")
                    }

                    // 保存给Holder
                    holder.tertiary = adapter

                    // 数据监听
                    adapter.registerAdapterDataObserver(observer)

                    // Redraws at once from the new adapter's item count and the pager's current
                    // item, instead of waiting for a page or data event.
                    holder.updatePageIndicator()
                } else {
                    // With null, both references are cleared, so updatePageIndicator then shows
                    // zero pages at page zero.
                    holder.secondary = null
                    holder.tertiary = null
                }
            }
        }

        @JvmStatic
        fun inflatePermissionTips(layoutInflater: LayoutInflater, parent: ViewGroup?): BindingHolder {
            // attachToRoot is false, so parent only supplies layout params; the inflated root must
            // be a CardView or the cast throws.
            val rootView = layoutInflater.inflate(LayoutIds.com_dialog_location_permission_tips, parent, false)
            val cardView = rootView as CardView
            // id is reassigned before each lookup, so if a chain step yields null, id still names
            // that first missing view for the exception message.
            var id = ViewIds.location_tips
            val ivBgTips = y_2.f(id, rootView) as ImageView?
            if (ivBgTips != null) {
                id = ViewIds.tv_cancel
                val tvCancel = y_2.f(id, rootView) as TextView?
                if (tvCancel != null) {
                    id = ViewIds.tv_ok
                    val tvOk = y_2.f(id, rootView) as TextView?
                    if (tvOk != null) {
                        id = ViewIds.tv_tips
                        val tvInteractive = y_2.f(id, rootView) as TextView?
                        if (tvInteractive != null) {
                            // The card serves as both root and first view; ivBgTips goes into the
                            // dropped imageView slot, so tvCancel, tvOk and tvInteractive end up
                            // in tertiary, quaternary and quinary.
                            return BindingHolder(cardView, cardView, ivBgTips, tvCancel, tvOk, tvInteractive, 9)
                        }
                    }
                }
            }
            // Resolves the failing id to its resource name, so the NullPointerException names the
            // view that was missing.
            val resourceName = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        @JvmStatic
        fun inflateLauncherAnim(layoutInflater: LayoutInflater): BindingHolder {
            // With no parent, the root gets no layout params from a container; it must be a
            // ConstraintLayout, matching getRoot's kind 11 branch.
            val rootView = layoutInflater.inflate(LayoutIds.layout_launcher_anim_view, null, false)
            var id = ViewIds.iv_anim
            val ivLauncherIcon = y_2.f(id, rootView) as LottieAnimationImageView?
            if (ivLauncherIcon != null) {
                id = ViewIds.iv_app_name_icon
                val ivNameIcon = y_2.f(id, rootView) as AppCompatImageView?
                if (ivNameIcon != null) {
                    id = ViewIds.progress_bar
                    val pbLoading = y_2.f(id, rootView) as ProgressBar?
                    if (pbLoading != null) {
                        id = ViewIds.tv_app_name
                        val tvName = y_2.f(id, rootView) as TextView?
                        if (tvName != null) {
                            id = ViewIds.tv_loading_city
                            val tvLoading = y_2.f(id, rootView) as TextView?
                            if (tvLoading != null) {
                                return BindingHolder(rootView as ConstraintLayout, ivLauncherIcon, ivNameIcon, pbLoading, tvName, tvLoading, 11)
                            }
                        }
                    }
                }
            }
            val resourceName = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        @JvmStatic
        fun bindCard(view: View): BindingHolder {
            // The view must already be inflated with a FrameLayout root; checks run in the order
            // card, icon, content, name.
            var id = R.id.div_card_view
            val materialCardView = y_2.f(id, view) as CardView?
            if (materialCardView != null) {
                id = R.id.iv_item_icon
                val imageView = y_2.f(id, view) as ImageView?
                if (imageView != null) {
                    id = R.id.tv_item_content
                    val textView = y_2.f(id, view) as TextView?
                    if (textView != null) {
                        id = R.id.tv_item_name
                        val textView2 = y_2.f(id, view) as TextView?
                        if (textView2 != null) {
                            // Stored in order: card in secondary, icon in tertiary, content text
                            // in quaternary, name text in quinary.
                            return BindingHolder(
                                view as FrameLayout,
                                materialCardView,
                                imageView,
                                textView,
                                textView2,
                                6
                            )
                        }
                    }
                }
            }
            val resourceName = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        // bind Moon Phase
        @JvmStatic
        fun bindMoonPhase(view: View): BindingHolder {
            var id = R.id.div_moon
            val mMoonPhaseLayout = y_2.f(id, view) as MoonPhaseLayout?
            if (mMoonPhaseLayout != null) {
                id = R.id.tv_date
                val dateText = y_2.f(id, view) as TextView?
                if (dateText != null) {
                    id = R.id.tv_status
                    val statusText = y_2.f(id, view) as TextView?
                    if (statusText != null) {
                        id = R.id.view_foreground
                        // Any View type is accepted here; only its presence is checked.
                        val maskView: View? = y_2.f(id, view)
                        if (maskView != null) {
                            // Stored in order: moon layout in secondary, date in tertiary, status
                            // in quaternary, mask in quinary, with kind 2 mapping the root to
                            // ConstraintLayout.
                            return BindingHolder(
                                view as ConstraintLayout,
                                mMoonPhaseLayout,
                                dateText,
                                statusText,
                                maskView,
                                2
                            )
                        }
                    }
                }
            }
            val resourceName = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }


    // 方法区
    fun getAllUsers(): ArrayList<User> {

        // The query takes no bind arguments, hence 0; it must be released after use, which the
        // finally block does.
        val databaseHelper: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM user", 0)
        val databaseHolder: RoomDatabase = primary as RoomDatabase
        // Throws when called on the main thread, so callers must run this in the background.
        databaseHolder.assertNotMainThread()
        val query: Cursor = roomQuery(databaseHolder, databaseHelper,
            false, null
        )
        return try {
            // Both column lookups throw if the result lacks the named column, before any row is
            // read.
            val id: Int = getColumnIndexOrThrow(query, "_id")
            val uploadTimeIndex: Int = getColumnIndexOrThrow(query, "upload_time")
            // Sized to the cursor's row count, so an empty table returns an empty list, not null.
            val users: ArrayList<User> = ArrayList<User>(query.getCount())
            while (query.moveToNext()) {
                // `_id` is the user's key; `User` takes no null ID, so a null `_id` column fails here.
                val userId: String? = if (query.isNull(id)) null else query.getString(id)
                val uploadTime: Long = query.getLong(uploadTimeIndex)
                users.add(User(userId!!, uploadTime))
            }
            users

        } finally {
            // The cursor is closed and the query released even when a row conversion throws.
            query.close()
            databaseHelper.release()
        }
    }

    /**
     * Binds uploadTime to parameter 1 and id to parameter 2 of the shared statement; a null id is
     * bound as SQL NULL, not skipped.
     */
    fun updateUploadTime(id: String?, uploadTime: Long) {
        val databaseHolder: RoomDatabase = primary as RoomDatabase
        databaseHolder.assertNotMainThread()
        val statementHolder: SharedSQLiteStatement = quinary as androidx.work.impl.model.h_2
        val statement: SupportSQLiteStatement = statementHolder.acquire()
        statement.bindLong(1, uploadTime)
        if (id == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, id)
        }
        // setTransactionSuccessful is reached only if execute returns, so a failed update is
        // rolled back when endTransaction runs.
        databaseHolder.beginTransaction()
        try {
            statement.execute()
            databaseHolder.setTransactionSuccessful()
        } finally {
            databaseHolder.endTransaction()
            // The shared statement is returned after the transaction ends, even on failure, so
            // later calls can acquire it again.
            statementHolder.release(statement)
        }

    }

    /**
     * All elements are written in one transaction: if any bind or execute throws, none are
     * committed. An empty list commits an empty transaction.
     */
    fun insertAll(list: List<*>) {
        val databaseHolder: RoomDatabase = primary as RoomDatabase
        databaseHolder.assertNotMainThread()
        databaseHolder.beginTransaction()
        try {
            val insertionAdapter = quaternary as t_2
            // One statement is acquired and rebound for each element, e.g. a three-element list
            // gives three executes on the same statement.
            val statement: SupportSQLiteStatement = insertionAdapter.acquire()
            try {
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    insertionAdapter.bind(statement, iterator.next())
                    statement.execute()
                }
            } finally {
                insertionAdapter.release(statement)
            }
            // Marked successful only after every element has executed and the statement has been
            // released.
            databaseHolder.setTransactionSuccessful()
        } finally {
            databaseHolder.endTransaction()
        }

    }

    fun updatePageIndicator() {
        // A missing adapter counts as zero pages, and a missing pager puts the indicator on page
        // 0.
        val currentPagerAdapter = tertiary as RecyclerView.Adapter<*>?
        val pageCount = currentPagerAdapter?.getItemCount() ?: 0
        val navigatorView = primary as _ViewPagerNavigatorViewCopy
        navigatorView.pageCount = pageCount
        val viewPager = secondary as ViewPager2?
        navigatorView.currentPage = viewPager?.currentItem ?: 0
        // Requests a redraw so the new count and position are drawn.
        navigatorView.invalidate()
    }

    public override fun toString(): String {
        // Only kind 8 gets a custom text; every other kind uses Any's toString.
        return when (kind) {
            8 -> {
                val sb = StringBuilder()
                sb.append(
                    "FontRequest {mProviderAuthority: " + primary as String? + ", mProviderPackage: "
                            + secondary as String? + ", mQuery: "
                            + tertiary as String? + ", mCertificates:"
                )
                var i = 0
                // Each certificate entry must itself be a list of byte arrays; each entry's arrays
                // are printed inside one bracket pair, e.g. one entry with two arrays gives " [
                // "x" "y" ]".
                while (i < (quaternary as List<*>).size) {
                    sb.append(" [")
                    val list = (quaternary as List<*>).get(i) as List<*>
                    var i2 = 0
                    while (i2 < list.size) {
                        sb.append(" \"")
                        // Flag 0 is Base64.DEFAULT, which can insert line breaks into long
                        // encodings.
                        sb.append(Base64.encodeToString(list[i2] as ByteArray?, 0))
                        sb.append("\"")
                        i2++
                    }
                    sb.append(" ]")
                    i++
                }
                sb.append("}")
                // The closing brace comes before this label, and a literal 0 follows it.
                sb.append("mCertificatesArray: ")
                sb.append(0)
                sb.toString()
            }
            else -> super.toString()
        }
    }

}
