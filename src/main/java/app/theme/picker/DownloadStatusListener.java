/*
 * Sends download events for a theme, keyed by theme name, back to the owning theme fragment's
 * list. Each callback finds the row with adapter.indexOfTheme and reads its WidgetTheme. It then
 * looks up the row's on-screen holder and passes holder and theme to callback.bindState, the same
 * call ThemeAdapter uses when binding. Completion, failure and failed verification also show a
 * Snackbar built from the theme label plus a status string, and completion offers an apply action.
 * Events for names not in the list are dropped.
 */
package app.theme.picker;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.WeatherApplication;
import com.google.android.material.snackbar.Snackbar;

import app.download2.DownloadListener;
import app.task.MultiActionClickListener;
import app.widget.WidgetMigrator;
import com.fenvaro.weather.R;
import app.widget.WidgetTheme;

/**
 * Every event reads the fragment's adapter, callback and rootView without null checks, so the
 * fragment must have them set before downloads report.
 */
public final class DownloadStatusListener implements DownloadListener {
    public final BaseThemeFragment owner;

    public DownloadStatusListener(BaseThemeFragment baseThemeFragment) {
        this.owner = baseThemeFragment;
    }

    @Override // app.download2.DownloadListener
    public final void onComplete(String str) {
        BaseThemeFragment baseThemeFragment = this.owner;
        int index = baseThemeFragment.adapter.indexOfTheme(str);
        // indexOfTheme returns -1 when no theme row carries this name, for example after the list
        // was rebuilt without it, so the event is ignored.
        if (index < 0) {
            return;
        }
        WidgetTheme themeAt = baseThemeFragment.adapter.getThemeAt(index);
        // indexOfTheme matches only rows that have a theme, so this is a second guard against
        // reaching a title row.
        if (themeAt == null) {
            WeatherApplication weatherApplication = WidgetMigrator.application;
            return;
        }
        // findViewHolder yields null when the list is detached or the row is not laid out, and
        // bindState receives that null unchanged.
        RecyclerView.ViewHolder holder = baseThemeFragment.adapter.findViewHolder(index);
        baseThemeFragment.callback.bindState(holder, themeAt);
        // Snackbar.make throws IllegalArgumentException when it finds no suitable parent from
        // rootView. The error is logged so the callback still returns normally.
        try {
            // Duration 0 equals Snackbar.LENGTH_LONG. The action hands the fragment and the
            // finished theme to MultiActionClickListener with selector 1.
            Snackbar.make(baseThemeFragment.rootView, baseThemeFragment.getString(themeAt.labelRes) + " " + baseThemeFragment.getString(R.string.Accu_exo_download_completed), 0)
                    .setAction(R.string.fenvaro_apply, new MultiActionClickListener(1, baseThemeFragment, themeAt)).show();
        } catch (IllegalArgumentException e) {
            Log.e("i", "showSnackBarDownloadCompleted: ", e);
        }
    }

    @Override // app.download2.DownloadListener
    public final void onCancel(String str) {
        // A cancel only refreshes the row and shows no message.
        BaseThemeFragment baseThemeFragment = this.owner;
        int index = baseThemeFragment.adapter.indexOfTheme(str);
        if (index < 0) {
            return;
        }
        WidgetTheme themeAt = baseThemeFragment.adapter.getThemeAt(index);
        if (themeAt == null) {
            WeatherApplication weatherApplication = WidgetMigrator.application;
            return;
        }
        RecyclerView.ViewHolder holder = baseThemeFragment.adapter.findViewHolder(index);
        baseThemeFragment.callback.bindState(holder, themeAt);
    }

