/*
 * Supplies the rows of a popup list from items, each shown as its toString() text on one white,
 * vertically centred TextView. A null list reads as empty.
 */
package picker;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the moon calendar's month and year popups: one white text line per {@link MonthItem}.
 */
public final class PopupListData extends BaseAdapter {
    public Context context;
    public ArrayList items;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused and restyled each time; any other convertView is dropped
        // for a new row.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Padding is 12dp converted to pixels and doubled on the sides: at density 2 that is 24px
        // top and bottom, 48px left and right.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        row.setPadding(padding * 2, padding, padding * 2, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextColor(Color.WHITE);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setText(String.valueOf(getItem(position)));
        return row;
    }
}
