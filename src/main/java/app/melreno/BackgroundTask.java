/*
 * Runs one of several numbered background jobs, chosen by taskId in run(): showing a daily weather
 * overlay dialog for the notify city, database and widget migrations, locator state changes,
 * first-run and open-count preferences, purging registered scheduler pools, draining the theme
 * download queue, and by default loading EmojiCompat. Each instance does exactly one job, so a
 * caller builds a BackgroundTask with the wanted id and hands it to an executor, as task 7 does
 * for task 6. The download job shares DownloadManager's lock, queue and main-thread handler with
 * other code, and reports progress and results as EventDispatcher posts on that handler.
 */
package app.melreno;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.os.Trace;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherApplication;
import com.fenvaro.weather.base.application.BaseApplication;
import com.fenvaro.weather.ui.background.CardViewWithMainBgColor;
import com.fenvaro.weather.ui.widgets.icons.WeatherIConImageView;
import com.fenvaro.weather.utils.WeatherDataUtil;

import fenvaro.lib.weather.weather_data.WeatherDataManager;
import fenvaro.lib.weather.weather_data.City;
import fenvaro.lib.weather.weather_data.CityDbMigrator;

import app.widget.DownloadInfo;
import app.widget.WidgetTheme;
import app.widget.WidgetMigrator;

import app.airquality.CommonUtils;
import app.airquality.ActiveDialogHolder;
import app.airquality.ThemeUtils;

import app.location.WeatherLocator;
import app.weather.model.CityData;
import app.weather.model.DailyForecast;
import app.weather.widget.DefaultSettingsHolder;
import app.weather.widget.SettingsFormatter;
import app.util.WeatherUtils;
import app.util.AppExecutors;
import app.widget.task.CallbackAdapter;
import app.ui.handlers.ClickListener;
import app.ui.handlers.DismissListener;

import app.download2.DownloadManager;
import app.download2.EventDispatcher;
import app.download2.CancelSignal;
import app.download2.ResourceIntegrityException;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

final public class BackgroundTask implements Runnable {
  /**
   * Selects the branch in run() and toString(); ids 0 to 10 have their own cases, and any other id
   * loads EmojiCompat.
   */
  final public int taskId;

  /**
   * The scheduler pools that task 8 purges. RxJava 3.1 no longer keeps such a registry
   * (POOLS is gone), so pools to purge are registered here.
   */
  public static final Map<ScheduledThreadPoolExecutor, Object> POOLS = new ConcurrentHashMap<>();

  public BackgroundTask(int taskId) {
    this.taskId = taskId;
  }

  private void doNothing() {}

