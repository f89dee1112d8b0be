/*
 * When an AlertDialog is shown, turns off overscroll on its list and sets 8 dp of left and bottom
 * padding, keeping the top and right padding as they were.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.util.WeatherUtils;

public final class DialogListPaddingListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        try {
            View listView = ((AlertDialog) dialog).getListView();
            listView.setOverScrollMode(2);
            
            int paddingH = (int) WeatherUtils.dpToPx(8.0f);
            listView.setPadding(paddingH, listView.getPaddingTop(), listView.getPaddingRight(), paddingH);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
