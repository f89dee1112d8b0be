/*
 * Receives DownloadTask events from the icon-theme download success and failure channels and shows
 * a Snackbar on the fragment's root view. The success case offers an action that applies the style
 * through IconThemeClickListener with action 0. The failure case offers the same listener with
 * action 1, which takes its retry path.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.R;
import com.google.android.material.snackbar.Snackbar;

import app.binding.SimpleListBinding;
import app.download.DownloadTask;
import androidx.viewbinding.ViewBinding;

public final class IconThemeResultObserver implements Observer {
    // 0 for a finished download, anything else for a failed one
    public final int outcome;
    public final IconThemeFragment fragment;
    public IconThemeResultObserver(IconThemeFragment fragment, int outcome) {
        super();
        this.outcome = outcome;
        this.fragment = fragment;
    }

    @Override  // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        IconThemeFragment fragment = this.fragment;
        switch(this.outcome) {
            case 0: {
                DownloadTask task = (DownloadTask)value;
                // getStyleName returns null for ids not in the fragment's list, and such events
                // show nothing.
                String message = fragment.getStyleName(task);
                if(message != null) {
                    // The message is the style name, a space, and then the completion text.
                    message = new StringBuilder(message).append(" ").append(fragment.getString(R.string.co_download_completed)).toString();
                    ViewBinding binding = fragment.presenter;
                    // The Snackbar is anchored to the root view of the binding that
                    // createPresenter built.
                    Snackbar.make(((SimpleListBinding)binding).rootView, message, 0).setAction(fragment.getString(R.string.co_add_to_apply), new IconThemeClickListener(fragment, task, 0)).show();
                }

                return;
            }
            default: {
                DownloadTask failedTask = (DownloadTask)value;
                String failedMessage = fragment.getStyleName(failedTask);
                if(failedMessage != null) {
                    failedMessage = new StringBuilder(failedMessage).append(" ").append(fragment.getString(R.string.co_download_failed)).toString();
                    // The failure text follows the same name-space-text pattern, with a retry
                    // action in place of apply.
                    Snackbar.make(((SimpleListBinding)fragment.presenter).rootView, failedMessage, 0).setAction(fragment.getString(R.string.co_widget_retry_download), new IconThemeClickListener(fragment, failedTask, 1)).show();
                }
            }
        }
    }
}
