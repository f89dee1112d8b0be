/*
 * Receives the download callbacks for one icon style row and writes progress, failure or
 * completion into that row's first marquee text. On completion it sets the style item's state flag
 * to true, which ThemeIconAdapter reads to show the style as downloaded and selectable. Failure
 * turns the text red and completion turns it gold.
 */
package app.weather.adapter;

import app.binding.CheckableItemBinding;

import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherApplication;

import app.download.DownloadListener;
import app.download.DownloadTask;
import app.icon.IconStyleItem;

public final class DownloadProgressListener extends DownloadListener {
    public final IconStyleItem task;
    public final CheckableItemBinding binding;
    public final String prefix;

    public DownloadProgressListener(IconStyleItem task,CheckableItemBinding binding,String prefix) {
        this.task = task;
        this.binding = binding;
        this.prefix = prefix;
    }

    @Override
    public final void onFailed(String errorMsg) {
        binding.marqueeFirst.setText(R.string.co_download_failed);
        binding.marqueeFirst.setTextColor(WeatherApplication.instance.getResources().getColor(R.color.red_EE473C));
    }

    @Override
    public final void onProgress(DownloadTask task, long downloadBytes, long totalBytes) {
        // Multiplies before dividing so the integer percent keeps its precision; 512 of 2048 bytes
        // shows prefix + "25%". A total of 0 shows 0 instead of dividing by zero.
        downloaded = downloadBytes;
        total = totalBytes;
        binding.marqueeFirst.setText(prefix+ (total == 0 ? 0 : (int) ((downloaded * 100) / total))+"%");
    }

    @Override
    public final void onComplete(DownloadTask task) {
        // this.task is the style item field, which the DownloadTask parameter of the same name
        // shadows.
        this.task.state = true;
        binding.marqueeFirst.setText(R.string.co_download_completed);
        binding.marqueeFirst.setTextColor(WeatherApplication.instance.getResources().getColor(R.color.gold_FA9E2B));
    }
}
