package app.radar.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.task.AdRequestCallback;

import com.fenvaro.weather.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dc.OnItemClickListener;

import java.util.ArrayList;

/**
 * Bottom sheet that lists the radar choices; the row whose id equals selectedId is checked, and a
 * tap goes to itemClickListener (AdRequestCallback's option click: it saves the chosen value
 * through callback's radar view and reloads it when it changed) and closes the sheet.
 */
public final class OptionSheet extends BottomSheetDialogFragment {
    public final ArrayList<OptionItem> options = new ArrayList<>();
    public int selectedId;
    public AdRequestCallback callback;
    public final OnItemClickListener itemClickListener = new AdRequestCallback(this, 13);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout._base_view_windy_radar_map_widget_layer_dialog, container, false);
        root.findViewById(R.id.base_radar_map_btn_close_settings).setOnClickListener(new ViewClickHandler(this, 1));
        RecyclerView list = root.findViewById(R.id.base_radar_map_rv_layers);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        OptionAdapter adapter = new OptionAdapter(this, 1);
        adapter.items.addAll(options);
        list.setAdapter(adapter);
        return root;
    }
}
