/*
 * Lifecycle observer that posts a "regular update" notification on resume when an hour or more has
 * passed, or the hour of day has changed, since the last resume. It then schedules updateTask on a
 * Handler for the next full hour. On destroy, any pending run of that task is removed.
 */
package app.videobg;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.fenvaro.weather.utils.WeatherDataUtil;
import weather.tasks.MultiTaskRunnable;

import java.util.Calendar;

public final class RegularUpdater implements LifecycleObserver {
    
    public long lastUpdateTime = 0;
    
    public int lastHour = 0;
    
    public final Handler handler = new Handler();
    
    public final MultiTaskRunnable updateTask = new MultiTaskRunnable(this, 3);
    
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        handler.removeCallbacks(updateTask);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        long now = System.currentTimeMillis();
        
        // While lastUpdateTime is still 0, as on the first resume, this branch is skipped.
        if (Math.abs(now - lastUpdateTime) >= 3600000 && lastUpdateTime != 0) {
            WeatherDataUtil.postNotification("regular update");
        } else {
            // Calendar field 11 is HOUR_OF_DAY, which runs from 0 to 23.
            int currentHour = Calendar.getInstance().get(11);
            int lastHour = this.lastHour;
            
            // A stored hour of 0 counts as unset, so the first resume posts nothing, and neither
            // does a resume that follows one made during hour 0.
            if (currentHour != lastHour && lastHour != 0) {
                WeatherDataUtil.postNotification("regular update");
            }
            
            this.lastHour = currentHour;
        }
        
        this.lastUpdateTime = now;
        
        // Seconds left until the next full hour.
        long nextHourMs = 3600 - now / 1000 % 3600;
        Handler handler = this.handler;
        MultiTaskRunnable task = this.updateTask;
        
        // Removing the task before posting it keeps at most one scheduled update.
        handler.removeCallbacks(task);
        // For example, now = 5,400,000 ms gives 5400 s. 5400 % 3600 = 1800, so the task is posted
        // with a delay of 1,800,000 ms.
        handler.postDelayed(task, nextHourMs * 1000);
    }
}
