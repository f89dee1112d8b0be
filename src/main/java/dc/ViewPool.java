/*
 * Keeps a stock of views inflated from one layout, so callers can take one without inflating it
 * themselves. acquire blocks until a view is present and asks for a refill of one when it takes
 * the last. fill inflates directly off the main thread and on the main thread hands the request to
 * a WeatherTask run by AppState.weatherCache. The second constructor stores unrelated flow
 * settings in the same fields, so acquire and fill work only on instances built by the layout
 * constructor, as their casts fail otherwise.
 */
package dc;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.weather.WeatherApplication;

import java.util.ArrayList;

import app.weather.tasks.WeatherTask;
import app.base.resources.AppState;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public final class ViewPool{
    // Depending on the constructor, the fields hold either a view pool or a flow with its channel settings.
    public final Object pool;
    public final int layoutId;

    public final Object parent;
    public final Object inflater;

    public ViewPool(int layoutId, int preCount, ViewGroup viewParent) {
        this.pool = new ArrayList<View>();
        this.layoutId = layoutId;
        this.parent = viewParent;
        this.inflater = LayoutInflater.from(viewParent.getContext());
        // preCount below 1 is raised to 1, e.g. 0 still fills one view.
        this.fill(preCount < 1 ? 1 : preCount);
    }

    public Object acquire() {
        WeatherApplication application = AppState.application;
        ArrayList<View> pool = (ArrayList<View>) this.pool;
        synchronized (pool) {
            // wait releases the pool lock until fill adds a view and calls notify.
            while (pool.isEmpty()) {
                try {
                    ((Object)pool).wait();
                } catch (InterruptedException ignored) {
                    break;
                }
            }

            View result = pool.remove(pool.size() - 1);
            // Taking the last view asks for one more; on a worker thread that view is inflated
            // before returning, while the lock is still held.
            if (pool.isEmpty()) {
                this.fill(1);
            }

            return result;
        }
    }

    public void fill(int num) {
        WeatherApplication application = AppState.application;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // From the main thread nothing is inflated here; the count and this pool are passed to
            // a WeatherTask instead.
            AppState.weatherCache.runTask(new WeatherTask(num, 4, this));
        } else {
            for(int i = 0; i < num; ++i) {
                // attachToRoot false gives the view the parent's layout params without adding it
                // to the parent.
                View createView = ((LayoutInflater)this.inflater).inflate(this.layoutId, (ViewGroup)this.parent,false);
                ArrayList<View> pool = (ArrayList<View>) this.pool;
                synchronized (pool) {
                    // Each view is added under the lock and wakes one waiting acquire.
                    pool.add(createView);
                    ((Object)pool).notify();
                }
            }
        }
    }

    public ViewPool(int capacity, CoroutineContext context, BufferOverflow onBufferOverflow, kotlinx.coroutines.flow.Flow flow) {
        this.pool = flow;
        this.layoutId = capacity;
        this.parent = onBufferOverflow;
        this.inflater = context;
    }
}
