package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.radar.web.ViewClickHandler;

import com.fenvaro.weather.R;

/**
 * The gift icon of a toolbar: a tap opens the gift screen (ViewClickHandler type 27).
 */
public class GiftBadgeActionView extends AppCompatImageView {

    public GiftBadgeActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.gift_default_icon);
        setOnClickListener(new ViewClickHandler(this, 27));
    }
}
