/*
 * Builds a list row holder for clothing advice by locating two required text views in the row. It
 * wraps them, with the row root, in a binding object, and construction fails if either view is
 * missing.
 */
package app.ui.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.w_2;

import com.fenvaro.weather.smart.R;

import kotlin.collections.y_2;

public final class ClothViewHolder extends RecyclerView.ViewHolder {
    public final w_2 binding;

    public ClothViewHolder(@NonNull View itemView) {
        super(itemView);

        int id;

        // id always holds the last looked-up resource, so the exception below names the first view
        // not found, such as tv_temp when only the recommendation text exists.
        id = (R.id.tv_cloth_recommend);
        TextView clothRecommend = (TextView) y_2.f(id, itemView);
        if (clothRecommend != null) {
            id = (R.id.tv_temp);
            TextView temp = (TextView) y_2.f(id, itemView);
            if (temp != null) {
                // The root is cast to ConstraintLayout, so the row layout's root must be one.
                binding = new w_2((ConstraintLayout) itemView, clothRecommend, temp,5, false);
                return;
            }
        }

        throw new NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(id));
    }
}
