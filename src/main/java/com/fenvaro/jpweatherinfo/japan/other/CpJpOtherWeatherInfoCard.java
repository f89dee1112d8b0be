/*
 * Builds a card of five image tiles, each wired to a CardActionListener tagged with an index from
 * 0 to 4. The constructor inflates the layout, checks that every tile exists and stores them in a
 * BindingHolder. openWeatherActivity starts AlvaVioInfoActivity for a given type, but only after
 * setOnItemClickListener has supplied a listener.
 */
package com.fenvaro.jpweatherinfo.japan.other;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ads.AdLauncher;

import app.listeners.ItemClickHandler;
import com.fenvaro.weather.R;
import app.viewbinding.BindingHolder;
import app.weather.detail.WeatherCardBinder;

import com.fenvaro.weather.ui.activity.AlvaVioInfoActivity;

import alvavio.CardActionListener;
import alvavio.OnItemClickListener;

import kotlin.collections.y_2;

/**
 * 日本其他天气信息
 */
public class CpJpOtherWeatherInfoCard extends LinearLayout {

    /**
     * Holds the root and the five tiles in the order himawari, earthquake, tide height, typhoon,
     * volcano; the click setup reads tiles two to five back from it.
     */
    public final BindingHolder binding;
    /**
     * Null until setOnItemClickListener runs, and while it is null openWeatherActivity does
     * nothing.
     */
    public OnItemClickListener itemClickListener;


    public CpJpOtherWeatherInfoCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false, so the returned view is the layout's own root, which
        // the binding casts to ConstraintLayout; it is then added by hand.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.base_cp_other_weather_info_card, this, false);
        addView(root);
        int id = R.id.iv_himawari;
        // Each lookup is null-checked in turn, and id is updated before it, so a failed lookup
        // falls through with id naming that first missing view.
        ImageView himawari = (ImageView) y_2.f(id, root);
        if (himawari != null) {
            id = R.id.iv_jp_earth_quake;
            ImageView earthQuake = (ImageView) y_2.f(id, root);
            if (earthQuake != null) {
                id = R.id.iv_tide_height;
                ImageView tideHeight = (ImageView) y_2.f(id, root);
                if (tideHeight != null) {
                    id = R.id.iv_typhoon;
                    ImageView typhoon = (ImageView) y_2.f(id, root);
                    if (typhoon != null) {
                        id = R.id.iv_volcano;
                        ImageView volcano = (ImageView) y_2.f(id, root);
                        if (volcano != null) {
                            binding = new BindingHolder((ConstraintLayout) root, himawari, earthQuake, tideHeight, typhoon, volcano);
                            // 向日葵云图
                            himawari.setOnClickListener(new CardActionListener(this, 0));
                            // 震度分布图
                            ((ImageView) binding.secondary).setOnClickListener(new CardActionListener(this, 1));
                            // 潮位观测图
                            ((ImageView) binding.tertiary).setOnClickListener(new CardActionListener(this, 2));
                            // 台风路径图
                            ((ImageView) binding.quaternary).setOnClickListener(new CardActionListener(this, 3));
                            // 喷火警报图
                            ((ImageView) binding.quinary).setOnClickListener(new CardActionListener(this, 4));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if only the volcano tile is
        // absent, the message carries the volcano id's resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The listener must be an ItemClickHandler whose viewHolder is a WeatherCardBinder, otherwise
     * the casts throw ClassCastException.
     */
    public static void openWeatherActivity(CpJpOtherWeatherInfoCard card, int type) {
        OnItemClickListener listener = card.itemClickListener;
        if (listener != null) {
            WeatherCardBinder holder = (WeatherCardBinder) ((ItemClickHandler) listener).viewHolder;
            Context context = holder.itemView.getContext();
            int position = holder.getBindingPosition();
            Intent intent = new Intent(context, AlvaVioInfoActivity.class);
            // Content type is fixed at 4 for this card; type selects the page, and position is the
            // holder's binding position read at tap time.
            intent.putExtra("key_content_type", 4);
            intent.putExtra("key_page_type", type);
            intent.putExtra("position", position);
            AdLauncher.startIntentWithAd(context, intent);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
