/*
 * Shows a loading dialog with a spinner and an optional message, whose background, spinner tint
 * and text color come from public fields that must be set before the view is created. Creating the
 * view posts timeoutRunnable to run after 10 seconds, and onDestroy removes it if it has not run
 * yet. onStart either dismisses at once when dismissPending is set, or styles the window with a
 * 40% dim, a transparent background, cancel behaviour taken from cancelable and an enter
 * animation.
 */
package app.dialog;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.fenvaro.weather.R;

import app.dialog2.SafeDialogFragment;
import app.ids.ColorResources;
import app.ids.LayoutIds;
import weather.tasks.MultiTaskRunnable;

public class LoadingDialogFragment extends SafeDialogFragment {
    /**
     * String resource for the message; a value of zero or less leaves the layout's own text in
     * place.
     */
    public int messageResId;
    public boolean cancelable = false;
    public final Handler handler = new Handler();
    public boolean dismissPending = false;
    public int backgroundRes = R.drawable.shape_dialog_loading_bg;
    public int indicatorColor = ColorResources.gold_FFFFCD1E;
    public int textColorRes = ColorResources.white_FFFFFF;
    public final MultiTaskRunnable timeoutRunnable = new MultiTaskRunnable(this, 1);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.com_dialog_loading_progress_layout, null);
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) rootView.findViewById(R.id.loading_progress);
        ConstraintLayout baseLayout = (ConstraintLayout) rootView.findViewById(R.id.cb_baseLayout);
        baseLayout.setBackgroundResource(backgroundRes);
        TextView textView = (TextView) rootView.findViewById(R.id.tv_loading);
        int msgRes = this.messageResId;
        if (msgRes > 0) {
            textView.setText(msgRes);
        }
        // textColorRes is read as a color resource id, while backgroundRes above is used as a
        // drawable resource.
        textView.setTextColor(this.getResources().getColor(textColorRes));
        // MULTIPLY tints the indeterminate drawable's existing colors with indicatorColor rather
        // than replacing them.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this.getContext(), indicatorColor), PorterDuff.Mode.MULTIPLY);
        handler.postDelayed(timeoutRunnable, 10000L);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing the callback keeps the pending timeout from running after the fragment is
        // destroyed.
        handler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (dismissPending) {
            // The flag is cleared first so that it causes only one dismiss.
            dismissPending = false;
            dismiss();
            return;
        }
        Window win = this.getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.dimAmount = 0.4F;
        win.setAttributes(params);
        win.setBackgroundDrawable(new ColorDrawable(0));
        this.getDialog().setCanceledOnTouchOutside(cancelable);
        this.getDialog().setCancelable(cancelable);
        this.getDialog().getWindow().setWindowAnimations(R.style.dialog_item_loadding_enter_anim_style);
    }
}