  /**
   * Drains the download queue on whichever thread wins the lock; a thread that fails tryLock
   * returns at once, since the holder keeps looping until the queue is empty. The lock is released
   * when the loop ends, whether on an empty queue or by an exception.
   */
  private void downloadZip() {
    // The finally below is entered only after tryLock succeeded, so unlock never runs on a thread
    // that does not hold the lock.
    if (DownloadManager.lock.tryLock()) {
      try {
      while (true) {
        WidgetTheme download;
        // The head is read under the queue's monitor but stays in the queue while it is processed;
        // it is removed only at the end of the iteration, after its outcome is settled.
        synchronized (DownloadManager.queue) {
          if (DownloadManager.queue.isEmpty()) {
            return;
          }
          download = (WidgetTheme) DownloadManager.queue.get(0);
        }
        DownloadInfo info = download.info;
        String zipName = download.zipName;
        String zipUrl = download.name;
        // An entry without DownloadInfo is never downloaded; only notifyCancel is sent for its
        // URL.
        if (info == null) {
          DownloadManager.notifyCancel(zipUrl);
        } else {
          // Status 3 is the cancel request that the copy loop turns into CancelSignal; a request
          // left from before this attempt is cleared to 0 and announced, so it does not abort the
          // new download.
          if (info.status == 3) {
            info.status = 0;
            DownloadManager.mainHandler.post(new EventDispatcher(zipUrl, 3, (byte) 0));
          }
          // During a download retryCount holds the last reported percent; here it is reset to 0
          // and status is set to 1 while the item is handled.
          info.retryCount = 0;
          info.status = 1;
          DownloadManager.mainHandler.post(new EventDispatcher(zipUrl, 0, (byte) 0));
          // A file already on disk that passes validation skips the network: progress becomes 100,
          // status 2.
          if (DownloadManager.isFileValid(download)) {
            info.retryCount = 100;
            info.status = 2;
            DownloadManager.notifyCancel(zipUrl);
          } else {
            long zipSize = info.sizeBytes;
            long freeSpace = Environment.getDataDirectory().getFreeSpace();
            // Free space on the data partition must exceed three times the zip size, e.g. a 50 MB
            // theme needs more than 150 MB free; otherwise status becomes -2 and failure code 2 is
            // reported.
            if (zipSize * 3 < freeSpace) {
              info.retryCount = 0;
              DownloadManager.mainHandler.post(new EventDispatcher(zipUrl, 0));
              InputStream inputStream = null;
              FileOutputStream outputStream = null;
              boolean downloadResult = false;
              try {
                // The CDN prefix can be redirected through the weather.server system property;
                // when the property is unset the replacement equals the prefix, so the URL is
                // unchanged.
                URL url = new URL(info.themeUrl.replace("https://cdn.example", System.getProperty("weather.server", "https://cdn.example")));
                URLConnection connection = url.openConnection();
                // Timeouts are 5 s to connect and 10 s per read; a timeout is an IOException
                // subclass and ends in the status -3 branch.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                connection.connect();
                inputStream = connection.getInputStream();
                // Cancellation is checked once after connecting and again before each buffer
                // write; the finally then deletes any partial file.
                if (info.status == 3) throw new CancelSignal();
                File out = new File(app.download2.WeatherUtils.getDownloadPath(zipName));
                File parent = out.getParentFile();
                // A missing parent directory is created; if that fails, the IOException sets
                // status -3.
                if (parent != null && !parent.exists()) {
                  boolean mkdirs = parent.mkdirs();
                  if (!mkdirs) throw new IOException("无法创建文件夹：" + parent.getAbsolutePath());
                }
                Log.d("f", "downloadZipImp: theme.zipSize=" + zipSize + ", inputStream.available=" + inputStream.available());
                outputStream = new FileOutputStream(out);
                byte[] buffer = new byte[1024];
                int temp, percent = 0;
                long total = 0;
                while ((temp = inputStream.read(buffer)) != -1) {
                  if (info.status == 3) throw new CancelSignal();
                  outputStream.write(buffer, 0, temp);
                  total = total + temp;
                  // Progress is bytes written over sizeBytes, e.g. 300 KiB of 1200 KiB gives 25. A
                  // result above 100, or sizeBytes of 0 (float division gives infinity, which
                  // casts to Integer.MAX_VALUE), is held at 99 by the clamp below.
                  percent = (int) ((total + 0f) / zipSize * 100f);
                  // 100 is only reported once the whole file has been written
                  if (percent >= 100) percent = 99;
                  // An event is posted only when the whole percent changes, so even a large file
                  // yields at most about 100 progress posts rather than one per 1 KiB read.
                  if (info.retryCount != percent) {
                    info.retryCount = percent;
                    DownloadManager.mainHandler.post(new EventDispatcher(zipUrl, percent));
                  }
                }
                outputStream.flush();
                info.retryCount = 100;
                DownloadManager.mainHandler.post(new EventDispatcher(zipUrl, 100));
                // The written file is validated again; a mismatch raises
                // ResourceIntegrityException, giving status -1 and failure code 3 even though 100
                // was already posted.
                if (!DownloadManager.isFileValid(download)) {
                  throw new ResourceIntegrityException(download);
                } else {
                  info.status = 2;
                  DownloadManager.notifyCancel(zipUrl);
                  downloadResult = true;
                }
              } catch (IOException e) {
                Log.e("f", "downloadZipImp: ", e);
                info.status = -3;
                DownloadManager.notifyFailure(zipUrl, 1, e);
              } catch (ResourceIntegrityException e) {
                Log.e("f", "downloadZipImp: ", e);
                info.status = -1;
                DownloadManager.notifyFailure(zipUrl, 3, e);
              } catch (CancelSignal e) {
                info.status = 0;
                DownloadManager.mainHandler.post(new EventDispatcher(zipUrl, 3, (byte) 0));
              } finally {
                if (inputStream != null) {
                  try {
                    inputStream.close();
                  } catch (IOException ignore) {}
                }
                if (outputStream != null) {
                  try {
                    outputStream.close();
                  } catch (IOException ignore) {}
                }

                // Every outcome except a validated download deletes the output file, so no partial
                // or invalid zip remains; the streams are closed first, so the delete acts on a
                // closed file.
                if (!downloadResult) {
                  File out = new File(app.download2.WeatherUtils.getDownloadPath(zipName));
                  if (out.exists()) out.delete();
                }
              }
            } else {
              IllegalStateException e = new IllegalStateException("磁盘空间不足3倍：需要：" + zipSize + "，现有：" + Environment.getDataDirectory().getFreeSpace());
              info.status = -2;
              DownloadManager.notifyFailure(zipUrl, 2, e);
            }
          }
        }
        // Removal happens after success, failure or cancel alike, so a handled item never comes
        // back in this loop.
        synchronized (DownloadManager.queue) {
          DownloadManager.queue.remove(download);
        }
      }
      } finally {
        DownloadManager.lock.unlock();
      }
    }
  }

