/*
 * Shows the saved cities in a list that can be reordered by dragging. It also runs the
 * location-refresh and permission flows for adding a city. createViewBinding resolves every
 * required view or throws with the first missing id. initData builds the adapter, drag helper and
 * click listeners, and starts the rotating location icon when the repository state is 1 or 2. The
 * permission callbacks start or stop that rotation, show toasts, open system settings, or show a
 * pick-location dialog for the first city. toggleEditMode only applies the current isEditing
 * value, so the flag must be set before the call, as onBackPressed does when it leaves edit mode.
 */
package com.fenvaro.weather.ui.activity;

import ads.AdManager;
import app.map.listeners.AnimationUpdateListener;
import app.weather.cache.CityDataStore;
import app.task.CityListActionCallback;
import app.task.CityListClickListener;
import app.task.CityListDialogClickListener;
import app.task.CityListDismissListener;
import app.task.CityListItemClickListener;
import app.task.CityListResultListener;
import app.task.DragSwipeCallback;
import app.task.ObserverDispatcher;
import databinding.CityListManagerBinding;
import app.dialog.CityItemClickListener;
import app.dialog.CityListCancelListener;
import app.dialog.DialogListPaddingListener;
import app.holder.ValueHolder;
import app.weather.model.CityData;
import app.presenter.CityListManagerPresenter;
import app.widget.task.CallbackAdapter;
import titles.TitleLayoutBinding;
import app.util.WeatherUtils;
import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.WeatherRepository;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;

import com.fenvaro.common.component.widgets.empty_city.EmptyCityTipsView;
import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.CityListManagerAdapter;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.fenvaro.weather.base.application.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.y_2;

import androidx.viewbinding.ViewBinding;

/**
 * binding, presenter, permissionHelper and permissionRequested are not declared here, so they come
 * from the generic base activity, which is built with this presenter and binding type.
 */
