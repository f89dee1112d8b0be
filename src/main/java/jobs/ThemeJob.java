package jobs;

import java.io.File;

import app.download2.DownloadManager;
import app.download2.EventDispatcher;
import app.download2.WeatherUtils;
import app.widget.DownloadInfo;
import app.widget.WidgetTheme;

/**
 * Background job on a downloadable widget theme. Kind 7 deletes it: the downloaded zip is removed,
 * the theme goes back to "not downloaded" (status 0) and the download listeners hear it on the main
 * thread (event 2), so the picker redraws its cell.
 */
public final class ThemeJob implements Runnable {
    public final WidgetTheme theme;
    public final int kind;

    public ThemeJob(WidgetTheme theme, int kind) {
        this.theme = theme;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            File file = new File(WeatherUtils.getDownloadPath(theme.zipName));
            if (file.exists()) {
                file.delete();
            }
            DownloadInfo info = theme.info;
            if (info != null) {
                info.status = 0;
            }
            DownloadManager.mainHandler.post(new EventDispatcher(theme.name, 2, (byte) 0));
        }
    }
}
