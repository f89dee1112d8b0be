/*
 * Lifecycle observer that pushes values into an AdCardViewHolder's views, chosen by a type code.
 * Type 0 takes a countdown in milliseconds and shows it in the subtitle, hiding the subtitle when
 * the value is null; every other code takes a string for the title and shows or hides the whole
 * container with it.
 */
package app.weather.detail;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class TextObserver implements Observer {

    public final int type;
    public final AdCardViewHolder owner;

    public TextObserver(AdCardViewHolder owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                // the remaining countdown time in milliseconds, shown as minutes:seconds
                String text = o == null ? null : DateUtils.formatElapsedTime((Long) o / 1000L);
                // 125000 ms becomes 125 seconds and is shown as 02:05; a non-null value must be a
                // Long or the cast fails.
                TextView subtitle = owner.subtitleView;
                if (subtitle != null) {
                    if (text == null) {
                        subtitle.setVisibility(View.GONE);
                    } else {
                        subtitle.setText(text);
                        owner.subtitleView.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            default: {
                String text = (String) o;
                // Nothing changes unless both the title view and its container are set.
                if (owner.titleView != null) {
                    View container = owner.container;
                    if (container != null) {
                        if (text == null) {
                            container.setVisibility(View.GONE);
                        } else {
                            container.setVisibility(View.VISIBLE);
                            owner.titleView.setText(text);
                        }
                    }
                }
                return;
            }
        }
    }
}
