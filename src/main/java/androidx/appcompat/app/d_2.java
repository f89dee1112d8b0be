package androidx.appcompat.app;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Item click of a popup menu (written under the name its callers use). Kind 1: the moon-phase
 * screen's overflow menu, whose only entry ("dynamic wallpaper") opens the system preview of the
 * app's live wallpaper.
 */
public final class d_2 implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Activity activity;
    public final ListPopupWindow popup;

    public d_2(int kind, Activity activity, ListPopupWindow popup) {
        this.kind = kind;
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, "com.fenvaro.wallpaper.base._BaseWallpaperService"));
        try {
            activity.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
