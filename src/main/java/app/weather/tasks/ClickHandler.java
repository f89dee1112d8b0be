/*
 * Handles a dialog's positive-button click by switching on kind and casting target to the type
 * that kind expects, so pairing a kind with the wrong target throws ClassCastException. Kind 0
 * reports video completion, kind 1 forwards the action, kind 2 starts a theme download, and any
 * other kind opens location settings.
 */
package app.weather.tasks;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;

import com.fenvaro.common.component.widgets.view.TextureVideoView;

import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase;

import app.download2.DownloadManager;
import app.theme.picker.BaseThemeFragment;
import dialogs.DialogActionListener;

public final class ClickHandler implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0: {
                // The video error dialog uses this kind, so dismissing it hands the player to the
                // view's completion listener, the same call CompletionListener makes.
                ErrorListener errorListener = (ErrorListener) target;
                TextureVideoView view = errorListener.view;
                MediaPlayer.OnCompletionListener listener = view.onCompletionListener;
                if (listener != null) {
                    listener.onCompletion(view.mediaPlayer);
                }
                return;
            }
            case 1: {
                DialogActionListener listener = (DialogActionListener) target;
                listener.onAction();
                return;
            }
            case 2: {
                BaseThemeFragment fragment = (BaseThemeFragment) target;
                // startDownload runs only when enqueue returns false for the selected theme.
                if (!DownloadManager.enqueue(fragment.selectedTheme)) {
                    BaseThemeFragment.startDownload(fragment);
                }
                return;
            }
            default: {
                MapSearchActivityBase activity = (MapSearchActivityBase) target;
                // Once the activity is finishing, the click does nothing, so no settings screen
                // opens from a closing activity.
                if (!activity.isFinishing()) {
                    activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    return;
                }
            }
        }
    }
}
