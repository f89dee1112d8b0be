/*
 * Handles the Snackbar action shown after an icon-style download finishes or fails. With action 0
 * it makes the downloaded style the selected one, stores it, and refreshes the list and the
 * notification. Otherwise it looks the style up in the registry's task map and either reopens the
 * download dialog or, when a task is still recorded, only redraws the list.
 */
package app.ui;

import android.view.View;

import androidx.work.impl.model.i_2;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.WeatherDataUtil;

import app.download.DownloadRegistry;
import app.download.DownloadTask;
import app.icon.IconStyleItem;
import app.util.WeatherUtils;

import java.util.HashMap;

public final class IconThemeClickListener implements View.OnClickListener {
    // 0 applies the downloaded style, anything else retries the download
    public final int action;
    public final DownloadTask task;
    public final IconThemeFragment fragment;

    public IconThemeClickListener(IconThemeFragment fragment, DownloadTask task, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
        this.task = task;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch(this.action) {
            case 0: {
                int styleId = this.task.styleId;
                IconThemeFragment fragment = this.fragment;
                // The adapter's selection is set first, so the redraw below marks this style as
                // chosen. The id is stored under the theme_setting_icon_type key that
                // IconThemeFragment reads on start.
                fragment.adapter.selectedThemeId = styleId;
                WeatherUtils.putCachedInt(WeatherUtils.application, styleId, "theme_setting_icon_type");
                fragment.adapter.notifyDataSetChanged();
                fragment.showToast(R.string.co_apply_success);
                WeatherDataUtil.updateNotification();
                return;
            }
            default: {
                i_2 manager = DownloadRegistry.manager;
                DownloadTask task = this.task;
                HashMap tasks = (HashMap)manager.g;
                // The task map is keyed by style id, as filled by IconStyleDownloadListener.
                DownloadTask queuedTask = (DownloadTask)tasks.get(task.styleId);
                IconThemeFragment fragment = this.fragment;
                if(queuedTask == null) {
                    // If no style in the list matches, index stays 0 and the dialog opens for the
                    // first style.
                    int index = 0;
                    for(int i = 0; i < fragment.styles.size(); ++i) {
                        if(((IconStyleItem)fragment.styles.get(i)).styleId == task.styleId) {
                            index = i;
                            break;
                        }
                    }

                    IconThemeFragment.showDownloadDialog(fragment, ((IconStyleItem)fragment.styles.get(index)), index);
                }
                else {
                    // A recorded task means no new dialog is opened. The rows are only redrawn to
                    // show its current state.
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
