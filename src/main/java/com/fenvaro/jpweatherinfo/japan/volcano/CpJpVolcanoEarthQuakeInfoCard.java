/*
 * Shows volcano and earthquake entries in a list card, refreshing when attached and whenever it
 * becomes visible more than one second after the previous refresh. The first refresh tints and
 * shows the progress bar and always asks a VolcanoDataLoader to load, with an IndexedCallback
 * bound to this card. Later refreshes reload only when dataVersion is non-zero and differs from
 * the version f_2.i reads from the context.
 */
package com.fenvaro.jpweatherinfo.japan.volcano;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.f_2;
import androidx.work.impl.model.w_2;

import com.fenvaro.weather.R;

import com.fenvaro.jpweatherinfo.japan.volcano.parse.VolcanoDataLoader;

import app.weather.detail.IndexedCallback;

import weather.volcano.VolcanoEarthquakeAdapter;
import volcanoview.VolcanoItemClickListener;

import kotlin.collections.y_2;

public class CpJpVolcanoEarthQuakeInfoCard extends ConstraintLayout {
    public final w_2 binding;
    public final VolcanoDataLoader parser = new VolcanoDataLoader();
    public VolcanoItemClickListener itemClickListener;
    public VolcanoEarthquakeAdapter adapter;
    /**
     * While this stays 0, refreshes after the first never reload.
     */
    public long dataVersion;
    /**
     * Time of the latest refresh call, compared against in onWindowVisibilityChanged.
     */
    public long lastLoadTime;
    public boolean firstLoad = true;

    public CpJpVolcanoEarthQuakeInfoCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.base_cp_weather_volcano_card, this, false);
        addView(view);
        int id = R.id.loading_progress;
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) y_2.f(id, view);
        if (progressBar != null) {
            id = R.id.rv_list;
            RecyclerView rv_list = (RecyclerView) y_2.f(id, view);
            if (rv_list != null) {
                binding = new w_2((ConstraintLayout) view, progressBar, rv_list, 6, false);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public void setItemClickListener(VolcanoItemClickListener listener) {
        itemClickListener = listener;
    }

    public final void refresh() {
        // Stamped before any loading decision, so a refresh that skips loading still restarts the
        // one-second window.
        lastLoadTime = System.currentTimeMillis();
        if (firstLoad) {
            ((ContentLoadingProgressBar) binding.f).getIndeterminateDrawable()
                    .setColorFilter(getResources().getColor(R.color.base_jp_report_list_main_text_color), PorterDuff.Mode.MULTIPLY);
            ((ContentLoadingProgressBar) binding.f).show();

            parser.loadData(getContext(), new IndexedCallback(this, 3));
            firstLoad = false;
        } else {
            // Reload only when the stored data version has changed
            long earthquakeDataVersion = f_2.i(getContext());
            // Example: dataVersion 5 with a stored version of 6 triggers a reload; equal versions
            // do not, and neither does a dataVersion of 0.
            if (dataVersion != 0 && earthquakeDataVersion != dataVersion) {
                parser.loadData(getContext(), new IndexedCallback(this, 3));
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            // Attaching calls refresh, so a visibility change within 1000 ms of it is skipped
            // rather than loading twice. Math.abs also lets a clock moved backwards count as
            // elapsed time.
            if (Math.abs(System.currentTimeMillis() - lastLoadTime) > 1000) {
                refresh();
            }
        }
    }
}
