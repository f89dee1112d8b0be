/*
 * Collects the views of a drawer screen: a frame, a ViewPager2 pager, two texture video views, a
 * bottom bar, an ad banner, a divider and a navigation view, plus a nested SideMenuBinding.
 * getRoot returns rootView, a DrawerLayout, while a second DrawerLayout reference is held
 * separately in drawer.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.common.component.widgets.view.TextureVideoView;
import com.fenvaro.weather.base.ads.SmallHorizonBannerAdView;
import com.google.android.material.navigation.NavigationView;

import databinding.SideMenuBinding;

public final class HomeDrawerBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final SmallHorizonBannerAdView adBanner;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * drawer and rootView have the same type and are the second and first constructor arguments.
   * Nothing here requires them to be the same object, so code that opens or closes the drawer must
   * use the reference the caller meant.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final View divider;

  @NonNull
  public final SideMenuBinding sideMenu;

  @NonNull
  public final TextureVideoView videoViewFirst;

  @NonNull
  public final TextureVideoView videoViewSecond;

  @NonNull
  public final ViewPager2 viewPager;

  public HomeDrawerBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout frame,
      @NonNull DrawerLayout drawer, @NonNull SideMenuBinding sideMenu,
      @NonNull LinearLayout bottomBar, @NonNull NavigationView navigationView,
      @NonNull SmallHorizonBannerAdView adBanner, @NonNull TextureVideoView videoViewFirst,
      @NonNull TextureVideoView videoViewSecond, @NonNull View divider,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.bottomBar = bottomBar;
    this.drawer = drawer;
    this.frame = frame;
    this.navigationView = navigationView;
    this.divider = divider;
    this.sideMenu = sideMenu;
    this.videoViewFirst = videoViewFirst;
    this.videoViewSecond = videoViewSecond;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