public class CityListManagerActivity extends BaseLocationActivity<CityListManagerPresenter, CityListManagerBinding> {
    public static final int DEFAULT_STATE = 0;
    public CityListManagerAdapter adapter;
    public boolean isEditing;
    public ItemTouchHelper itemTouchHelper;
    public DragSwipeCallback itemTouchCallback;
    public boolean isSelectCityDialogShowing = false;
    public boolean isNoCitiesDialogShowing;
    /**
     * The launcher is registered during field initialization, which is before the activity starts,
     * as AndroidX requires for registerForActivityResult.
     */
    public final ActivityResultLauncher<Intent> locationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new CityListResultListener(this)
    );
    public final CityListItemClickListener onItemClickListener = new CityListItemClickListener(this);
    public final CityDataStore onItemDragListener = new CityDataStore(this, 19);// 长按拖拽监听

    @Override
    public final ViewBinding createViewBinding() {
        // The layout is inflated with no parent and attachToRoot false, so the returned root is
        // not attached to anything here and becomes the root of the binding.
        View root = getLayoutInflater().inflate(R.layout.activity_city_list_manager, null, false);
        // missingId always holds the last top-level id looked up under root, so when a lookup
        // fails the exception after the labeled block names that exact view.
        int missingId = R.id.div_city_tips;
        EmptyCityTipsView divCityTips = (EmptyCityTipsView) y_2.f(missingId, root);
        // A failed top-level lookup, or the break further down, leaves this block and reaches the
        // throw that resolves missingId against root.
        checkRoot: {
            if (divCityTips != null) {
                missingId = R.id.div_temp_change;
                ConstraintLayout divTempChange = (ConstraintLayout) y_2.f(missingId, root);
                if (divTempChange != null) {
                    missingId = R.id.include_title;
                    View titleRoot = y_2.f(missingId, root);
                    if (titleRoot != null) {
                        // A separate id tracker is used for children of the included title layout,
                        // because those names must be resolved through titleRoot's resources.
                        int missingTitleId = R.id.cl_edit_layout;
                        ConstraintLayout editLayout = (ConstraintLayout) y_2.f(missingTitleId, titleRoot);
                        if (editLayout != null) {
                            missingTitleId = R.id.cl_normal_state_layout;
                            ConstraintLayout normalStateLayout = (ConstraintLayout) y_2.f(missingTitleId, titleRoot);
                            if (normalStateLayout != null) {
                                missingTitleId = R.id.cl_search_layout;
                                ConstraintLayout searchLayout = (ConstraintLayout) y_2.f(missingTitleId, titleRoot);
                                if (searchLayout != null) {
                                    missingTitleId = R.id.iv_back;
                                    ImageView ivBack = (ImageView) y_2.f(missingTitleId, titleRoot);
                                    if (ivBack != null) {
                                        missingTitleId = R.id.iv_cancel;
                                        ImageView ivCancel = (ImageView) y_2.f(missingTitleId, titleRoot);
                                        if (ivCancel != null) {
                                            missingTitleId = R.id.iv_goto_edit;
                                            ImageView ivGotoEdit = (ImageView) y_2.f(missingTitleId, titleRoot);
                                            if (ivGotoEdit != null) {
                                                missingTitleId = R.id.iv_goto_location;
                                                ImageView ivGotoLocation = (ImageView) y_2.f(missingTitleId, titleRoot);
                                                if (ivGotoLocation != null) {
                                                    missingTitleId = R.id.iv_search_logo;
                                                    // iv_search_logo is only checked for presence and is
                                                    // not passed to TitleLayoutBinding.
                                                    if ((ImageView) y_2.f(missingTitleId, titleRoot) != null) {
                                                        missingTitleId = R.id.view_line;
                                                        View viewLine = y_2.f(missingTitleId, titleRoot);
                                                        if (viewLine != null) {
                                                            TitleLayoutBinding includeTitle = new TitleLayoutBinding(
                                                                    (ConstraintLayout) titleRoot, editLayout,
                                                                    normalStateLayout, searchLayout, ivBack, ivCancel,
                                                                    ivGotoEdit, ivGotoLocation, viewLine);
                                                            missingId = R.id.rv_list;
                                                            RecyclerView recyclerView = (RecyclerView) y_2.f(missingId,
                                                                    root);
                                                            if (recyclerView != null) {
                                                                missingId = R.id.small_horizon_banner_ad;
                                                                // The banner ad view is required to exist but is not
                                                                // stored in the returned binding.
                                                                if ((SmallHorizonBannerAdView) y_2.f(missingId,
                                                                        root) != null) {
                                                                    missingId = R.id.tv_temp_unit_c;
                                                                    TextView tvTempUnitC = (TextView) y_2.f(missingId,
                                                                            root);
                                                                    if (tvTempUnitC != null) {
                                                                        missingId = R.id.tv_temp_unit_F;
                                                                        TextView tvTempUnitF = (TextView) y_2.f(missingId,
                                                                                root);
                                                                        if (tvTempUnitF != null) {
                                                                            return new CityListManagerBinding(
                                                                                    (ConstraintLayout) root, divCityTips,
                                                                                    divTempChange, includeTitle,
                                                                                    recyclerView, tvTempUnitC,
                                                                                    tvTempUnitF);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // This is reached once the title layout is complete
                                                            // but a later top-level view is missing. Breaking
                                                            // out skips the title-level throw, so the error
                                                            // names missingId and not the last title id.
                                                            break checkRoot;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // This is reached only when titleRoot exists but one of its required
                        // children does not.
                        String resourceName = titleRoot.getResources().getResourceName(missingTitleId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // The observer is bound to this activity's lifecycle, so city-list updates stop reaching
        // it once the activity is destroyed.
        WeatherDataManager.cityListLiveData.observe(this, new ObserverDispatcher(this, 0));

    }

    @Override
    public final void initData() {
        // The adapter starts with null data; its rows are supplied later, not here.
        adapter = new CityListManagerAdapter(R.layout.item_city_manager_layout, null);
        adapter.notifyCityId = -1;
        adapter.lastClickTime = 0L;
        // Row actions inside the adapter call back into the presenter through this field.
        adapter.callback = presenter;
        // The 24-hour setting is read only once, so a change made while this screen is open is not
        // seen until initData runs again.
        adapter.use24HourFormat = WeatherUtils.isTimeFormat24();

        // 创建 ItemTouchCallback
        DragSwipeCallback itemTouchCallback = new DragSwipeCallback(adapter, 0);
        itemTouchCallback.dragMoveFlags = -1;
        this.itemTouchCallback = itemTouchCallback;
        // The helper must be attached to the RecyclerView before enableDragItem receives it, so
        // that drags started from the iv_drag handle reach this list.
        itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        adapter.enableDragItem(itemTouchHelper, R.id.iv_drag, false);

        adapter.setOnItemDragListener(onItemDragListener);// 设置长按拖拽监听
        adapter.setOnItemClickListener(onItemClickListener);// 设置点击事件监听

        binding.recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        // Back, cancel and go-to-edit share one listener class and are told apart by the codes 0,
        // 1 and 2.
        binding.includeTitle.ivBack.setOnClickListener(new CityListClickListener(this, 0));
        binding.includeTitle.ivCancel.setOnClickListener(new CityListClickListener(this, 1));
        // One listener instance serves both the search area in the title and the temperature-unit
        // area.
        CityListActionCallback searchClickListener = new CityListActionCallback(this, 0);
        binding.includeTitle.searchLayout.setOnClickListener(searchClickListener);
        binding.divTempChange.setOnClickListener(searchClickListener);
        binding.includeTitle.ivGotoEdit.setOnClickListener(new CityListClickListener(this, 2));
        binding.includeTitle.ivGotoLocation.setOnClickListener(new CityListActionCallback(this, 1));
        binding.divCityTips.setOnClickListener(new CityListActionCallback(this, 2));

        // The unit labels are set before the refresh check, so they show the stored unit even if
        // no refresh is running.
        animateTemperatureUnit();
        Integer refreshState = (Integer) WeatherRepository.liveData.getValue();
        // For states 1 and 2 the location icon starts rotating. Any other value, including null,
        // clears an animation that may be left on the icon.
        if (refreshState != null && (refreshState == 1 || refreshState == 2)) {
            // The observing flag keeps a second observer from being added when initData runs
            // again.
            if (!permissionHelper.observing) {
                WeatherRepository.liveData.observe(this, new ObserverDispatcher(permissionHelper, 8));
                permissionHelper.observing = true;
            }
            startRefreshAnimation();
        } else {
            binding.includeTitle.ivGotoLocation.clearAnimation();
        }
    }

    @Override
    public final CityListManagerPresenter createPresenter() {
        return new CityListManagerPresenter(this);
    }

    /**
     * A temperature unit of 0 is treated as Celsius. The selected unit's label is set to full
     * opacity, and the other label fades from 1 to 0.6 over 200 ms. For example, unit 1 leaves °F
     * at alpha 1 and fades °C to 0.6.
     */
    public final void animateTemperatureUnit() {
        boolean isCelsius = WeatherUtils.getTemperatureUnit() == 0;
        if (isCelsius) {
            binding.tvTempUnitC.setAlpha(1f);
            TextView alphaView = binding.tvTempUnitF;
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.6f);
            animator.setDuration(200);
            animator.addUpdateListener(new AnimationUpdateListener(alphaView, 2));
            animator.start();
        } else {
            binding.tvTempUnitF.setAlpha(1f);
            TextView alphaView = binding.tvTempUnitC;
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.6f);
            animator.setDuration(200);
            animator.addUpdateListener(new AnimationUpdateListener(alphaView, 2));
            animator.start();
        }

    }

    // 定位刷新动画
    public final void startRefreshAnimation() {
        // The icon turns about its own centre (0.5 of its width and height), taking 2000 ms per
        // full turn at constant speed. A repeat count of -1 makes it spin until clearAnimation is
        // called, and fillAfter false returns the icon to its rest angle when the animation ends.
        Animation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setFillAfter(false);
        rotateAnimation.setStartOffset(16);
        binding.includeTitle.ivGotoLocation.startAnimation(rotateAnimation);
    }

    // 切换编辑模式（显示或隐藏编辑界面）
    public final void toggleEditMode() {
        // adapter is null until initData has run, so an early call does nothing.
        if (adapter == null) return;

        // When isEditing is true, dragging is turned off and the edit title bar is shown. When it
        // is false, the iv_drag handle works again and the normal title bar returns.
        if (isEditing) {
            adapter.disableDragItem();
            binding.includeTitle.editLayout.setVisibility(View.VISIBLE);
            binding.includeTitle.normalStateLayout.setVisibility(View.GONE);
        } else {
            adapter.enableDragItem(itemTouchHelper, R.id.iv_drag, false);
            binding.includeTitle.editLayout.setVisibility(View.GONE);
            binding.includeTitle.normalStateLayout.setVisibility(View.VISIBLE);
        }
        adapter.editMode = isEditing;
        // Every row is rebound so that each one picks up the new editMode value.
        adapter.notifyDataSetChanged();

    }

    @Override
    public final void onAllow() {
        // The pick dialog is skipped while the activity is going away, and also when no permission
        // request was made from this screen.
        if (!isDestroyed() && !isFinishing()) {
            if (permissionRequested) {
                onAllow(new CallbackAdapter(this, 18));
            }
        }
    }

    /**
     * The dialog is offered only when the first city in a copy of the list has isFavorite set and
     * that city's copyItems list is not empty. In every other case, including an empty list, no
     * dialog opens; the favorite and empty-items cases also reset isSelectCityDialogShowing to
     * false.
     */
    private void onAllow(CallbackAdapter newCityAddedCallback) {
        List<City> copyList = WeatherDataManager.copyCityList();
        if (!WeatherUtils.isListEmpty(copyList)) {
            City firstCity = copyList.get(0);
            CityData firstCityData = firstCity.cityData;
            if (firstCityData.isFavorite) {
                ArrayList<app.weather.model.City> cityDataList = firstCityData.copyItems();
                if (cityDataList.isEmpty()) {
                    isSelectCityDialogShowing = false;
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog_Location_For_Select_City);
                    // The names are filled in the same order as cityDataList, and that list is
                    // also handed to the item click listener.
                    final String[] cityNames = new String[cityDataList.size()];
                    int index = 0;
                    for (app.weather.model.City weatherCity : cityDataList) {
                        String cityName = weatherCity.displayName;
                        // The name comes from the display name, then the city name, then the localized
                        // unknown label, so the dialog never shows a null entry.
                        if (cityName == null) {
                            String addressName = weatherCity.cityName;
                            if (addressName == null) {
                                cityName = getString(R.string.fenvaro_unknown);
                            } else {
                                cityName = addressName;
                            }
                        }
                        cityNames[index++] = cityName;
                    }

                    builder.setTitle(R.string.Yahoo_pick_location_title);
                    builder.setItems(
                            cityNames,
                            new CityItemClickListener(firstCityData, cityDataList, newCityAddedCallback)
                    );
                    AlertDialog dialog = builder.create();
                    dialog.setOnShowListener(new DialogListPaddingListener());
                    // 添加监听器，处理用户取消对话框的情况
                    dialog.setOnCancelListener(new CityListCancelListener(newCityAddedCallback));
                    // 显示对话框
                    dialog.show();
                    // 设置对话框宽高
                    Window window = dialog.getWindow();
                    // getWindow may return null, and in that case the dialog keeps its default
                    // size.
                    if (window != null) {
                        float scale = 0.8f;
                        int itemHeight = (int) WeatherUtils.dpToPx(52);
                        int dialogHeight;
                        // The height allows one row per city plus one extra row, capped at 5 city
                        // rows, with 52 dp per row. For example, 3 cities give 4 × 52 dp, and 8
                        // cities give 6 × 52 dp. The width is 80% of the screen width.
                        if (cityDataList.size() < 5) {
                            dialogHeight = (cityDataList.size() + 1) * itemHeight;
                        } else {
                            dialogHeight = (5 + 1) * itemHeight;
                        }
                        int dialogWidth = (int) (WeatherUtils.getScreenWidth(this) * scale);
                        window.setLayout(dialogWidth, dialogHeight);
                    }
                }
            } else {
                isSelectCityDialogShowing = false;
            }
        }
    }

    @Override
    public final void onDeny() {
        // A denied permission starts the rotation without checking whether it is already running.
        startRefreshAnimation();
    }

    @Override
    public final void onPermissionResult(boolean allow) {
        // The toast is shown for every result, allowed or not. Only denials go on to the timing
        // check.
        showToast(R.string.co_open_app_settings);
        if (allow) return;
        if (permissionHelper != null) {
            // A denial that arrives less than 500 ms after requestTime opens this app's system
            // details page. Slower denials leave only the toast. Math.abs makes the check ignore
            // which of the two times is later.
            long timeDiff = Math.abs(System.currentTimeMillis() - permissionHelper.requestTime);
            if (timeDiff < 500) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", BaseApplication.instance.getPackageName(), null);
                intent.setData(uri);
                BaseApplication application = BaseApplication.instance;
                AdManager.Companion companion = AdManager.Companion;
                // The ad manager's openingSystemSettings flag is set just before leaving for
                // system settings.
                AdManager.getInstance(application).openingSystemSettings = true;
                startActivity(intent);
            }
        }
    }

    @Override
    public final void onDismiss() {
        // Rotation is started only when no animation is attached, so an icon that is already
        // spinning does not restart.
        if (binding.includeTitle.ivGotoLocation.getAnimation() == null) {
            startRefreshAnimation();
        }
    }

    @Override
    public final void onCancel() {
        // With no network the toast reports a connection error; otherwise it reports that locating
        // failed.
        if (!WeatherUtils.isNetworkConnectedCompat(this)) {
            showToast(R.string.network_connection_error);
        } else {
            showToast(R.string.co_locating_failure);
        }

    }

    @Override
    public final void onRetry() {
        super.onRetry();
        // The base retry runs first, and then any spin left on the location icon is stopped.
        binding.includeTitle.ivGotoLocation.clearAnimation();
    }

    @Override
    public final void onBackPressed() {
        // Having no cities takes priority. A confirmation dialog opens that outside taps cannot
        // dismiss, and the activity does not go back.
        int cityCount = WeatherDataManager.getCityCount();
        if (cityCount == 0) {
            isNoCitiesDialogShowing = true;
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.co_no_cities));
            builder.setPositiveButton(R.string.co_ok, new CityListDialogClickListener(this, 0));
            builder.setNegativeButton(R.string.co_cancel, new CityListDialogClickListener(this, 1));
            builder.setOnDismissListener(new CityListDismissListener(this));
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (isEditing) {
            isEditing = false;
            toggleEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        adapter.getData();
    }

    @Override
    public final void onPause() {
        // Before pausing, the activity saves under "is_exist_cities" whether the city list is
        // currently non-empty.
        List<City> copyList = WeatherDataManager.copyCityList();
        boolean isExitsCities = !WeatherUtils.isListEmpty(copyList);
        WeatherUtils.putCachedBoolean(WeatherUtils.application, "is_exist_cities", isExitsCities);
        super.onPause();
    }

}
