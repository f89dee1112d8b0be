/*
 * Carries out the popup-menu choice for the fragment's selectedTheme and then always dismisses the
 * popup. Ids 1 to 4 match MenuOption's download, cancel, apply and delete entries.
 */
package app.theme.picker;

import android.view.View;
import android.widget.AdapterView;

import app.widget2.BaseWidget;
import app.widget2.WidgetUpdateTask;
import app.download2.DownloadManager;
import app.download2.EventDispatcher;
import jobs.ThemeJob;
import app.widget.DownloadInfo;
import app.widget.WidgetMigrator;
import app.widget.WidgetTheme;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final BaseThemeFragment owner;

    public MenuItemClickListener(BaseThemeFragment baseThemeFragment) {
        this.owner = baseThemeFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        BaseThemeFragment baseThemeFragment = this.owner;
        WidgetTheme widgetTheme = baseThemeFragment.selectedTheme;
        if (widgetTheme != null) {
            // the item id is the MenuOption.menuId of the clicked entry
            int i2 = (int) j;
            if (i2 == 1) {
                // Nothing happens for an applied theme. When DownloadManager.enqueue returns
                // false, the fragment's own startDownload runs instead.
                if (!baseThemeFragment.isApplied(widgetTheme) && !DownloadManager.enqueue(widgetTheme)) {
                    BaseThemeFragment.startDownload(this.owner);
                }
            } else if (i2 == 2) {
                ArrayList queue = DownloadManager.queue;
                // The contains check, head read and removal happen under one lock on the shared
                // queue, so they all see the same list.
                synchronized (queue) {
                    if (queue.contains(widgetTheme)) {
                        // The head entry stays queued and only has its status set to 3. Any other
                        // entry is removed from the queue and reset to status 0.
                        WidgetTheme first = (WidgetTheme) queue.get(0);
                        if (first.equals(widgetTheme)) {
                            DownloadInfo info = first.info;
                            if (info != null) {
                                info.status = 3;
                                String name = widgetTheme.name;
                                // The EventDispatcher is posted to mainHandler rather than run
                                // here, so it executes only after this lock is released.
                                DownloadManager.mainHandler.post(new EventDispatcher(name, 3, (byte) 0));
                            }
                        } else {
                            DownloadInfo info = ((WidgetTheme) queue.remove(queue.indexOf(widgetTheme))).info;
                            if (info != null) {
                                info.status = 0;
                                String name = widgetTheme.name;
                                DownloadManager.mainHandler.post(new EventDispatcher(name, 3, (byte) 0));
                            }
                        }
                    }
                }
            } else if (i2 != 3) {
                if (i2 == 4) {
                    Set instances = BaseWidget.instances;
                    // The loop works on a copy of instances, so widgets added or removed while it
                    // runs do not disturb the iteration.
                    for (BaseWidget widget : new ArrayList<BaseWidget>(BaseWidget.instances)) {
                        for (int widgetId : widget.getAppWidgetManager().getAppWidgetIds(widget.getComponentName())) {
                            // Each placed widget id still showing the deleted theme is switched to
                            // that widget's default theme and redrawn in the background.
                            if (widgetTheme.equals(BaseWidget.getTheme(widgetId))) {
                                BaseWidget.saveTheme(widgetId, widget.getDefaultTheme());
                                WidgetMigrator.runInBackground(new WidgetUpdateTask(widget, widgetId, true));
                            }
                        }
                    }
                    HashSet listeners = DownloadManager.listeners;
                    // The ThemeJob with selector 7 is queued after the widget updates have been
                    // queued.
                    WidgetMigrator.runInBackground(new ThemeJob(widgetTheme, 7));
                }
            } else if (!baseThemeFragment.isApplied(widgetTheme)) {
                // Applying happens only for a theme that is not yet applied, and every row is then
                // rebound.
                baseThemeFragment.applyTheme(widgetTheme);
                baseThemeFragment.adapter.notifyDataSetChanged();
            }
        }
        // Runs for every choice, including when selectedTheme is null.
        this.owner.popupMenu.dismiss();
    }
}
