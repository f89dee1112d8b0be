/*
 * One click handler shared by several screens: kind chooses what a tap does, and the three
 * argument fields hold that case's objects, cast on each click. It opens the main screen for a
 * city from a dialog, or marks a city for notifications in the city list. It moves an item between
 * two status groups in a sortable settings list. It opens the life index explain screen with
 * shared element transitions, or handles an update dialog's button. Two cases debounce taps before
 * acting, one with a 200 ms window and one with ClickDebounce.isFastClick.
 */
package app.ui.handlers;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.CityListManagerAdapter;
import com.fenvaro.weather.adapter.CommonSortSettingAdapter;
import com.fenvaro.weather.bean.LifeIndexDataParcelable;
import com.fenvaro.weather.ui.activity.HealthActivitiesExplainActivity;
import com.fenvaro.weather.ui.activity.MainActivity;
import com.fenvaro.weather.ui.activity.SettingReadyActivity;
import com.fenvaro.weather.ui.widgets.bubble.BubbleSeekBar;

import fenvaro.lib.weather.weather_data.City;

import app.task.SeekBarScrollListener;
import app.task.WeatherViewHolderFactory;


import app.presenter.CityListManagerPresenter;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import app.util.ClickDebounce;

import sort.SortItem2;

import app.binding.IconLabelBinding;

import app.weather.model.CityData;
import app.weather.model.LifeIndex;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.y_2;

import net.fenvaro.android.xmlparser.update.UpdateResult;

public final class ClickListener implements View.OnClickListener{