    @Override
    public final void onFailure(int code, String name) {
        // The numeric code is not used; only name selects the row. The refresh is followed by a
        // download-failed message.
        BaseThemeFragment baseThemeFragment = this.owner;
        int index = baseThemeFragment.adapter.indexOfTheme(name);
        if (index < 0) {
            return;
        }
        WidgetTheme themeAt = baseThemeFragment.adapter.getThemeAt(index);
        if (themeAt == null) {
            WeatherApplication weatherApplication = WidgetMigrator.application;
            return;
        }
        RecyclerView.ViewHolder holder = baseThemeFragment.adapter.findViewHolder(index);
        baseThemeFragment.callback.bindState(holder, themeAt);
        try {
            // Same message layout as completion, but with no action button.
            Snackbar.make(baseThemeFragment.rootView, baseThemeFragment.getString(themeAt.labelRes) + " " + baseThemeFragment.getString(R.string.Accu_exo_download_failed), 0).show();
        } catch (IllegalArgumentException e) {
            Log.e("i", "showSnackBarDownloadFailed: ", e);
        }
        WeatherApplication weatherApplication2 = WidgetMigrator.application;
    }

    @Override
    public final void onPaused(String themeName) {
        // Pause uses the same refresh-only path as cancel and start.
        BaseThemeFragment baseThemeFragment = this.owner;
        int index = baseThemeFragment.adapter.indexOfTheme(themeName);
        if (index < 0) {
            return;
        }
        WidgetTheme themeAt = baseThemeFragment.adapter.getThemeAt(index);
        if (themeAt == null) {
            WeatherApplication weatherApplication = WidgetMigrator.application;
            return;
        }
        RecyclerView.ViewHolder holder = baseThemeFragment.adapter.findViewHolder(index);
        baseThemeFragment.callback.bindState(holder, themeAt);
    }

    @Override // app.download2.DownloadListener
    public final void onStart(String str) {
        // Start only rebinds the row so its state is redrawn.
        BaseThemeFragment baseThemeFragment = this.owner;
        int index = baseThemeFragment.adapter.indexOfTheme(str);
        if (index < 0) {
            return;
        }
        WidgetTheme themeAt = baseThemeFragment.adapter.getThemeAt(index);
        if (themeAt == null) {
            WeatherApplication weatherApplication = WidgetMigrator.application;
            return;
        }
        RecyclerView.ViewHolder holder = baseThemeFragment.adapter.findViewHolder(index);
        baseThemeFragment.callback.bindState(holder, themeAt);
    }

    @Override
    public final void onVerified(String themeName) {
        // A successful verification is also refresh-only.
        BaseThemeFragment baseThemeFragment = this.owner;
        int index = baseThemeFragment.adapter.indexOfTheme(themeName);
        if (index < 0) {
            return;
        }
        WidgetTheme themeAt = baseThemeFragment.adapter.getThemeAt(index);
        if (themeAt == null) {
            WeatherApplication weatherApplication = WidgetMigrator.application;
            return;
        }
        RecyclerView.ViewHolder holder = baseThemeFragment.adapter.findViewHolder(index);
        baseThemeFragment.callback.bindState(holder, themeAt);
    }

    @Override
    public final void onVerifyFailed(String themeName) {
        // A failed verification refreshes the row, then shows the theme label followed by the
        // deleted string.
        BaseThemeFragment baseThemeFragment = this.owner;
        int index = baseThemeFragment.adapter.indexOfTheme(themeName);
        if (index < 0) {
            return;
        }
        WidgetTheme themeAt = baseThemeFragment.adapter.getThemeAt(index);
        if (themeAt == null) {
            WeatherApplication weatherApplication = WidgetMigrator.application;
            return;
        }
        RecyclerView.ViewHolder holder = baseThemeFragment.adapter.findViewHolder(index);
        baseThemeFragment.callback.bindState(holder, themeAt);
        try {
            // The Snackbar shows label, then a space, then the status text, with the same long
            // duration as the other messages.
            Snackbar.make(baseThemeFragment.rootView, baseThemeFragment.getString(themeAt.labelRes) + " " + baseThemeFragment.getString(R.string.fenvaro_deleted), 0).show();
        } catch (IllegalArgumentException e) {
            Log.e("i", "showSnackBarThemeZipDeleted: ", e);
        }
    }
}
