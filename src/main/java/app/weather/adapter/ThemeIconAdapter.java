/*
 * Lists icon theme styles, with a checkbox marking the style whose styleId equals selectedThemeId,
 * and shows each style's download status. bindItem loads the style's icon through Glide and then
 * looks up a DownloadTask for the styleId in DownloadRegistry.manager. With no task, the row shows
 * the name, plus the size when the style is not yet downloaded. With a task, the row shows status
 * text. For status 1 it registers a DownloadProgressListener under the styleId, so later callbacks
 * update this row's binding directly.
 */
package app.weather.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.work.impl.model.i_2;

import app.binding.CheckableItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fenvaro.common.component.widgets.MyMarqueeText;
import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherApplication;

import java.util.HashMap;

import kotlin.collections.y_2;

import app.download.DownloadRegistry;
import app.download.DownloadTask;
import app.icon.IconStyleItem;

public final class ThemeIconAdapter extends SortableBindingAdapter {
    /**
     * Compared with each item's styleId during bindItem, so a change shows only on rows that are
     * bound again.
     */
    public int selectedThemeId;

    @Override
    public final ViewBinding createBinding(Context context, ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_theme_icon_list, viewGroup, false);
        // Same lookup pattern as the forecast adapter: i tracks the id being looked up, so the
        // exception names the first view that is missing.
        int i = R.id.cb_select;
        CheckBox checkBox = (CheckBox) y_2.f(i, itemView);
        if (checkBox != null) {
            i = R.id.iv_icon_sample;
            AppCompatImageView iconSample = (AppCompatImageView)y_2.f(i,itemView);
            if (iconSample != null){
                i = R.id.tv_download_tips;
                MyMarqueeText downloadTips = (MyMarqueeText)y_2.f(i,itemView);
                if (downloadTips != null){
                    i = R.id.tv_item_name;
                    MyMarqueeText itemName = (MyMarqueeText)y_2.f(i,itemView);
                    if (itemName != null){
                        return new CheckableItemBinding((ConstraintLayout) itemView,checkBox,iconSample,downloadTips,itemName);
                    }
                }
            }
        }

        String missingId = itemView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    public final void bindItem(ViewBinding viewBinding, int position, Object item) {
        CheckableItemBinding binding = (CheckableItemBinding)viewBinding;
        IconStyleItem bean = (IconStyleItem) item;

        // Glide.with(view) ties the image request to that view's lifecycle, and loading into the
        // view replaces whatever image a recycled row held.
        RequestManager requestManager = Glide.with(binding.iconView);
        Integer iconRes = bean.iconRes;
        RequestBuilder<Drawable> requestBuilder = requestManager.as(Drawable.class);
        requestBuilder.load(iconRes).into(binding.iconView);

        if (selectedThemeId == bean.styleId){
            binding.checkBox.setChecked(true);
        }else {
            binding.checkBox.setChecked(false);
        }

        i_2 store = DownloadRegistry.manager;
        // store.g holds the running download tasks by theme id
        DownloadTask downloadTask = (DownloadTask) ((HashMap) store.g).get(bean.styleId);
        // Reset on every bind because DownloadProgressListener recolors this same text red or
        // gold, and a recycled row would otherwise keep that color.
        binding.marqueeFirst.setTextColor(WeatherApplication.instance.getResources().getColor(R.color.white_FFFFFF));
        if (downloadTask == null){
            // state is set to true by DownloadProgressListener on completion. Only downloaded
            // styles show the checkbox; the others hide it and show the name followed by the size
            // label in parentheses.
            if (bean.state) {
                binding.marqueeSecond.setText(bean.nameRes);
                binding.checkBox.setVisibility(View.VISIBLE);
                binding.marqueeSecond.setVisibility(View.VISIBLE);
                binding.marqueeFirst.setVisibility(View.GONE);
            }else {
                binding.marqueeSecond.setText(context.getString(bean.nameRes)+" ("+bean.sizeLabel+")");
                binding.checkBox.setVisibility(View.GONE);
                binding.marqueeSecond.setVisibility(View.VISIBLE);
                binding.marqueeFirst.setVisibility(View.GONE);
            }
        }else {
            int status = downloadTask.status;
            // INVISIBLE rather than GONE keeps the hidden views' space, so the row layout does not
            // shift while a download is active.
            binding.checkBox.setVisibility(View.INVISIBLE);
            binding.marqueeSecond.setVisibility(View.INVISIBLE);
            binding.marqueeFirst.setVisibility(View.VISIBLE);
            // Status 1 (downloading) shows plain "downloading", or the stored progress once some is
            // known, and registers a listener so later progress reaches this binding.
            if (status == 1){
                final String prefix = context.getString(R.string.co_downloading) + " ";
                if (downloadTask.progress > 0) {
                    binding.marqueeFirst.setText(prefix + downloadTask.progress + "%");
                } else {
                    binding.marqueeFirst.setText(R.string.co_downloading);
                }
                DownloadProgressListener listener = new DownloadProgressListener(bean,binding,prefix);
                // store.f holds the progress listeners by theme id
                ((HashMap) store.f).put(bean.styleId,listener);
            }else if (status == 3) {
                binding.marqueeFirst.setText(R.string.co_download_failed);
            } else if (status == 2) {
                binding.marqueeFirst.setText(R.string.co_download_completed);
            }
        }

    }

}