  @Override
  public void run() {
    switch (taskId) {
      case 0 : {
        // Task 0 needs AppState.locationStore to be set, and takes a context from the callback
        // target; it does nothing when the notify city id matches no City.
        CallbackAdapter callback = (CallbackAdapter) AppState.locationStore.callback;
        City city = WeatherDataManager.findCityById(WeatherUtils.getNotifyCityId());
        if (city != null) {
	      final Context context = ((WeatherApplication) callback.target).getApplicationContext();
          try {
            // ActiveDialogHolder keeps only one push dialog; while one is held, no new one is
            // built.
            if (ActiveDialogHolder.dialog == null) {
              final CityData cityData = city.cityData;
              List<DailyForecast> hourlyForecastList = WeatherUtils.filterHourlyForecast(city);
              // The first filtered forecast entry drives every field; an empty list throws here
              // and is caught below.
              DailyForecast dailyForecast = hourlyForecastList.get(0);

              WeatherUtils.getWeekdayFormat().setTimeZone(cityData.timeZone);
              Context testContext = context.getApplicationContext();
              View dialogView = LayoutInflater
                  .from(testContext)
                  .inflate(R.layout.dialog_daily_push, null);

              boolean beforeSunset = WeatherUtils.isBeforeSunset(dailyForecast);

              TextView tv;
              ((TextView) dialogView.findViewById(R.id.tv_city_name)).setText(cityData.displayName);
              if (cityData.isFavorite) {
                dialogView.findViewById(R.id.iv_location).setVisibility(View.VISIBLE);
              } else {
                dialogView.findViewById(R.id.iv_location).setVisibility(View.GONE);
              }

              WeatherIConImageView iconImageView = dialogView.findViewById(R.id.iv_daily_icon);
              // The before-sunset flag selects which forecast fields feed the icon, description and
              // background code.
              if (beforeSunset) {
                iconImageView.setWeatherIcon(dailyForecast.precipitationProbability);
              } else {
                iconImageView.setWeatherIcon(dailyForecast.windDirection);
              }

              tv = dialogView.findViewById(R.id.tv_weather_desc);
              if (beforeSunset) {
                tv.setText(dailyForecast.summary);
              } else {
                tv.setText(dailyForecast.icon);
              }

              CardViewWithMainBgColor bgCard = (CardViewWithMainBgColor) dialogView;
              // Uses the same field as the icon above, so icon and background agree.
              int weatherCode = beforeSunset ? dailyForecast.precipitationProbability : dailyForecast.windDirection;
              // the weather background is only used with the default theme
              int bgRes = ThemeUtils.getThemeMode(bgCard.getContext()) == 0
                  ? WeatherDataUtil.getBackgroundRes(weatherCode, beforeSunset) : R.drawable.main_bg2_dark_common;
              bgCard.getChildAt(0).setBackgroundResource(bgRes);

              ((TextView) dialogView.findViewById(R.id.tv_max_temp)).setText(WeatherUtils.formatTemperature(dailyForecast.maxTemperature));
              ((TextView) dialogView.findViewById(R.id.tv_min_temp)).setText(WeatherUtils.formatTemperature(dailyForecast.minTemperature));
              tv = dialogView.findViewById(R.id.tv_wind);
              StringBuilder windDirBuilder = new StringBuilder();
              // Wind text tries field 15, then field 16, then an empty string, and appends a space
              // and the formatted wind speed.
              String windDir = CommonUtils.getFieldAsString(dailyForecast, beforeSunset, 15);
              if (windDir == null) {
                windDir = CommonUtils.getFieldAsString(dailyForecast, beforeSunset, 16);
              }
              if (windDir == null) windDir = "";
              String wind = windDirBuilder.append(windDir)
                  .append(" ")
                  .append(WeatherUtils.formatWindSpeed(CommonUtils.getFieldAsDouble(dailyForecast, beforeSunset)))
                  .toString();
              tv.setText(wind);

              // Negative values are clamped to 0, e.g. -1 is shown as "0%".
              int precipProb = Math.max(CommonUtils.getFieldAsInt(dailyForecast, beforeSunset), 0);
              ((TextView) dialogView.findViewById(R.id.tv_rain_prob)).setText(precipProb + "%");

              tv = dialogView.findViewById(R.id.tv_date);
              // The pattern from the settings formatter gets " E" appended, adding the short
              // weekday name in the default locale; the date is formatted in the city's time zone.
              SimpleDateFormat dateFormat = new SimpleDateFormat(((SettingsFormatter) DefaultSettingsHolder.defaultData.target).i() + " E", Locale.getDefault());
              dateFormat.setTimeZone(cityData.timeZone);
              tv.setText(dateFormat.format(new Date(dailyForecast.timestamp)));

              AlertDialog dialog = new AlertDialog.Builder(testContext)
                .create();
              if (dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                // An overlay window type on API 26 and up, and TYPE_TOAST below, lets the dialog
                // show from an application context rather than an activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                  dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                  dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                }

                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // Width is three quarters of the screen, with integer division done first: 1080
                // gives 270 * 3 = 810.
                layoutParams.width = WeatherUtils.getScreenWidth(testContext) / 4 * 3;
                dialog.getWindow().setAttributes(layoutParams);
              }
              dialog.show();
              // Once the dialog is shown, the width is applied again together with the custom
              // view, which replaces the dialog's own content, and a transparent background so
              // only the card is painted.
              if (dialog.getWindow() != null) {
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = WeatherUtils.getScreenWidth(testContext) / 4 * 3;
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().setContentView(dialogView);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
              }
              dialog.setOnDismissListener(new DismissListener(0));
              ((Button) dialogView.findViewById(R.id.btn_detail)).setOnClickListener(new ClickListener(testContext, 0, cityData, dialog));
              // Stored only after show(), so the null guard above blocks further dialogs from
              // later runs.
              ActiveDialogHolder.dialog = dialog;
            }
          } catch (Exception e){
            e.printStackTrace();
            if (ActiveDialogHolder.dialog != null) ActiveDialogHolder.dialog.dismiss();
          }
        }
        break;
      }
      case 1: {
        // Cities are migrated from two sources in order, and only then is the weather data list
        // renewed.
        CityDbMigrator.migrate(CityDbMigrator.ACCU_SOURCE, "Accu");
        CityDbMigrator.migrate(CityDbMigrator.WWO_SOURCE, "WorldWeatherOnline");
        WeatherDataManager.renewWeatherDataList(true);
        break;
      }
      case 2: {
        WidgetMigrator.migrateOldDatabase();
        break;
      }
      case 3: {
        WeatherLocator.setStatus(0);
        break;
      }
      case 4: {
        WeatherLocator.startLocating();
        break;
      }
      case 5: {
        WeatherLocator.reset();
        break;
      }
      case 6: {
        try {
          // The radar layer preference is set to "radar" once, guarded by KEY_HAS_INIT_RADAR; any
          // Throwable there is printed, so the open-count increment below still runs.
          if (app.base.resources.AppState.preferences != null && !WeatherUtils.getCachedBoolean(BaseApplication.instance, "KEY_HAS_INIT_RADAR", false)) {
            app.base.resources.AppState.preferences.edit().putString("_RadarWebView_layer", "radar").apply();
            WeatherUtils.putCachedBoolean(BaseApplication.instance, "KEY_HAS_INIT_RADAR", true);
          }
        } catch (Throwable ignore) {
          ignore.printStackTrace();
        }

        // The open count is read with a default of 0 and written back plus one, so the first run
        // stores 1.
        int currentTimes = WeatherUtils.getCachedInt(WeatherUtils.application, 0, "KEY_APP_OPEN_TIMES");
        WeatherUtils.putCachedInt(WeatherUtils.application, currentTimes + 1, "KEY_APP_OPEN_TIMES");
        break;
      }
      case 7: {
        // Task 7 only hands task 6 to AppExecutors.executor rather than running it inline.
        BackgroundTask backgroundTask = new BackgroundTask(6);
        AppExecutors.executor.execute(backgroundTask);
        break;
      }
      case 8: {
        // Iterating a copy of the keys lets shut-down pools be removed during the loop; each live
        // pool's purge() drops its cancelled tasks from the work queue.
        List<ScheduledThreadPoolExecutor> executors = new ArrayList<>(POOLS.keySet());
        for (ScheduledThreadPoolExecutor executor : executors) {
          if (executor.isShutdown()) {
            POOLS.remove(executor);
          } else {
            executor.purge();
          }
        }
        break;
      }

      case 9: {
        downloadZip();
        break;
      }

      // Task 10 does nothing; toString reports it as "EmptyRunnable".
      case 10 : {
        break;
      }
      default: {
        try {
          // load() is called only when EmojiCompat is configured, since get() throws otherwise;
          // endSection sits in finally so the trace section opened on this thread is always
          // closed, even if load throws.
          Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
          if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().load();
          }
        } finally {
          Trace.endSection();
        }
      }
    }
  }

  @Override
  public String toString() {
    // Id 10 has its own name; every other id uses Object's default string.
    switch (taskId) {
      case 10 : {
        return "EmptyRunnable";
      }
      default: {
        return super.toString();
      }
    }
  }
}
