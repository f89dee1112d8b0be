/*
 * Drives the theme picker grid. items mixes title rows, whose theme is null, with theme rows;
 * these get view types 1 and 2 and span 2 or 1 columns of a two-column grid. Theme rows load a
 * thumbnail with Glide and then call the fragment callback's bindState. A tap applies a ready
 * theme or opens the menu, and a long press always opens it. The download listener finds rows by
 * name through indexOfTheme, getThemeAt and findViewHolder, which is why recyclerView is tracked
 * across attach and detach.
 */
package app.theme.picker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.weather.tasks.ClickHandler;
import app.weather.detail.IndexedCallback;
import dialogs.DialogDismissListener;
import app.download2.WeatherUtils;
import text.StringUtils;
import com.bumptech.glide.util.Preconditions;
import app.widget.DownloadInfo;
import com.fenvaro.weather.R;
import app.widget.WidgetTheme;

import java.util.ArrayList;

public final class ThemeAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
    public final BaseThemeFragment host;
    public final ArrayList items;
    /**
     * Time in milliseconds of the last click or long click, read and updated only by
     * isDoubleClick.
     */
    public long lastClickTime;
    /**
     * Set while the adapter is attached to a list and null otherwise; position lookups return
     * early while it is null.
     */
    public RecyclerView recyclerView;
    /**
     * Built once in the constructor and handed to each new GridLayoutManager on attach.
     */
    public final ThemeSpanSizeLookup spanLookup;

    public ThemeAdapter(BaseThemeFragment baseThemeFragment) {
        this.spanLookup = new ThemeSpanSizeLookup(this);
        this.items = new ArrayList();
        this.host = baseThemeFragment;
    }

    /**
     * Reports a click that lands 1 to 249 ms after the previous one. For example, clicks at 1000
     * and 1200 make the second return true. lastClickTime updates on every call, so a third click
     * at 1400 is also rejected. A gap of zero or less, as after the clock steps back, counts as a
     * fresh click.
     */
    public final boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        long j = this.lastClickTime;
        if (now - j < 250 && now - j > 0) {
            this.lastClickTime = now;
            return true;
        }
        this.lastClickTime = now;
        return false;
    }

    /**
     * Rebuilds menuOptions from the theme's download status and stores selectedTheme, which
     * MenuItemClickListener reads later. The popup, option list and adapter are created on first
     * use and then reused.
     */
    public final void showMenu(View view, WidgetTheme theme) {
        // 1 when the theme still has to be downloaded before it can be used
        int i;
        BaseThemeFragment baseThemeFragment = this.host;
        if (baseThemeFragment.popupMenu == null) {
            baseThemeFragment.popupMenu = new ListPopupWindow(baseThemeFragment.getContext());
            baseThemeFragment.menuOptions = new ArrayList();
            baseThemeFragment.menuAdapter = new MenuAdapter(baseThemeFragment);
            baseThemeFragment.popupMenu.setAdapter(baseThemeFragment.menuAdapter);
            baseThemeFragment.popupMenu.setModal(true);
            baseThemeFragment.popupMenu.setContentWidth(-2);
            baseThemeFragment.popupMenu.setHeight(-2);
            baseThemeFragment.popupMenu.setOnItemClickListener(new MenuItemClickListener(baseThemeFragment));
        }
        ListPopupWindow popup = baseThemeFragment.popupMenu;
        // Dismisses a popup that may still be open for another row before anchoring it to this
        // view.
        popup.dismiss();
        popup.setAnchorView(view);
        baseThemeFragment.menuOptions.clear();
        DownloadInfo downloadInfo = theme.info;
        // A theme without DownloadInfo needs no download, so only apply is offered.
        if (downloadInfo == null) {
            baseThemeFragment.menuOptions.add(MenuOption.APPLY);
            i = 0;
        } else {
            // Statuses -3 to 0 offer download; 1, 3 and 4 offer cancel; 2 offers apply and delete.
            // Any other status leaves the menu empty.
            switch (downloadInfo.status) {
                case -3:
                case -2:
                case -1:
                case 0:
                    baseThemeFragment.menuOptions.add(MenuOption.DOWNLOAD);
                    i = 1;
                    break;
                case 1:
                case 3:
                case 4:
                    baseThemeFragment.menuOptions.add(MenuOption.CANCEL);
                    i = 0;
                    break;
                case 2:
                    baseThemeFragment.menuOptions.add(MenuOption.APPLY);
                    baseThemeFragment.menuOptions.add(MenuOption.DELETE);
                    i = 0;
                    break;
                default:
                    i = 0;
                    break;
            }
        }
        baseThemeFragment.selectedTheme = theme;
        baseThemeFragment.menuAdapter.notifyDataSetChanged();
        // For the theme already applied, neither the menu nor the dialog appears, even though the
        // options were rebuilt.
        if (baseThemeFragment.isApplied(baseThemeFragment.selectedTheme)) {
            return;
        }
        // When a download is needed, a confirm dialog replaces the menu. selectedTheme.info is
        // non-null here, because i becomes 1 only in the branch where info exists.
        if (i != 0) {
            String string = baseThemeFragment.getString(R.string.fenvaro_app_not_installed_title, "\"" + baseThemeFragment.getString(theme.labelRes) + "\"");
            AlertDialog.Builder builder = new AlertDialog.Builder(baseThemeFragment.getContext());
            builder.setMessage(string);
            builder.setCancelable(true);
            String formatFileSize = WeatherUtils.formatFileSize(baseThemeFragment.selectedTheme.info.sizeBytes);
            ClickHandler clickHandler = new ClickHandler(baseThemeFragment, 2);
            StringBuilder sb = new StringBuilder();
            sb.append(baseThemeFragment.getString(R.string.fenvaro_download));
            sb.append("(");
            sb.append(formatFileSize);
            sb.append(")");
            // The positive label is the download string followed by the formatted size in
            // parentheses.
            builder.setPositiveButton(sb.toString(), clickHandler);
            DialogDismissListener dialogDismissListener = new DialogDismissListener(2);
            builder.setNegativeButton(android.R.string.cancel, dialogDismissListener);
            builder.show();
            return;
        }
        baseThemeFragment.popupMenu.show();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns 1 for a title row and 2 for a theme row; onCreateViewHolder accepts only these two
     * values.
     */
    @Override
    public final int getItemViewType(int i) {
        return ((ThemeListItem) this.items.get(i)).theme == null ? 1 : 2;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.getContext();
        // With two spans, spanLookup gives title rows both spans so they fill the width, and theme
        // rows one span each, so two fit on a line.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(this.spanLookup);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ThemeListItem themeListItem = (ThemeListItem) this.items.get(i);
        WidgetTheme widgetTheme = themeListItem.theme;
        BaseThemeFragment baseThemeFragment = this.host;
        // Title rows only set their text and skip image loading.
        if (widgetTheme == null) {
            baseThemeFragment.callback.getClass();
            ((AppCompatTextView) CachedViewHolder.findCachedView((CachedViewHolder) holder, R.id.wrv_fg_theme_item_title)).setText(themeListItem.title);
            return;
        }
        IndexedCallback indexedCallback = baseThemeFragment.callback;
        indexedCallback.getClass();
        AppCompatImageView appCompatImageView = (AppCompatImageView) CachedViewHolder.findCachedView((CachedViewHolder) holder, R.id.wrv_fg_theme_item_icon);
        String str = widgetTheme.thumbUrl;
        // Without a thumbnail URL, themeId is loaded directly as the image resource. With a URL,
        // the URL is loaded and themeId serves as both placeholder and error image.
        boolean isEmpty = TextUtils.isEmpty(str);
        int i2 = widgetTheme.themeId;
        Fragment baseThemeFragment2 = (BaseThemeFragment) indexedCallback.fragment;
        if (isEmpty) {
            Context context = baseThemeFragment2.getContext();
            // Preconditions.checkNotNull throws NullPointerException with this message when the
            // fragment has no context. This stops a load from a detached fragment.
            Preconditions.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestManager requestManager = Glide.with(baseThemeFragment2);
            Integer resource = Integer.valueOf(i2);
            RequestBuilder builder = requestManager.as(Drawable.class);
            builder.load(resource).into(appCompatImageView);
        } else {
            Context context2 = baseThemeFragment2.getContext();
            Preconditions.checkNotNull(context2, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            Glide.with(baseThemeFragment2).load(str).placeholder(i2).error(i2).into(appCompatImageView);
        }
        // Runs after the image request is started, and is the same call the download listener
        // makes to refresh a row.
        indexedCallback.bindState(holder, widgetTheme);
    }

    @Override
    public final void onClick(View view) {
        // Fast repeat taps are ignored.
        if (isDoubleClick()) {
            return;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        // getChildAdapterPosition returns -1 for a view with no adapter position, and the bounds
        // checks below drop that case.
        int position = recyclerView.getChildAdapterPosition(view);
        if (position >= 0) {
            ArrayList arrayList = this.items;
            if (position < arrayList.size()) {
                WidgetTheme widgetTheme = ((ThemeListItem) arrayList.get(position)).theme;
                if (widgetTheme == null) {
                    return;
                }
                DownloadInfo downloadInfo = widgetTheme.info;
                // A theme with DownloadInfo in any status other than 2 opens the menu instead. A
                // theme with no info, or with status 2, is applied directly.
                if (downloadInfo != null && downloadInfo.status != 2) {
                    showMenu(view, widgetTheme);
                    return;
                }
                BaseThemeFragment baseThemeFragment = this.host;
                if (!baseThemeFragment.isApplied(widgetTheme)) {
                    baseThemeFragment.applyTheme(widgetTheme);
                    // Every row is rebound after applying.
                    baseThemeFragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseThemeFragment baseThemeFragment = this.host;
        // Only theme rows get click and long-click listeners, so title rows do not react to touch.
        if (i == 1) {
            baseThemeFragment.callback.getClass();
            return new CachedViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wrv_fragment_widget_theme_rv_title, viewGroup, false));
        }
        if (i != 2) {
            // Any other value throws, because getItemViewType yields only 1 or 2.
            throw new IllegalStateException("viewType 是未知的类型：" + i);
        }
        baseThemeFragment.callback.getClass();
        CachedViewHolder holder = new CachedViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wrv_fragment_widget_theme_rv_item, viewGroup, false));
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
        return holder;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The field is cleared only when it refers to the list being detached, so a reference to a
        // different list is kept.
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        if (isDoubleClick()) {
            // A fast repeat returns false, so the long press counts as not consumed.
            return false;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return false;
        }
        int position = recyclerView.getChildAdapterPosition(view);
        if (position >= 0) {
            ArrayList arrayList = this.items;
            if (position < arrayList.size()) {
                WidgetTheme widgetTheme = ((ThemeListItem) arrayList.get(position)).theme;
                if (widgetTheme != null) {
                    showMenu(view, widgetTheme);
                }
            }
        }
        // Returns true once a position is looked up, even for a title row or a position outside
        // items.
        return true;
    }

    /**
     * Returns null when detached or when no holder is laid out at position i, for example when the
     * row is scrolled off-screen.
     */
    public final RecyclerView.ViewHolder findViewHolder(int i) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return null;
        }
        return recyclerView.findViewHolderForAdapterPosition(i);
    }

    /**
     * Returns null for a title row and throws IndexOutOfBoundsException for an index outside
     * items.
     */
    public final WidgetTheme getThemeAt(int i) {
        return ((ThemeListItem) this.items.get(i)).theme;
    }

    /**
     * A linear scan that returns the first theme row whose name equals str, or -1 if none does.
     * Title rows are skipped.
     */
    public final int indexOfTheme(String str) {
        int i = 0;
        while (true) {
            ArrayList arrayList = this.items;
            if (i >= arrayList.size()) {
                return -1;
            }
            WidgetTheme widgetTheme = ((ThemeListItem) arrayList.get(i)).theme;
            if (widgetTheme != null && widgetTheme.name.equals(str)) {
                return i;
            }
            i++;
        }
    }
}
