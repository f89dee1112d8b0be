package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.fenvaro.weather.ui.widgets.SettingItemWithArrowView;
import com.fenvaro.weather.ui.widgets.SettingItemWithSwitchView;

/**
 * Binding for the settings list. Most entries share one item type, so the compiler cannot catch a
 * swapped entry.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingItemWithArrowView settingLayout;

  @NonNull
  public final SettingItemWithArrowView alertSettings;

  @NonNull
  public final SettingItemWithArrowView autoRefreshTime;

  @NonNull
  public final SettingItemWithArrowView backgroundSettings;

  @NonNull
  public final SettingItemWithArrowView backupRecovery;

  @NonNull
  public final SettingItemWithArrowView dataSource;

  @NonNull
  public final SettingItemWithArrowView feedback;

  /**
   * idlePower and unnotEnoughRemind are the only switch-type items. All the other items use the
   * arrow type.
   */
  @NonNull
  public final SettingItemWithSwitchView idlePower;

  @NonNull
  public final SettingItemWithArrowView languageSettings;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * linearLayout10 and linearLayout9 are separate containers even though their names differ only
   * by a number. Keep them distinct when passing them in.
   */
  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final SettingItemWithArrowView etcSetting;

  @NonNull
  public final SettingItemWithArrowView pollen;

  @NonNull
  public final LocalCommonNormalTitleView settingTitle;

  @NonNull
  public final SettingItemWithArrowView shareApp;

  @NonNull
  public final SettingItemWithArrowView temperatureUnit;

  @NonNull
  public final SettingItemWithArrowView timeFormat;

  @NonNull
  public final SettingItemWithSwitchView unnotEnoughRemind;

  @NonNull
  public final SettingItemWithArrowView updateCheck;

  @NonNull
  public final SettingItemWithArrowView weatherAnimation;

  @NonNull
  public final SettingItemWithArrowView widgetSettings;

  /**
   * The parameter order differs from the field order. Eighteen arrow-type items appear as
   * positional arguments, so any reordering here or at a call site silently mislabels settings.
   * Check every call when adding or removing an entry.
   */
  public SettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LocalCommonNormalTitleView settingTitle,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout10,
      @NonNull LinearLayout linearLayout9, @NonNull LinearLayout itemContainer,
      @NonNull SettingItemWithArrowView settingLayout,
      @NonNull SettingItemWithArrowView alertSettings,
      @NonNull SettingItemWithArrowView autoRefreshTime,
      @NonNull SettingItemWithArrowView backgroundSettings,
      @NonNull SettingItemWithSwitchView idlePower,
      @NonNull SettingItemWithSwitchView unnotEnoughRemind,
      @NonNull SettingItemWithArrowView backupRecovery, @NonNull SettingItemWithArrowView dataSource,
      @NonNull SettingItemWithArrowView feedback,
      @NonNull SettingItemWithArrowView languageSettings,
      @NonNull SettingItemWithArrowView etcSetting, @NonNull SettingItemWithArrowView pollen,
      @NonNull SettingItemWithArrowView shareApp,
      @NonNull SettingItemWithArrowView temperatureUnit,
      @NonNull SettingItemWithArrowView timeFormat,
      @NonNull SettingItemWithArrowView updateCheck,
      @NonNull SettingItemWithArrowView weatherAnimation,
      @NonNull SettingItemWithArrowView widgetSettings) {
    // Each field is assigned from the parameter of the same name, so the field order has no
    // bearing on the constructor's argument order.
    this.rootView = rootView;
    this.settingLayout = settingLayout;
    this.alertSettings = alertSettings;
    this.autoRefreshTime = autoRefreshTime;
    this.backgroundSettings = backgroundSettings;
    this.backupRecovery = backupRecovery;
    this.dataSource = dataSource;
    this.feedback = feedback;
    this.idlePower = idlePower;
    this.languageSettings = languageSettings;
    this.linearLayout = linearLayout;
    this.linearLayout10 = linearLayout10;
    this.linearLayout9 = linearLayout9;
    this.itemContainer = itemContainer;
    this.etcSetting = etcSetting;
    this.pollen = pollen;
    this.settingTitle = settingTitle;
    this.shareApp = shareApp;
    this.temperatureUnit = temperatureUnit;
    this.timeFormat = timeFormat;
    this.unnotEnoughRemind = unnotEnoughRemind;
    this.updateCheck = updateCheck;
    this.weatherAnimation = weatherAnimation;
    this.widgetSettings = widgetSettings;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
