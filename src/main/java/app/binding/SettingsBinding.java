/*
 * Holds every row of a settings screen under a LinearLayout root: a title view, four section
 * LinearLayouts named for display, notification, push and unit settings, sixteen arrow rows and
 * two switch rows. The constructor stores each argument in the field of the same name, and getRoot
 * returns the root. No listeners or values are set here; the class only exposes the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.ui.widgets.LocalCommonNormalTitleView;
import com.fenvaro.weather.ui.widgets.SettingItemWithArrowView;
import com.fenvaro.weather.ui.widgets.SettingItemWithSwitchView;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingItemWithArrowView settingDisplayCheckForUpdate;

  @NonNull
  public final SettingItemWithArrowView settingDisplayDatasource;

  @NonNull
  public final SettingItemWithArrowView settingDisplayFontSize;

  @NonNull
  public final SettingItemWithArrowView settingDisplayPrivacyPolicy;

  @NonNull
  public final SettingItemWithArrowView settingNoticationReady;

  @NonNull
  public final SettingItemWithArrowView settingNoticationStyle;

  @NonNull
  public final SettingItemWithArrowView settingNoticationTips;

  /**
   * settingDisplayUse24Hour and settingNoticationAllow are the only two SettingItemWithSwitchView
   * fields, so any toggle state has to be read through these two and not through the arrow rows.
   */
  @NonNull
  public final SettingItemWithSwitchView settingDisplayUse24Hour;

  @NonNull
  public final SettingItemWithArrowView settingPushDaily;

  /**
   * The four section layouts share the LinearLayout type with rootView, so only the constructor's
   * argument order tells them apart from the root.
   */
  @NonNull
  public final LinearLayout llDisplayLayout;

  @NonNull
  public final LinearLayout llNoticationLayout;

  @NonNull
  public final LinearLayout llPushLayout;

  @NonNull
  public final LinearLayout llUnitLayout;

  @NonNull
  public final SettingItemWithArrowView settingPushSevereAlters;

  @NonNull
  public final SettingItemWithArrowView settingPushTempChange;

  /**
   * ctTitle is the only title view, and it is the first argument after rootView.
   */
  @NonNull
  public final LocalCommonNormalTitleView ctTitle;

  @NonNull
  public final SettingItemWithArrowView settingUnitDateFormat;

  @NonNull
  public final SettingItemWithArrowView settingUnitPrecipitation;

  @NonNull
  public final SettingItemWithArrowView settingUnitPressure;

  @NonNull
  public final SettingItemWithSwitchView settingNoticationAllow;

  @NonNull
  public final SettingItemWithArrowView settingUnitTemperature;

  @NonNull
  public final SettingItemWithArrowView settingUnitVisibility;

  @NonNull
  public final SettingItemWithArrowView settingUnitWindSpeed;

  /**
   * After rootView, the parameters are in alphabetical order by name, which differs from the field
   * order. Sixteen parameters share SettingItemWithArrowView, so a shifted argument binds a row to
   * the wrong setting with no compile error; keep the one-to-one assignments in the body in step
   * with any reordering.
   */
  public SettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LocalCommonNormalTitleView ctTitle,
      @NonNull LinearLayout llDisplayLayout, @NonNull LinearLayout llNoticationLayout,
      @NonNull LinearLayout llPushLayout, @NonNull LinearLayout llUnitLayout,
      @NonNull SettingItemWithArrowView settingDisplayCheckForUpdate,
      @NonNull SettingItemWithArrowView settingDisplayDatasource,
      @NonNull SettingItemWithArrowView settingDisplayFontSize,
      @NonNull SettingItemWithArrowView settingDisplayPrivacyPolicy,
      @NonNull SettingItemWithSwitchView settingDisplayUse24Hour,
      @NonNull SettingItemWithSwitchView settingNoticationAllow,
      @NonNull SettingItemWithArrowView settingNoticationReady, @NonNull SettingItemWithArrowView settingNoticationStyle,
      @NonNull SettingItemWithArrowView settingNoticationTips,
      @NonNull SettingItemWithArrowView settingPushDaily,
      @NonNull SettingItemWithArrowView settingPushSevereAlters, @NonNull SettingItemWithArrowView settingPushTempChange,
      @NonNull SettingItemWithArrowView settingUnitDateFormat,
      @NonNull SettingItemWithArrowView settingUnitPrecipitation,
      @NonNull SettingItemWithArrowView settingUnitPressure,
      @NonNull SettingItemWithArrowView settingUnitTemperature,
      @NonNull SettingItemWithArrowView settingUnitVisibility,
      @NonNull SettingItemWithArrowView settingUnitWindSpeed) {
    // The assignments follow field declaration order, not parameter order.
    this.rootView = rootView;
    this.settingDisplayCheckForUpdate = settingDisplayCheckForUpdate;
    this.settingDisplayDatasource = settingDisplayDatasource;
    this.settingDisplayFontSize = settingDisplayFontSize;
    this.settingDisplayPrivacyPolicy = settingDisplayPrivacyPolicy;
    this.settingNoticationReady = settingNoticationReady;
    this.settingNoticationStyle = settingNoticationStyle;
    this.settingNoticationTips = settingNoticationTips;
    this.settingDisplayUse24Hour = settingDisplayUse24Hour;
    this.settingPushDaily = settingPushDaily;
    this.llDisplayLayout = llDisplayLayout;
    this.llNoticationLayout = llNoticationLayout;
    this.llPushLayout = llPushLayout;
    this.llUnitLayout = llUnitLayout;
    this.settingPushSevereAlters = settingPushSevereAlters;
    this.settingPushTempChange = settingPushTempChange;
    this.ctTitle = ctTitle;
    this.settingUnitDateFormat = settingUnitDateFormat;
    this.settingUnitPrecipitation = settingUnitPrecipitation;
    this.settingUnitPressure = settingUnitPressure;
    this.settingNoticationAllow = settingNoticationAllow;
    this.settingUnitTemperature = settingUnitTemperature;
    this.settingUnitVisibility = settingUnitVisibility;
    this.settingUnitWindSpeed = settingUnitWindSpeed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
