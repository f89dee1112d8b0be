package app.theme.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.R;
import com.google.android.material.snackbar.Snackbar;

import app.weather.detail.IndexedCallback;
import app.widget.WidgetTheme;

import java.util.ArrayList;

/**
 * Base of the theme pickers (widget configuration, widget themes, notification themes): a two-column grid
 * (ThemeAdapter) of the themes of getThemeLists(), each list under its title from getThemeNames(). getTheme()
 * is the theme in use; a theme the user applies goes to onThemeChanged.
 */
public abstract class BaseThemeFragment extends Fragment {
    public ThemeAdapter adapter;
    /** Binds thumbnails and download state into the grid cells. */
    public IndexedCallback callback;
    /** The grid; snackbars about downloads are shown on it. */
    public View rootView;
    /** The long-press menu, made on first use by ThemeAdapter.showMenu. */
    public ListPopupWindow popupMenu;
    public ArrayList menuOptions;
    public MenuAdapter menuAdapter;
    /** The theme whose menu is open. */
    public WidgetTheme selectedTheme;

    public abstract WidgetTheme getTheme();

    /** Titles of the lists; by default the two widget types, 1 (auto) and 2 (5x2 styles). */
    public String[] getThemeNames() {
        return new String[]{WidgetTheme.getTypeLabel(1), WidgetTheme.getTypeLabel(2)};
    }

    /** The themes under each title; by default those of widget types 1 and 2. */
    public ArrayList[] getThemeLists() {
        return new ArrayList[]{WidgetTheme.themesByType.get(1), WidgetTheme.themesByType.get(2)};
    }

    public abstract void onThemeChanged(WidgetTheme widgetTheme);

    /** True when the theme is the one in use. */
    public boolean isApplied(WidgetTheme widgetTheme) {
        WidgetTheme current = getTheme();
        return current != null && current.equals(widgetTheme);
    }

    public void applyTheme(WidgetTheme widgetTheme) {
        onThemeChanged(widgetTheme);
    }

    /** The download queue could not take the selected theme: the user is told its download failed. */
    public static void startDownload(BaseThemeFragment fragment) {
        if (fragment.rootView != null && fragment.selectedTheme != null) {
            Snackbar.make(fragment.rootView, fragment.getString(fragment.selectedTheme.labelRes) + " " + fragment.getString(R.string.Accu_exo_download_failed), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.rootView = recyclerView;
        this.callback = new IndexedCallback(this, 30);
        this.callback.fragment = this;
        this.adapter = new ThemeAdapter(this);
        String[] names = getThemeNames();
        ArrayList[] lists = getThemeLists();
        // Each list is shown under its title row; the adapter lays them out on the two-span grid.
        for (int i = 0; i < lists.length; i++) {
            if (lists[i] == null) {
                continue;
            }
            this.adapter.items.add(new ThemeListItem(i < names.length ? names[i] : ""));
            for (Object theme : lists[i]) {
                this.adapter.items.add(new ThemeListItem(null, (WidgetTheme) theme));
            }
        }
        recyclerView.setAdapter(this.adapter);
        return recyclerView;
    }
}
