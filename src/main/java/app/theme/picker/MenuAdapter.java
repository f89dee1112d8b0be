/*
 * Feeds the owning fragment's menuOptions list to a ListPopupWindow as one text row per
 * MenuOption. The list is read live on every call, so ThemeAdapter.showMenu refills it and calls
 * notifyDataSetChanged before the popup shows.
 */
package app.theme.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.R;

public final class MenuAdapter extends BaseAdapter {
    public final BaseThemeFragment owner;

    public MenuAdapter(BaseThemeFragment baseThemeFragment) {
        this.owner = baseThemeFragment;
    }

    @Override
    public final int getCount() {
        return this.owner.menuOptions.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.owner.menuOptions.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the option's menuId, which MenuItemClickListener receives as its long argument
        // to choose the action.
        return ((MenuOption) this.owner.menuOptions.get(position)).menuId;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        BaseThemeFragment baseThemeFragment = this.owner;
        // A recycled row is reused when one is given; only its text is reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(baseThemeFragment.getContext()).inflate(R.layout.wrv_fragment_widget_theme_menu_item, parent, false);
        }
        ((AppCompatTextView) convertView.findViewById(R.id.wrv_fragment_theme_menu_item_tv_text)).setText(((MenuOption) baseThemeFragment.menuOptions.get(position)).titleRes);
        return convertView;
    }
}
