package binding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One small metric card (feels like, precipitation, wind, visibility on the data source page; coat,
 * sunscreen and umbrella advice on the ready page): an icon over a title and a value line.
 */
public class InfoCardView extends LinearLayout {
    public final InfoCardView root;
    public final ImageView icon;
    public final TextView titleView;
    public final TextView valueView;

    public InfoCardView(Context context) {
        this(context, null);
    }

    public InfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        root = this;
        icon = new ImageView(context);
        titleView = new TextView(context);
        valueView = new TextView(context);
        addView(icon);
        addView(titleView);
        addView(valueView);
    }

    /** The card that an include of the card stands for. */
    public static InfoCardView bind(View view) {
        return (InfoCardView) view;
    }
}
