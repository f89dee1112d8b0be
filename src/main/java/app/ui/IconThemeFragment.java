/*
 * Shows the icon-style picker as a two-column grid tied to the shared download registry. initData
 * uses the binding stored in presenter by createPresenter. It fills the fixed style list, reads
 * each style's state from the registry, restores the saved choice, and subscribes to the download
 * success and failure events that IconThemeResultObserver turns into Snackbars. The adapter's
 * selectedThemeId holds the live choice. onStop compares it with the value read at start and, when
 * they differ, saves it and refreshes the weather notification.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.work.impl.model.i_2;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.WeatherDataUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.base2.BaseFragment;
import app.binding.SimpleListBinding;
import app.download.DownloadRegistry;
import app.download.DownloadTask;
import app.icon.IconStyleItem;
import app.util.WeatherUtils;
import app.weather.adapter.ThemeIconAdapter;
import app.widget.task.AdRequestCallback;

import dialogs.DialogDismissListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.y_2;

public class IconThemeFragment extends BaseFragment<SimpleListBinding> {
    public ThemeIconAdapter adapter;
    /**
     * Style items in display order. The same list object becomes the adapter's items, so changes
     * here appear in the grid after a notify call.
     */
    public final ArrayList styles;
    /**
     * The choice read from storage in initData. onStop compares against it to decide whether
     * anything needs saving.
     */
    public int selectedStyle;

    public IconThemeFragment() {
        super();
        this.styles = new ArrayList();
    }

    /**
     * Static so listeners that hold only the fragment can open it. The title quotes the style's
     * name, and the positive button adds the style's size label in parentheses; for example, a
     * style labelled 16KB shows (16KB) after the download word.
     */
    public static void showDownloadDialog(IconThemeFragment fragment, IconStyleItem style, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        StringBuilder title = new StringBuilder();
        title.append(fragment.getString(R.string.fenvaro_download));
        title.append(" \"");
        title.append(fragment.getString(style.nameRes));
        title.append("\"?");
        builder.setTitle(title.toString());
        Locale locale = Locale.US;
        StringBuilder label = new StringBuilder(fragment.getString(R.string.fenvaro_download)).append(" (");
        builder.setPositiveButton(label.append(style.sizeLabel).append(")").toString(), new IconStyleDownloadListener(fragment, style, position));
        builder.setNegativeButton(R.string.co_cancel, new DialogDismissListener(1));
        builder.create().show();
    }

    @Override  // app.base2.BaseFragment
    public final ViewBinding createPresenter() {
        View view = this.getLayoutInflater().inflate(R.layout.fragment_icon_theme, null, false);
        int viewId = R.id.rv_icon_list;
        RecyclerView recyclerView = (RecyclerView)y_2.f(viewId, view);
        // The grid is the only required child. A layout without rv_icon_list fails here with the
        // missing resource name.
        if(recyclerView == null) {
            throw new NullPointerException(("Missing required view with ID: " + view.getResources().getResourceName(viewId)));
        }

        return new SimpleListBinding(((ConstraintLayout)view), recyclerView);
    }

    @Override  // app.base2.BaseFragment
    public final void initData() {
        ArrayList styles = this.styles;
        // Clearing first keeps the list from doubling if initData runs again on the same instance.
        styles.clear();
        styles.add(new IconStyleItem(R.string.icon_style_20, R.mipmap.theme_icon_20, 0, "0KB"));
        styles.add(new IconStyleItem(R.string.icon_style_9, R.mipmap.theme_icon_09, 9, "16KB"));
        styles.add(new IconStyleItem(R.string.icon_style_10, R.mipmap.theme_icon_10, 10, "31KB"));
        styles.add(new IconStyleItem(R.string.icon_style_11, R.mipmap.theme_icon_11, 11, "21KB"));
        styles.add(new IconStyleItem(R.string.icon_style_13, R.mipmap.theme_icon_13, 13, "14KB"));
        styles.add(new IconStyleItem(R.string.icon_style_14, R.mipmap.theme_icon_14, 14, "197KB"));
        styles.add(new IconStyleItem(R.string.icon_style_15, R.mipmap.theme_icon_15, 15, "82KB"));
        styles.add(new IconStyleItem(R.string.icon_style_17, R.mipmap.theme_icon_17, 17, "73KB"));
        // The states are filled in before the adapter exists, so the first layout pass already
        // uses them.
        Iterator iterator = styles.iterator();
        while(iterator.hasNext()) {
            Object next = iterator.next();
            i_2 manager = DownloadRegistry.manager;
            int styleId = ((IconStyleItem)next).styleId;
            manager.getClass();
            ((IconStyleItem)next).state = i_2.h(styleId);
        }

        this.selectedStyle = WeatherUtils.getCachedInt(WeatherUtils.application, 0, "theme_setting_icon_type");
        ThemeIconAdapter adapter = new ThemeIconAdapter();
        this.adapter = adapter;
        // The adapter shares the styles list rather than a copy, and starts with the saved style
        // selected.
        adapter.items = styles;
        adapter.selectedThemeId = this.selectedStyle;
        ((SimpleListBinding)this.presenter).recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        ((SimpleListBinding)this.presenter).recyclerView.setAdapter(adapter);
        adapter.listener = new AdRequestCallback(this, 27);
        // Both observers are tied to the view's lifecycle owner rather than the fragment's. Index
        // 0 handles success and 1 handles failure.
        LiveEventBus.get("icon_theme_download_suc", DownloadTask.class).observe(this.getViewLifecycleOwner(), new IconThemeResultObserver(this, 0));
        LiveEventBus.get("icon_theme_download_fail", DownloadTask.class).observe(this.getViewLifecycleOwner(), new IconThemeResultObserver(this, 1));
    }

    @Override  // app.base2.BaseFragment
    public final void initView() {
    }

    /**
     * Linear search for the style whose id matches the task. It returns the localized name, or
     * null when the id is not in the list; for example, a task for style 12 gives null and no
     * Snackbar is shown.
     */
    public final String getStyleName(DownloadTask task) {
        int index;
        for(index = 0; true; ++index) {
            ArrayList styles = this.styles;
            if(index < styles.size()) {
                if(((IconStyleItem)styles.get(index)).styleId != task.styleId) {
                    continue;
                }

                break;
            }

            // Running off the end without a match marks the search as failed.
            index = -1;
            break;
        }

        return index >= 0 ? this.getString(((IconStyleItem)this.styles.get(index)).nameRes) : null;
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onDetach() {
        // Clears the map held in the registry manager's f field. The registry is static, so the
        // map would otherwise keep its entries after this fragment leaves its host.
        super.onDetach();
        ((HashMap)DownloadRegistry.manager.f).clear();
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        ThemeIconAdapter adapter = this.adapter;
        // adapter is set only in initData, so a fragment stopped before that has nothing to save.
        if(adapter == null) {
            return;
        }

        // Nothing is written when the selection is unchanged; for example, saved 9 and still 9.
        if(this.selectedStyle == adapter.selectedThemeId) {
            return;
        }

        // Applying through IconThemeClickListener already stored the id, but selectedStyle keeps
        // the value from start. This branch therefore still runs on stop and sends the
        // notification update again.
        WeatherUtils.putCachedInt(WeatherUtils.application, adapter.selectedThemeId, "theme_setting_icon_type");
        WeatherDataUtil.postNotification("icon change");
        WeatherDataUtil.updateNotification();
    }
}
