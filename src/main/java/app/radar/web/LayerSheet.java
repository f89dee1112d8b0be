/*
 * Shows radar map layers in a bottom sheet. The caller must fill layers and set selectedType and
 * layerController before the view is created, because onCreateView copies layers into a new
 * adapter only once. Later changes to layers do not reach a list that is already shown.
 */
package app.radar.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dc.ItemViewHolder;
import dc.OnItemClickListener;

import java.util.ArrayList;

/**
 * Bottom sheet that lists the layers a radar page reported; the row whose type equals selectedType
 * is checked, and a tap hands the chosen layer to layerController and closes the sheet.
 */
public final class LayerSheet extends BottomSheetDialogFragment {
    public final ArrayList<LayerItem> layers = new ArrayList<>();
    public String selectedType;
    public LayerSelectionListener layerController;
    public final OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(ItemViewHolder holder) {
            // A null listener still lets the tap close the sheet. holder.data is cast to
            // LayerItem, so every row must carry one.
            if (layerController != null) {
                layerController.onLayerSelected((LayerItem) holder.data);
            }
            dismiss();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout._base_view_windy_radar_map_widget_layer_dialog, container, false);
        root.findViewById(R.id.base_radar_map_btn_close_settings).setOnClickListener(new ViewClickHandler(this, 0));
        RecyclerView list = root.findViewById(R.id.base_radar_map_rv_layers);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // OptionSheet uses this same layout with kind 1. Kind 0 here goes with the LayerItem rows.
        OptionAdapter adapter = new OptionAdapter(this, 0);
        adapter.items.addAll(layers);
        list.setAdapter(adapter);
        return root;
    }
}
