/*
 * Keeps direct references to every view of the moon phase screen, from the toolbar and moon layout
 * down to the icons, forecast list, star view and texts; getRoot returns the outer
 * ConstraintLayout, not contentRoot.
 */
package app.sunview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.e4;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;
import com.fenvaro.jpweatherinfo.moon_phase.stars.StarsTwinkledView;

public final class MoonPhasePageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final e4 toolbar;
    public final LinearLayout container;
    public final MoonPhaseLayout moonPhaseLayout;
    public final ImageView moonIcon;
    public final ImageView cloudIcon;
    public final ImageView rainIcon;
    public final ImageView windIcon;
    public final ImageView humidityIcon;
    public final ImageView pressureIcon;
    public final ImageView sunIcon;
    public final RecyclerView forecastList;
    public final StarsTwinkledView starsView;
    public final ConstraintLayout contentRoot;
    public final TextView titleText;
    public final AppCompatTextView subtitleText;
    public final TextView descriptionText;
    public final TextView temperatureText;
    public final View divider;

    /**
     * All nineteen views arrive by position: the seven ImageViews map in order to moon, cloud,
     * rain, wind, humidity, pressure and sun, the parameter named desc becomes titleText, and
     * textView2 becomes descriptionText. Only subtitleText requires an AppCompatTextView, so
     * misordering the other same-typed arguments compiles and silently swaps views.
     */
    public MoonPhasePageBinding(ConstraintLayout constraintLayout, e4 toolbar, LinearLayout linearLayout, MoonPhaseLayout moonPhaseLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, RecyclerView recyclerView, StarsTwinkledView starsTwinkledView, ConstraintLayout constraintLayout2, TextView desc, AppCompatTextView textView, TextView textView2, TextView textView3, View view) {
        this.rootView = constraintLayout;
        this.toolbar = toolbar;
        this.container = linearLayout;
        this.moonPhaseLayout = moonPhaseLayout;
        this.moonIcon = imageView;
        this.cloudIcon = imageView2;
        this.rainIcon = imageView3;
        this.windIcon = imageView4;
        this.humidityIcon = imageView5;
        this.pressureIcon = imageView6;
        this.sunIcon = imageView7;
        this.forecastList = recyclerView;
        this.starsView = starsTwinkledView;
        // contentRoot is the second ConstraintLayout, the fourteenth argument; it shares a type
        // with the root, so the two can be swapped at a call site without a compile error.
        this.contentRoot = constraintLayout2;
        this.titleText = desc;
        this.subtitleText = textView;
        this.descriptionText = textView2;
        this.temperatureText = textView3;
        this.divider = view;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
