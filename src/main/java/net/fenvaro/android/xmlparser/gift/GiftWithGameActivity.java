package net.fenvaro.android.xmlparser.gift;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.airquality.PricingPhaseParser;

import gift.GiftApp;

import java.util.ArrayList;

/**
 * The gift screen: one row per promoted app of the cross-promotion list
 * (PricingPhaseParser.notifications; none while the promotion service sends none), each opening
 * the app's download page.
 */
public class GiftWithGameActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ArrayList<GiftApp> apps = PricingPhaseParser.notifications;
        if (apps != null) {
            for (GiftApp app : apps) {
                TextView row = new TextView(this);
                // The title may be a key into the bundled texts, as GiftConfig reads it.
                GiftConfig.setTitleText(row, GiftConfig.getTitleMap(this), app.title, app.title);
                String url = app.downloadUrl;
                if (!TextUtils.isEmpty(url)) {
                    row.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
                }
                list.addView(row);
            }
        }
        ScrollView root = new ScrollView(this);
        root.addView(list);
        setContentView(root);
    }
}
