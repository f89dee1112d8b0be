/*
 * Dialog click listener that serves two unrelated dialogs, with the constructor used deciding
 * which. The kind field picks the branch in onClick, and target and payload hold the two captured
 * objects, with their roles swapped between kinds. Kind 0 starts a background save of the chosen
 * ConstellationInfo, dismisses the dialog and finishes the activity. Kind 1 passes the stored URL
 * string to an ACTION_VIEW intent started from the web view's context.
 */
package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.constellation.ConstellationInfo;

import com.fenvaro.jpweatherinfo.webview.BaseH5WebView;

import quavitia.moon.common_ui.horoscope.select.ConstellationSelectOrSettingActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Branch selector fixed by the constructor: 0 for the save-selection dialog, 1 for the
     * open-URL dialog.
     */
    public final int kind;
    /**
     * Roles depend on kind: for kind 0, target is the ConstellationInfo and payload is the
     * activity; for kind 1, target is the web view and payload is the URL string.
     */
    public final Object target;
    public final Object payload;

    public ActionClickListener(ConstellationSelectOrSettingActivity activity, ConstellationInfo item) {
        this.kind = 0;
        this.payload = activity;
        this.target = item;
    }

    public ActionClickListener(BaseH5WebView webView, String url) {
        this.kind = 1;
        this.target = webView;
        this.payload = url;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                ConstellationSelectOrSettingActivity activity = (ConstellationSelectOrSettingActivity) this.payload;
                // The save runs outside the activity's lifecycle scope, so finish() does not
                // cancel it.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveSelectionTask(activity, (ConstellationInfo) this.target, null));
                // Without this null check a call with no dialog would throw before reaching
                // finish().
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.finish();
                break;
            // Any kind other than 0 takes this path, so it expects target to be a BaseH5WebView
            // and payload a String.
            default:
                View webView = (BaseH5WebView) this.target;
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse((String) this.payload));
                    webView.getContext().startActivity(intent);
                } catch (Throwable th) {
                    th.printStackTrace();
                    Toast.makeText(webView.getContext(), "ERROR", 0).show();
                }
                break;
        }
    }
}
