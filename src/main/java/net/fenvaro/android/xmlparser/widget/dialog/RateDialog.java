/*
 * Builds the dialog from fragment arguments rather than fields. show packs email and packageName
 * into a Bundle, and onCreateDialog reads them back, also when the fragment is recreated. The OK
 * button hands the star count to onRated, which picks the store or the mail path; cancel does
 * nothing.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Asks the user to rate the app: four or five stars open the store page (and mark the app as rated,
 * "APP_RATE"), fewer stars open a mail to the feedback address.
 */
public class RateDialog extends DialogFragment {

    public static void show(FragmentManager manager, String email, String packageName) {
        // Showing a fragment after its state is saved would throw, so the call is dropped then, as
        // it is without a manager.
        if (manager == null || manager.isStateSaved()) {
            return;
        }
        RateDialog dialog = new RateDialog();
        Bundle args = new Bundle();
        args.putString("email", email);
        args.putString("packageName", packageName);
        dialog.setArguments(args);
        dialog.show(manager, "RateDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String email = args.getString("email", "");
        String packageName = args.getString("packageName", "");
        RatingBar ratingBar = new RatingBar(requireContext());
        ratingBar.setNumStars(5);
        // Whole-star steps keep the rating at 0 to 5 in ones, where 0 means no star was chosen.
        ratingBar.setStepSize(1f);
        return new AlertDialog.Builder(requireContext())
                .setView(ratingBar)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> onRated(ratingBar.getRating(), email, packageName))
                .create();
    }

    private void onRated(float rating, String email, String packageName) {
        try {
            // 4 or 5 stars go to the store, 1 to 3 go to mail, and 0 (OK with no stars) does
            // nothing.
            if (rating >= 4f) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
                prefs.edit().putBoolean("APP_RATE", true).apply();
                // An empty packageName falls back to this app, so the store opens its own page.
                String pkg = TextUtils.isEmpty(packageName) ? requireContext().getPackageName() : packageName;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
                intent.setPackage("com.android.vending");
                startActivity(intent);
            } else if (rating > 0f) {
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
