/*
 * Handles a click in an alert dialog by opening MainActivity for the dialog's city and then
 * dismissing the dialog.
 */
package app.dialog3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvaro.weather.ui.activity.MainActivity;

import app.work.tasks.AppHelper;
import fenvaro.lib.weather.weather_data.City;

public final class OpenMainActivityListener implements View.OnClickListener {

    public final AppHelper dialogContext;
    public final Context context;
    public final City cityRef;
    public final AlertDialog dialog;

    public OpenMainActivityListener(AppHelper dialogContext, Context context, City cityRef, AlertDialog dialog) {
        this.dialogContext = dialogContext;
        this.context = context;
        this.cityRef = cityRef;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialogContext.getClass();
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets the launch work from a non-Activity context, and CLEAR_TASK removes the
        // activities already in that task so the main screen starts fresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        bundle.putBoolean("notification_come", true);
        bundle.putBoolean("click_for_alarm", true);
        // All values travel in one nested bundle under a single extra key; cityRef and its
        // cityData must be non-null here.
        bundle.putInt("city_id", cityRef.cityData.cityId);
        intent.putExtra("main_activity_intent_data", bundle);
        context.startActivity(intent);
        dialog.dismiss();
    }
}
