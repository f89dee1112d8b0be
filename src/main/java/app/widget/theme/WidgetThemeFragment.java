/*
 * Offers widget themes; choosing one asks the launcher to pin a matching home-screen widget, then
 * opens a four-step tutorial dialog on adding widgets. The pin request carries a broadcast
 * PendingIntent with the theme name. widgetCreatedReceiver listens for that action; it is
 * registered in onViewCreated and unregistered in onDestroyView, so the two must stay paired. The
 * nested AddWidgetDialogFragment wires a ViewPager2, its adapter, a page-change callback and
 * previous/next buttons, all reading the same tutorialSteps array and view fields.
 */
package app.widget.theme;

import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.R;
import app.widget.WidgetMigrator;
import app.widget.WidgetTheme;
import app.widget2.BaseWidget;
import app.theme.picker.BaseThemeFragment;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;
import fenvaro.lib.weather.remote_view.ui.cos_view._WidgetTutorialNavigatorView;

public class WidgetThemeFragment extends BaseThemeFragment {
    /**
     * One receiver per fragment, so registration and unregistration use the same object.
     */
    public final WidgetCreatedReceiver widgetCreatedReceiver = new WidgetCreatedReceiver(this);
    /**
     * Built in a static initializer from WidgetMigrator.application, so that field must be set
     * before this class is first loaded, or class initialization fails.
     */
    public static final String widgetCreatedAction =
            WidgetMigrator.application.getPackageName() + ".ACTION_WIDGET_CREATED";

    @Override
    public final WidgetTheme getTheme() {
        return null;
    }

