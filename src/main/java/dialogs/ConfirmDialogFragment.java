/*
 * Confirmation dialog that builds its view binding by hand and fills in its title and message
 * fields. Cancel and OK are wired to ConfirmDialogClickListener, which reads confirmAction to
 * carry out the deletion.
 */
package dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.fenvaro.weather.R;

import databinding.DialogConfirmBinding;

import kotlin.collections.y_2;

public class ConfirmDialogFragment extends DialogFragment {
    public DialogConfirmBinding binding;
    /**
     * Pair of the city-list presenter and the City to delete, read by the OK handler. While it is
     * null, both buttons do nothing.
     */
    public kotlin.Pair confirmAction;
    /**
     * title and message are read only when the view is created, so they must be set before the
     * dialog is shown.
     */
    public String message;
    public String title;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_comfirm, parent, false);
        // viewId tracks the id being checked, so the exception below names the first missing view.
        // The order of checks is cancel, content, OK, title.
        int viewId = R.id.tv_cancel;

        TextView cancel = (TextView) y_2.f(viewId, rootView);
        if (cancel != null) {
            viewId = R.id.tv_content;

            TextView content = (TextView) y_2.f(viewId, rootView);
            if (content != null) {
                viewId = R.id.tv_ok;

                TextView ok = (TextView) y_2.f(viewId, rootView);
                if (ok != null) {
                    viewId = R.id.tv_title;

                    TextView title = (TextView) y_2.f(viewId, rootView);
                    if (title != null) {
                        binding = new DialogConfirmBinding((ConstraintLayout) rootView, cancel, content, ok, title);
                        title.setText(this.title);
                        binding.content.setText(this.message);

                        // Listener action 0 only dismisses, and action 1 takes the deletion path.
                        binding.cancel.setOnClickListener(new ConfirmDialogClickListener(this, 0));
                        binding.ok.setOnClickListener(new ConfirmDialogClickListener(this, 1));
                        return binding.root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The area behind the dialog is dimmed by half, the window background is transparent
        // (color 0), and a tap outside cancels the dialog.
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(true);
    }
}
