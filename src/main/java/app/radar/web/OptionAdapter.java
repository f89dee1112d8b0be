/*
 * Binds one shared row layout for two kinds of bottom-sheet lists, chosen by the viewType given at
 * construction. With 0 the host is a LayerSheet and the rows are LayerItem entries whose icon
 * loads from a URL; otherwise the host is an OptionSheet and the rows are OptionItem entries with
 * a drawable icon. Rows get the sheet's click listener when they are created and show a check icon
 * when they match the sheet's current selection. The items list starts empty and callers fill it;
 * its size is the row count.
 */
package app.radar.web;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.ui.binding.RadarLayerItemBinding;

import dc.ItemViewHolder;

import java.util.ArrayList;
import java.util.Objects;

public final class OptionAdapter extends RecyclerView.Adapter {
    /**
     * Raw list holding LayerItem or OptionItem values to match viewType; a mismatch fails with
     * ClassCastException at bind time.
     */
    public final ArrayList items;
    public final DialogFragment host;
    /**
     * Fixed at construction and used instead of RecyclerView's per-position view type, so every
     * row in one adapter is bound the same way.
     */
    public final int viewType;

    public OptionAdapter(DialogFragment fragment, int viewType) {
        this.viewType = viewType;
        this.items = new ArrayList();
        this.host = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                int visibility;
                String message;
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                RadarLayerItemBinding binding = (RadarLayerItemBinding) itemHolder.tag;
                LayerItem item = (LayerItem) this.items.get(position);
                // The bound item is kept on the holder, so a listener that receives the holder can
                // reach the row's item.
                itemHolder.data = item;
                binding.layerText.setText(item.name);
                LayerSheet sheet = (LayerSheet) this.host;
                String selected = sheet.selectedType;

                // Selection is a string match on type; a null item type would throw here, while a
                // null selectedType just leaves the icon hidden.
                if (item.type.equals(selected)) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                binding.selectIcon.setVisibility(visibility);
                Context context = sheet.getContext();
                message = "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).";
                // Fails fast with this message when the sheet has no context, before Glide.with is
                // reached.
                Objects.requireNonNull(context, message);
                Glide.with(sheet).load(item.imageUrl).into(binding.layerIcon);
                return;
            default:
                itemHolder = (ItemViewHolder) holder;
                binding = (RadarLayerItemBinding) itemHolder.tag;
                OptionItem item1 = (OptionItem) this.items.get(position);
                itemHolder.data = item1;
                binding.layerText.setText(item1.name);
                OptionSheet sheet1 = (OptionSheet) this.host;
                int i = sheet1.selectedId;
                // Selection here is an id comparison: with selectedId 3, only the item whose id is
                // 3 shows the check.
                if (item1.id == i) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                binding.selectIcon.setVisibility(visibility);
                binding.layerIcon.setImageResource(item1.iconRes);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder itemHolder;
        switch (this.viewType) {
            case 0:
                LayerSheet sheet = (LayerSheet) this.host;
                LayoutInflater inflater = LayoutInflater.from(sheet.getContext());
                RadarLayerItemBinding binding = RadarLayerItemBinding.inflate(inflater, parent);
                int[] ids = new int[0];
                ConstraintLayout layout = binding.rootLayout;
                itemHolder = new ItemViewHolder(layout, ids);
                itemHolder.tag = binding;
                // Every row shares the sheet's single listener.
                itemHolder.setItemClickListener(sheet.itemClickListener);
                return itemHolder;
            default:
                OptionSheet sheet1 = (OptionSheet) this.host;
                inflater = LayoutInflater.from(sheet1.getContext());
                RadarLayerItemBinding binding1 = RadarLayerItemBinding.inflate(inflater, parent);
                int[] ids1 = new int[0];
                ConstraintLayout layout1 = binding1.rootLayout;
                ItemViewHolder itemHolder1 = new ItemViewHolder(layout1, ids1);
                itemHolder1.tag = binding1;
                itemHolder1.setItemClickListener(sheet1.itemClickListener);
                return itemHolder1;
        }
    }
}