    @Override
    public final void onThemeChanged(WidgetTheme widgetTheme) {
        final AppWidgetManager uiManager = AppWidgetManager.getInstance(WidgetMigrator.application);

        BaseWidget widget = null;
        // The theme type picks the widget provider: 1 is BaseWidgetAuto, 2 is BaseWidget5x2Styles,
        // and any other type passes null to findByClass.
        switch (widgetTheme.type) {
            case 1: widget = BaseWidget.findByClass(BaseWidgetAuto.class); break;
            case 2: widget = BaseWidget.findByClass(BaseWidget5x2Styles.class); break;
            default: widget = BaseWidget.findByClass(null); break;
        }
        if (widget != null) {
            // requestPinAppWidget exists from API 26 and also needs launcher support; when either
            // is missing or no widget is found, nothing is pinned, but the tutorial below is still
            // shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && uiManager.isRequestPinAppWidgetSupported()) {
                Intent createIntent = new Intent(widgetCreatedAction);
                // Setting the package limits delivery to this app's receivers.
                createIntent.setPackage(WidgetMigrator.application.getPackageName());
                createIntent.putExtra("WeatherRemoteTheme.NAME", widgetTheme.name);
                // The request code depends only on the action, so every theme shares one
                // PendingIntent; FLAG_UPDATE_CURRENT replaces its extras with the latest theme
                // name.
                final int requestCode = createIntent.getAction().hashCode();
                PendingIntent pendingIntent = PendingIntent.getBroadcast(WidgetMigrator.application,
                        requestCode, createIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
                uiManager.requestPinAppWidget(
                        widget.getComponentName(), null, pendingIntent);
            }
        }
        Log.d("i", "AppWidgetThemeFragment.showTutorial: ");
        // No dialog is shown while the fragment has no activity.
        if (getActivity() != null) {
            AddWidgetDialogFragment dialogFragment = new AddWidgetDialogFragment();
            FragmentManager fm = getChildFragmentManager();

            final FragmentTransaction transaction = fm.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // Shown through the child fragment manager under tag "i$a", the tag the dialog
            // listeners also log with.
            dialogFragment.show(transaction, "i$a");
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Must pair with registration in onViewCreated; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        if (getContext() != null)
            getContext().unregisterReceiver(this.widgetCreatedReceiver);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        IntentFilter filter = new IntentFilter();

        filter.addAction(widgetCreatedAction);
        if (getContext() != null) {
            // From API 33 the overload with flags is used, and it marks the receiver exported;
            // older versions register without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getContext()
                        .registerReceiver(this.widgetCreatedReceiver, filter, Context.RECEIVER_EXPORTED);
            else
                getContext().registerReceiver(this.widgetCreatedReceiver, filter);
        }

        // Writes theme version 4 each time the view is created; apply writes asynchronously.
        WidgetMigrator.application.getSharedPreferences("WeatherRemoteApi", 0)
                .edit()
                .putInt("WIDGET_THEME_VERSION", 4)
                .apply();
    }

    public static class AddWidgetDialogFragment extends DialogFragment {
        public static final int DEFAULT_INDEX = 0;
        /**
         * Array order is page order; the adapter, page callback and buttons index it by pager
         * position.
         */
        public final TutorialStep[] tutorialSteps = new TutorialStep[]{
                new TutorialStep(
                        R.drawable.wrv_settings_tutorial_step01, R.string.co_add_wg_step1),
                new TutorialStep(
                        R.drawable.wrv_settings_tutorial_step02, R.string.co_add_wg_step2),
                new TutorialStep(
                        R.drawable.wrv_settings_tutorial_step03, R.string.co_add_wg_step3),
                new TutorialStep(
                        R.drawable.wrv_settings_tutorial_step04, R.string.co_add_wg_step4)
        };
        /**
         * Kept as one instance so onDestroyView removes exactly the callback that onViewCreated
         * registered.
         */
        public final TutorialPageChangeListener pageChangeListener =
                new TutorialPageChangeListener(this);
        /**
         * View fields stay null until onViewCreated assigns them, and the listeners dereference
         * them.
         */
        public _WidgetTutorialNavigatorView navigatorView;
        public ViewPager2 tutorialPager;
        public AppCompatTextView stepCounterText;
        public View previousButton;
        public View nextButton;

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Dialog dialog = getDialog();

            // getDialog is null when the fragment is not shown as a dialog, and then the window
            // setup is skipped.
            if (dialog != null) {
                // requestWindowFeature has to run before the dialog window gets its content; the
                // transparent background drops the window's default frame so only the inflated
                // layout shows.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setOnShowListener(new WidgetDialogShowListener());
                dialog.setOnDismissListener(new WidgetDialogDismissListener(this));
            }

            return inflater.inflate(
                    R.layout.wrv_fragment_widget_tutorial, container, false);
        }

        @Override
        public final void onViewCreated(View v, Bundle savedInstanceState) {
            this.tutorialPager = v.findViewById(
                    R.id.wrv_fragment_widget_tutorial_ViewPager);
            this.navigatorView = v.findViewById(
                    R.id.wrv_fragment_widget_tutorial_WidgetTutorialNavigatorView);
            this.stepCounterText =v.findViewById(
                    R.id.wrv_fragment_widget_tutorial_tv_steps);
            this.previousButton = v.findViewById(
                    R.id.wrv_fragment_widget_tutorial_iv_previous);
            this.nextButton = v.findViewById(
                    R.id.wrv_fragment_widget_tutorial_iv_next);

            this.tutorialPager.setAdapter(new TutorialPagerAdapter(this));
            this.navigatorView.setupWithViewPager(this.tutorialPager);
            this.tutorialPager.registerOnPageChangeCallback(this.pageChangeListener);
            this.previousButton.setOnClickListener(new PreviousClickListener(this));
            this.nextButton.setOnClickListener(new NextClickListener(this));
            // Called directly so the buttons and step text match page 0 without waiting for a
            // page-change event.
            this.pageChangeListener.onPageSelected(0);
        }

        @Override
        public final void onDestroyView() {
            this.tutorialPager.unregisterOnPageChangeCallback(this.pageChangeListener);
            super.onDestroyView();
        }
    }
}