    /**
     * 0 to 3 have their own cases; every other value is treated as the update dialog button.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public ClickListener(Object primary, int kind, Object secondary, Object tertiary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {

            case 0: {
                Context context = (Context) primary;
                CityData cityData = (CityData) secondary;
                AlertDialog dialog = (AlertDialog) tertiary;

                Intent intent = new Intent(context, MainActivity.class);
                // NEW_TASK with CLEAR_TASK replaces the existing task with a fresh MainActivity,
                // and NEW_TASK also allows starting it from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The flags and city id are nested in a bundle under main_activity_intent_data, so
                // the receiver must read that bundle rather than top-level extras.
                Bundle bundle = new Bundle();
                bundle.putBoolean("notification_come", true);
                bundle.putBoolean("click_for_main", true);
                bundle.putInt("city_id", cityData.cityId);
                intent.putExtra("main_activity_intent_data", bundle);
                context.startActivity(intent);
                // The dialog is dismissed only after the activity start has been requested.
                dialog.dismiss();
                break;
            }

            case 1: {
                CityListManagerAdapter adapter = (CityListManagerAdapter) primary;

                // ignore clicks that follow the previous one within 200 ms
                if (Math.abs(System.currentTimeMillis() - adapter.lastClickTime) >= 200L) {
                    adapter.lastClickTime = System.currentTimeMillis();
                    BaseViewHolder holder = (BaseViewHolder) secondary;
                    holder.getBindingAdapterPosition();
                    CityListManagerPresenter presenter = adapter.callback;
                    City city = (City) tertiary;
                    CityListManagerPresenter.refreshWeatherData(city.cityData.cityId);
                    // The city id is stored before notifyDataSetChanged, so rows rebound by that
                    // call read the new id.
                    adapter.notifyCityId = city.cityData.cityId; adapter.notifyDataSetChanged();
                    android.widget.Toast.makeText(presenter.activity, R.string.set_notify_success, android.widget.Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case 2: {
                CommonSortSettingAdapter sortAdapter = (CommonSortSettingAdapter) primary;
                SeekBarScrollListener listener = sortAdapter.listener;

                if (listener != null) {
                    SortItem2 item = (SortItem2) secondary;
                    int status = item.status;
                    RecyclerView.ViewHolder sortHolder = (BaseViewHolder) tertiary;
                    SettingReadyActivity activity = listener.activity;
                    int position = 0;
                    // A status of 1 is switched to 2, and any other status to 1. In both branches
                    // the item is taken out and reinserted just before the first remaining
                    // status-1 item.
                    if (status == 1) {
                        sortHolder.getAdapterPosition();
                        item.status = 2;
                        List<SortItem2> data = activity.sortAdapter.getData();
                        // The old index is taken before the removal, so moveItem later receives
                        // the item's place in the original order.
                        int oldIndex = data.indexOf(item);
                        data.remove(item);
                        Iterator<SortItem2> iterator = data.iterator();
                        // move the item in front of the first item whose status is 1
                        while (iterator.hasNext() && iterator.next().status != 1) {
                            position++;
                        }
                        // Position counts the items before the first status-1 entry. For remaining
                        // statuses [2, 2, 1, 1] it is 2, so an item leaving status 1 lands at the
                        // end of the status-2 run. If no status-1 item remains, position equals
                        // the list size and the item is appended.
                        data.add(position, item);
                        activity.sortAdapter.notifyDataSetChanged();
                        // The list is changed in place and then redrawn, saved, marked and
                        // reported to moveItem with its index before removal and after insertion.
                        activity.saveSortOrder(data);
                        SettingReadyActivity.updateItemState(activity, item, true);
                        SettingReadyActivity.moveItem(activity, oldIndex, position);
                        ((BubbleSeekBar) activity.sunscreenBinding.primary).requestLayout();
                        ((BubbleSeekBar) activity.umbrellaBinding.p).requestLayout();
                        ((BubbleSeekBar) activity.coastBinding.f).requestLayout();
                    } else {
                        sortHolder.getAdapterPosition();
                        item.status = 1;
                        List<SortItem2> data = activity.sortAdapter.getData();
                        int oldIndex = data.indexOf(item);
                        data.remove(item);
                        Iterator<SortItem2> iterator = data.iterator();
                        int newPosition = 0;
                        while (iterator.hasNext() && iterator.next().status != 1) {
                            newPosition++;
                        }
                        // An item becoming status 1 goes to the head of the status-1 run: with
                        // remaining statuses [2, 1, 1] it is inserted at index 1.
                        data.add(newPosition, item);
                        activity.sortAdapter.notifyDataSetChanged();
                        activity.saveSortOrder(data);
                        SettingReadyActivity.updateItemState(activity, item, false);
                        SettingReadyActivity.moveItem(activity, oldIndex, newPosition);
                        ((BubbleSeekBar) activity.sunscreenBinding.primary).requestLayout();
                        ((BubbleSeekBar) activity.umbrellaBinding.p).requestLayout();
                        ((BubbleSeekBar) activity.coastBinding.f).requestLayout();
                    }
                }
                break;
            }

            case 3: {
                WeatherViewHolderFactory factory = (WeatherViewHolderFactory) primary;
                IconLabelBinding binding = (IconLabelBinding) secondary;
                LifeIndex lifeIndex = (LifeIndex) tertiary;

                if (!ClickDebounce.isFastClick()) {
                    // shared element transitions for the explain screen
                    Pair[] pairs = new Pair[3];
                    pairs[0] = new Pair<>(
                            binding.rootView,
                            factory.context.getResources()
                                    .getString(R.string.setting_transition_name_item)
                    );
                    pairs[1] = new Pair<>(
                            binding.marqueeText,
                            factory.context.getResources()
                                    .getString(R.string.setting_transition_name_item_title)
                    );
                    pairs[2] = new Pair<>(
                            binding.imageView,
                            factory.context.getResources()
                                    .getString(R.string.setting_transition_name_item_icom)
                    );

                    // Copies score, name, summary and detail into the parcelable's index, title,
                    // level and description, which the explain screen receives under
                    // health_entity.
                    LifeIndexDataParcelable parcelable = new LifeIndexDataParcelable();
                    parcelable.index = lifeIndex.score;
                    parcelable.title = lifeIndex.name;
                    parcelable.level = lifeIndex.summary;
                    parcelable.description = lifeIndex.detail;

                    Context context = factory.context;
                    Intent intent = new Intent(context, HealthActivitiesExplainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("health_entity", parcelable);
                    intent.putExtras(bundle);
                    // Casting the factory's context to Activity requires that it is an activity
                    // context, or the click throws before anything starts.
                    context.startActivity(intent,
                            ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    (Activity) context, pairs).toBundle());
                }
                break;
            }

            default: {
                UpdateResult result = (UpdateResult) primary;
                Activity activity = (Activity) secondary;
                AppCompatDialog appDialog = (AppCompatDialog) tertiary;

                // A non-empty new package name is passed with the activity to y_2.o and the dialog
                // stays open; an empty or null name only dismisses the dialog.
                if (!TextUtils.isEmpty(result.getNewPackageName())) {
                    y_2.o(activity, result.getNewPackageName());
                } else {
                    appDialog.dismiss();
                }
                break;
            }
        }
    }
}
