/*
 * Runs one of many unrelated deferred actions, picked by kind, on a target that each branch casts
 * to the type it expects, so a kind paired with the wrong target fails with ClassCastException.
 * Kinds 0 to 28 have their own branches, several sharing identical code, and any other kind falls
 * to the default, which treats the target as an SdkLocationSource. Some branches keep work going
 * by posting: kind 7 reposts this same instance for the next animation frame and kind 1 reposts
 * the wheel's own check task. A throwable that escapes a branch is passed on by rethrow.
 */
package app.fragment.internal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import android.view.Window;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.FileProvider;
import androidx.core.view.f1_2;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.e0_2;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.bumptech.glide.RequestManager;
import com.fenvaro.common.component.activity.BaseAnimLauncherActivity;
import com.fenvaro.common.component.widgets.view.WheelView;
import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.CommonSortSettingAdapter;
import com.fenvaro.weather.ui.activity.EarthQuakeDetailActivity;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.SettingReadyActivity;
import com.fenvaro.weather.ui.activity.ShareActivity;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._WindyRadarMapWebView;

import app.task.MainObserver;
import app.task.DragSwipeCallback;
import app.weather.tasks.UpdateTask;
import app.lifecycle3.LifecycleTracker;
import app.context.ApplicationHolder;
import com.fenvaro.weather.base.application.BaseApplication;
import app.radar.web.RadarCardHelper;
import app.radar.web.RadarCardView;
import app.map.listeners.RadarMapHelper;
import app.state.AppLiveData;
import app.widget2.WidgetUpdateListener;
import app.download2.DownloadManager;
import app.util.WeatherUtils;
import app.location.MultiProviderLocator;
import app.location.FusedLocationSource;
import app.location.FusedLocationCallback;
import app.location.LocationSourceListener;
import app.location.SdkLocationSource;
import app.binding.EarthquakeBinding;
import app.binding.HomeDrawerBinding;
import app.binding.ScrollContentBinding;
import app.binding.DetailPageBinding;
import androidx.core.content.ContextCompat;
import sort.SortItem2;
import kotlin.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Posted task whose action is selected by {@code kind}; {@code target} is the object it works on.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; values outside 0 to 28 reach the default branch instead of
     * failing.
     */
    public final int kind;
    public final Object target;

    /**
     * The argument order is target first, then kind, the reverse of the field order.
     */
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            // Only kind 22 uses these two; currentPath stays null when the image cannot be saved,
            // and the share intent then carries a null stream.
            FileOutputStream fileOutputStream = null;
            Uri currentPath = null;
            switch (kind) {
                case 0:
                    // Kind 0 clears cleanupPending before, not after, calling cleanUpFragments, so
                    // the flag is already false while that cleanup runs.
                    FragmentStateManager owner = (FragmentStateManager) target;
                    owner.cleanupPending = false;
                    owner.cleanUpFragments();
                    return;
                case 1:
                    // Kind 1 checks whether the wheel has stopped: a scroll position equal to the
                    // one saved at the last check means no movement since then.
                    WheelView wheelView = (WheelView) target;
                    int scrollY = wheelView.getScrollY();
                    int lastY = wheelView.lastScrollY;
                    if (lastY - scrollY == 0) {
                        // Once settled, lastY is split into a whole item count and leftover
                        // pixels; an itemHeight of 0 makes this division throw
                        // ArithmeticException.
                        int itemHeight = wheelView.itemHeight;
                        int remainder = lastY % itemHeight;
                        int index = lastY / itemHeight;
                        // Exactly on an item boundary, that item shifted by offset becomes the
                        // selection at once. Example: itemHeight 50 and lastY 100 give index 2 and
                        // remainder 0, so selectedIndex becomes offset + 2.
                        if (remainder == 0) {
                            wheelView.selectedIndex = wheelView.offset + index;
                            WheelView.notifySelected(wheelView);
                        } else {
                            // Off a boundary, UpdateTask gets mode 0 when more than half an item
                            // lies past the boundary and mode 1 otherwise. Example: itemHeight 50,
                            // lastY 130 gives index 2 and remainder 30, and 30 > 25 picks mode 0;
                            // lastY 110 gives remainder 10 and mode 1; exactly 25 also picks mode
                            // 1.
                            if (remainder > itemHeight / 2) {
                                wheelView.post(new UpdateTask(remainder, this, index, 0));
                            } else {
                                wheelView.post(new UpdateTask(remainder, this, index, 1));
                            }
                        }
                    } else {
                        // Still moving: the new position is saved and the check task is posted
                        // again after checkDelay, so checks repeat until two reads in a row match.
                        wheelView.lastScrollY = wheelView.getScrollY();
                        wheelView.postDelayed(wheelView.scrollCheckTask, wheelView.checkDelay);
                    }
                    return;
                case 2:
                    LifecycleTracker foregroundCallbacks = (LifecycleTracker) target;
                    // Kind 2 acts only when both wasResumed and paused are set, and clears
                    // wasResumed so later runs do nothing until it is set again.
                    if (foregroundCallbacks.wasResumed && foregroundCallbacks.paused) {
                        foregroundCallbacks.wasResumed = false;
                        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or
                        // removed meanwhile do not disturb the loop.
                        Iterator it = ((CopyOnWriteArrayList)foregroundCallbacks.listeners).iterator();
                        while (it.hasNext()) {
                            ApplicationHolder foregroundListener = (ApplicationHolder) it.next();
                            try {
                                // getClass throws NullPointerException on a null entry, which the
                                // catch below logs; each non-null listener sets the same static
                                // flag to false, and with no listeners the flag is left as it was.
                                foregroundListener.getClass();
                                BaseApplication.isInForeground = false;
                                Log.i("NotifiWorker-fore", "enter background");
                            } catch (Exception e) {
                                Log.i("ForegroundCallbacks", e.getMessage());
                            }
                        }
                    }
                    return;
                // Kinds 3 and 4, like 11 to 14 below, run the same code: the card's helper is
                // bound to the card's lifecycle.
                case 3:
                case 4:
                    RadarCardView radarCardView = (RadarCardView) target;
                    ((RadarCardHelper)radarCardView.helper).bindLifecycle(radarCardView.lifecycle);
                    return;
                case 5:
                    ComponentActivity componentActivity = (ComponentActivity) target;
                    // Kind 5 swallows only the two exceptions whose messages match the texts below
                    // exactly; any other IllegalStateException or NullPointerException, including
                    // one with different wording, is rethrown.
                    try {
                        componentActivity.finishAfterTransition();
                        return;
                    } catch (IllegalStateException stateException) {
                        if (!TextUtils.equals(stateException.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                            throw stateException;
                        }
                        return;
                    } catch (NullPointerException nullPointerException) {
                        if (!TextUtils.equals(nullPointerException.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                            throw nullPointerException;
                        }
                        return;
                    }
                case 6:
                    Toolbar menuHost = (Toolbar) target;
                    // The toolbar's menu is filled by the window callback of its activity.
                    Window.Callback callback = (Window.Callback) menuHost.getContext();
                    Menu menu = menuHost.getMenu();
                    // Only a MenuBuilder can pause its change notifications; for any other Menu
                    // the rebuild runs with notifications on.
                    MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                    if (menuBuilder != null) {
                        // While paused, the clear and refill below are reported together when
                        // dispatching starts again, instead of once per change.
                        menuBuilder.stopDispatchingItemsChanged();
                    }
                    try {
                        menu.clear();
                        // The menu keeps its items only when both the create and the prepare
                        // callback return true; otherwise it is cleared again and left empty.
                        if (callback.onCreatePanelMenu(0, menu) && callback.onPreparePanel(0, null, menu)) {
                        } else {
                            menu.clear();
                        }
                        return;
                    } finally {
                        // The finally block resumes dispatching even when a callback throws, and
                        // also after the return above.
                        if (menuBuilder != null) {
                            menuBuilder.startDispatchingItemsChanged();
                        }
                    }
                case 7:
                    // Kind 7 advances an auto scroll of an AbsListView by one frame and, while it
                    // should go on, posts itself for the next frame. Nothing happens unless B is
                    // set; both stop paths below clear B, which ends the reposting.
                    ListAutoScroller scrollFromVertically = (ListAutoScroller) target;
                    if (scrollFromVertically.B) {
                        boolean needsReset = scrollFromVertically.y;
                        ClampedScroller scroller = scrollFromVertically.c;
                        // A set y restarts the timing: with g at -1 the time limit check below
                        // passes, and f at now makes the first elapsed time close to zero.
                        if (needsReset) {
                            scrollFromVertically.y = false;
                            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                            scroller.e = currentAnimationTimeMillis;
                            scroller.g = -1L;
                            scroller.f = currentAnimationTimeMillis;
                            scroller.h = 0.5f;
                        }
                        // Scrolling continues while g is not positive or the current time has not
                        // passed g plus i; past that, or when e() returns false, B is cleared.
                        if (scroller.g <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scroller.g + scroller.i) {
                            if (scrollFromVertically.e()) {
                                boolean needsCancel = scrollFromVertically.z;
                                View view = scrollFromVertically.f;
                                // One cancel event, action 3 being MotionEvent.ACTION_CANCEL, goes
                                // to the view on the first frame after z is set; it is recycled at
                                // once because nothing keeps it.
                                if (needsCancel) {
                                    scrollFromVertically.z = false;
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                                    view.onTouchEvent(cancelEvent);
                                    cancelEvent.recycle();
                                }
                                // f is 0 until a start sets it, so asking for a delta before that
                                // fails here.
                                if (scroller.f == 0) {
                                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                                }
                                long now = AnimationUtils.currentAnimationTimeMillis();
                                float value = scroller.a(now);
                                float speed = scroller.d;
                                // Elapsed time is measured from the previous frame and f moves to
                                // now, so each frame scrolls by only its own time slice.
                                long elapsed = now - scroller.f;
                                scroller.f = now;
                                // 4v - 4v² peaks at v = 0.5 and is 0 at v = 0 and v = 1. Example:
                                // v 0.5, 16 ms elapsed and speed 2 give 1 × 16 × 2 = 32 pixels; v
                                // 0.25 gives 0.75 × 16 × 2 = 24. The int cast drops the fraction.
                                int delta = (int) (((4.0f * value) + ((-4.0f * value) * value)) * elapsed * speed);
                                AbsListView absListView = scrollFromVertically.D;
                                absListView.scrollListBy(delta);
                                // Reposting this same runnable keeps the kind 7 loop going one
                                // frame at a time.
                                view.postOnAnimation(this);
                            } else {
                                scrollFromVertically.B = false;
                            }
                        } else {
                            scrollFromVertically.B = false;
                        }
                    }
                    return;
                case 8:
                    androidx.customview.widget.ViewDragHelper viewDragHelper = (androidx.customview.widget.ViewDragHelper) target;
                    // Back to the idle drag state once settling is over.
                    viewDragHelper.abort();
                    return;
                case 9:
                case 10:
                    // Kinds 9 and 10 do the same binding for a RadarMapHelper, using its
                    // eventHandler and lifecycle.
                    RadarMapHelper helper = (RadarMapHelper) target;
                    ((RadarCardHelper) helper.eventHandler).bindLifecycle(helper.lifecycle);
                    return;
                case 11:
                case 12:
                    RadarCardView  cardView = (RadarCardView) target;
                    ((RadarCardHelper) cardView.helper).bindLifecycle(cardView.lifecycle);
                    return;
                case 13:
                case 14:
                    RadarCardView cardView1 = (RadarCardView) target;
                    ((RadarCardHelper) cardView1.helper).bindLifecycle(cardView1.lifecycle);
                    return;
                case 15:
                    // Kind 15 shows the radar map's failure state: a queued run of the pending
                    // task is dropped, the loading layout becomes GONE (8) and the failure text
                    // VISIBLE (0).
                    _WindyRadarMapWebView radarMapWebView = (_WindyRadarMapWebView) target;
                    radarMapWebView.removeCallbacks(radarMapWebView.pendingTask);
                    radarMapWebView.views.loadingLayout.setVisibility(8);
                    radarMapWebView.views.failedText.setVisibility(0);
                    return;
                case 16:
                    BillingClientStateListener request = (BillingClientStateListener) target;
                    // The billing service did not connect in time: the listener hears SERVICE_TIMEOUT (-3).
                    BillingResult result = BillingResult.newBuilder().setResponseCode(-3).setDebugMessage("Timeout communicating with service.").build();
                    request.onBillingSetupFinished(result);
                    return;
                case 17:
                    RequestManager glideManager = (RequestManager) target;
                    // Joining a started lifecycle starts the manager's requests.
                    glideManager.onStart();
                    return;
                case 18:
                    // Kind 18 rebuilds the media view's implementation: children and the old
                    // component API are dropped, a new API is created from a loader for the stored
                    // context and attached, and only then initialized with the saved constructor
                    // parameters and this view.
                    MediaView mediaView = (MediaView) target;
                    mediaView.removeAllViews();
                    mediaView.mAdComponentViewApi = null;
                    mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                    mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                    mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                    return;
                case 19:
                    EarthQuakeDetailActivity earthQuakeDetailActivity = (EarthQuakeDetailActivity) target;
                    int defaultIndex = EarthQuakeDetailActivity.DEFAULT_INDEX;
                    EarthquakeBinding earthquakeBinding = (EarthquakeBinding) earthQuakeDetailActivity.binding;
                    // 0 is View.VISIBLE, so kind 19 reveals the earthquake layout.
                    earthquakeBinding.earthquakeLayout.setVisibility(0);
                    return;
                case 20:
                    MainObserver observer = (MainObserver) target;
                    MainActivity mainActivity = observer.activity;
                    // Kind 20 refreshes the city shown on the view pager's current page.
                    mainActivity.updateCityAt(((HomeDrawerBinding) mainActivity.binding).viewPager.getCurrentItem());
                    return;
                case 21:
                    SettingReadyActivity act = (SettingReadyActivity) target;
                    int defaultValue = SettingReadyActivity.DEFAULT_VALUE;
                    act.getClass();
                    // Kind 21 builds the sortable list of reminder settings from a saved digit
                    // string read with default "123"; a null or shorter-than-3 value also falls
                    // back to "123".
                    String string = WeatherUtils.getCachedString(WeatherUtils.application, "setting_ready_data_sort", "123");
                    if (string == null || string.length() < 3) {
                        string = "123";
                    }
                    ArrayList list = new ArrayList();
                    // Each character maps to one item, 1 sunscreen, 2 umbrella, 3 coat; other
                    // characters are skipped and repeated digits give repeated items. Example:
                    // "312" yields coat, sunscreen, umbrella in that order.
                    for (int i = 0; i < string.length(); i++) {
                        String flag = String.valueOf(string.charAt(i));
                        if ("1".equals(flag)) {
                            SortItem2 sortItem = new SortItem2();
                            sortItem.key = "1";
                            // Status is 2 when the matching setting is on, which it is by default,
                            // and 1 when it is off.
                            sortItem.status = WeatherUtils.getCachedBoolean(WeatherUtils.application, "setting_bring_sunscreen", true) ? 2 : 1;
                            sortItem.titleRes = R.string.co_sunscreens;
                            list.add(sortItem);
                        } else if ("2".equals(flag)) {
                            SortItem2 sortItem2 = new SortItem2();
                            sortItem2.key = "2";
                            sortItem2.status = WeatherUtils.getCachedBoolean(WeatherUtils.application, "setting_bring_umbrella", true) ? 2 : 1;
                            sortItem2.titleRes = R.string.co_umbrella;
                            list.add(sortItem2);
                        } else if ("3".equals(flag)) {
                            SortItem2 sortItem3 = new SortItem2();
                            sortItem3.key = "3";
                            sortItem3.status = WeatherUtils.getCachedBoolean(WeatherUtils.application, "setting_bring_coast", true) ? 2 : 1;
                            sortItem3.titleRes = R.string.co_coat;
                            list.add(sortItem3);
                        }
                    }
                    act.sortAdapter = new CommonSortSettingAdapter();
                    // Dragging is wired before data is set: the callback with limitPosition -1
                    // drives an ItemTouchHelper on the recycler, and rows are dragged by the view
                    // with id iv_drag_flag.
                    act.dragHelper = new DragSwipeCallback(act.sortAdapter, 2);
                    DragSwipeCallback ddd = act.dragHelper;
                    ddd.limitPosition = -1;
                    ItemTouchHelper mitemTouchHelper = new ItemTouchHelper(ddd);
                    mitemTouchHelper.attachToRecyclerView(((ScrollContentBinding) act.binding).recyclerView);
                    act.sortAdapter.enableDragItem(mitemTouchHelper, R.id.iv_drag_flag, false);
                    act.sortAdapter.setOnItemDragListener(act.layoutReadyTask);
                    act.sortAdapter.listener = act.scrollChangeListener;
                    // updateDefaultIndex sees the list before the adapter gets it; the layout
                    // manager and adapter are attached to the recycler last.
                    act.updateDefaultIndex(list);
                    act.sortAdapter.setNewData(list);
                    ((ScrollContentBinding) act.binding).recyclerView.setLayoutManager(new LinearLayoutManager(act));
                    ((ScrollContentBinding) act.binding).recyclerView.setAdapter(act.sortAdapter);
                    return;
                case 22:
                    ShareActivity act2 = (ShareActivity) target;
                    // Kind 22 renders the scroll content to a PNG and offers it in a share
                    // chooser. The background is an optional drawable resource id from
                    // primaryData; with no value nothing is drawn behind the content.
                    Integer num = (Integer) AppLiveData.primaryData.getValue();
                    Drawable drawable = null;
                    if (num != null) {
                        drawable = ContextCompat.getDrawable(act2.getApplicationContext(), num);
                    }
                    int defaultZero = ShareActivity.DEFAULT_ZERO;
                    DetailPageBinding viewBinding = (DetailPageBinding) act2.binding;
                    NestedScrollView nestedScrollView = viewBinding.scrollView;
                    Rect rect = new Rect();
                    int contentHeight = 0;
                    // The bitmap is as tall as all children together and as wide as the scroll
                    // view. Example: children 800 and 400 px high in a 1080 px wide view give a
                    // 1080 × 1200 bitmap; a 0 in either size makes createBitmap throw
                    // IllegalArgumentException.
                    for (int childIndex = 0; childIndex < nestedScrollView.getChildCount(); childIndex++) {
                        contentHeight += nestedScrollView.getChildAt(childIndex).getHeight();
                    }
                    int width = nestedScrollView.getWidth();
                    Bitmap createBitmap = Bitmap.createBitmap(width, contentHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    // The drawable is stretched over the whole bitmap first so that the content
                    // drawn next lands on top of it.
                    if (drawable != null) {
                        rect.set(0, 0, width, contentHeight);
                        drawable.setBounds(rect);
                        drawable.draw(canvas);
                    }
                    // Only the first child is drawn; the scroll view itself is drawn when it has
                    // no children.
                    if (nestedScrollView.getChildCount() > 0) {
                        nestedScrollView.getChildAt(0).draw(canvas);
                    } else {
                        nestedScrollView.draw(canvas);
                    }
                    if (createBitmap != null && !TextUtils.isEmpty("WEATHER_SHARE_IMAGE_img.png")) {
                        try {
                            // The image goes in an Acmesoft folder under the cache directory;
                            // mkdir creates only that last level, and an older file of the same
                            // name is deleted before writing.
                            String filePath = act2.getCacheDir() + "/Acmesoft/" + "WEATHER_SHARE_IMAGE_img.png";
                            File file = new File(act2.getCacheDir() + "/Acmesoft/");
                            if (!file.exists()) {
                                file.mkdir();
                            }
                            File file2 = new File(filePath);
                            file2.exists();
                            file2.delete();
                            fileOutputStream = new FileOutputStream(file2);
                            // PNG is lossless, so the quality value of 100 does not change the
                            // output.
                            createBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            fileOutputStream.flush();
                            // FileProvider needs an authority that matches a provider declared by
                            // the app; here it is the package name. Any failure is logged and
                            // currentPath stays null.
                            currentPath = FileProvider.getUriForFile(act2, act2.getPackageName(), file2);
                        } catch (Exception saveError) {
                            Log.e("FileSave", "saveDrawableToFile: " + "WEATHER_SHARE_IMAGE_img.png" + " , error", saveError);
                        } finally {
                            // The stream is closed whether or not saving succeeded; an error on
                            // close is only logged.
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                } catch (Exception closeError) {
                                    Log.e("FileSave", "saveDrawableToFile, close error", closeError);
                                }
                            }
                        }
                    }
                    // The chooser opens even when saving failed, with a null stream extra; the
                    // loading dialog is dismissed just before, and the result returns under
                    // request code 136.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, currentPath);
                    act2.dismissLoadingDialog();
                    act2.startActivityForResult(Intent.createChooser(intent, act2.getResources().getString(R.string.co_share)), 136);
                    return;
                case 23:
                    BaseAnimLauncherActivity act3 = (BaseAnimLauncherActivity)target;
                    // Kind 23 shows at most one queued progress pair per run, and only while the
                    // activity is neither finishing nor destroyed. The text is second, a space,
                    // first and a percent sign: a pair (40, "Loading") shows "Loading 40%".
                    // timeoutTask is then posted 500 ms later.
                    if (act3.pendingTasks.size() > 0 && !act3.isDestroyed() && !act3.isFinishing()) {
                        Pair cachedPair = (Pair) act3.pendingTasks.remove(0);
                        ((TextView)act3.binding.quinary).setText((String) cachedPair.getSecond() + " " + cachedPair.getFirst() + "%");
                        act3.handler.postDelayed(act3.timeoutTask, 500L);
                    }
                    return;
                case 24:
                    WidgetUpdateListener listener5 = (WidgetUpdateListener) target;
                    // Kind 24 removes a widget update listener from DownloadManager while holding
                    // the list's lock, so it does not interleave with other code synchronized on
                    // that list.
                    synchronized (DownloadManager.listeners) {
                        DownloadManager.listeners.remove(listener5);
                    }
                    return;
                case 25:
                    // Kind 25 lowers the current thread to priority 10,
                    // Process.THREAD_PRIORITY_BACKGROUND, then runs the wrapped task; the priority
                    // stays on the thread after run returns.
                    android.os.Process.setThreadPriority(10);
                    Runnable runnable = (Runnable) target;
                    runnable.run();
                    return;
                case 26:
                    // Kind 26 hands each reference enqueued on referenceQueue to cleanupReference;
                    // the queue must hold only ResourceReference entries or the cast fails.
                    ActiveResources cleanUp = (ActiveResources) target;
                    // This loop returns only when interrupted. It blocks on the reference queue,
                    // so this task needs a thread of its own.
                    while (true) {
                        try {
                            while (true) {
                                cleanUp.cleanupReference((ResourceReference) cleanUp.referenceQueue.remove());
                            }
                        } catch (InterruptedException e1) {
                            // After an interrupt the flag is set again and the task ends.
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                case 27:
                    MultiProviderLocator multiProviderLocator = (MultiProviderLocator) target;
                    // Kind 27 stops waiting for the primary provider and delivers a location; the
                    // flag is cleared first, so deliverLocation already sees it off.
                    multiProviderLocator.awaitingPrimary = false;
                    MultiProviderLocator.deliverLocation(multiProviderLocator);
                    return;
                case 28:
                    // Kind 28 ends a fused location attempt: it marks it not running, drops its
                    // queued timeout, stops location updates, and then reports failure to the
                    // listener if one is set.
                    FusedLocationSource fusedLocationSource = (FusedLocationSource) target;
                    fusedLocationSource.running = false;
                    fusedLocationSource.handler.removeCallbacks(fusedLocationSource.timeoutTask);
                    FusedLocationCallback locationCallback = fusedLocationSource.locationCallback;
                    fusedLocationSource.client.removeLocationUpdates(locationCallback);
                    LocationSourceListener locationSourceListener = fusedLocationSource.listener;
                    if (locationSourceListener != null) {
                        locationSourceListener.onSourceFailed(fusedLocationSource);
                        return;
                    }
                    return;
                default:
                    // Any other kind stops an SDK location source and reports it failed to its
                    // listener, if one is set.
                    SdkLocationSource sdkLocationSource = (SdkLocationSource) target;
                    sdkLocationSource.stopUpdates();
                    LocationSourceListener listener = sdkLocationSource.listener;
                    if (listener != null) {
                        listener.onSourceFailed(sdkLocationSource);
                        return;
                    }
                    return;
            }
        } catch (Throwable th) {
            // rethrow never returns; the outer throw only lets the catch block end in a throw
            // statement.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchanged, checked ones included.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and not checked at run time, so the caught object itself is
        // thrown.
        throw (T) thrown;
    }
}
