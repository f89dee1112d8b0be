/*
 * Packs several unrelated deferred actions into one Runnable, chosen by the kind number and
 * applied to two untyped objects, payload and target. Each case casts those objects to the types
 * it expects, so callers must pair each kind with matching arguments or run throws
 * ClassCastException. The kinds cover building a typhoon alert text for a callback, resuming a
 * coroutine continuation, recreation bookkeeping, stopping an activity by reflection, and drawing
 * a typhoon on a map. Any kind outside 0 to 5 takes the map-drawing path.
 */
package app.util;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.impl.model.w_2;

import app.widget.task.AdRequestCallback;
import app.weather.model.CityData;
import com.fenvaro.common.component.widgets.typhoon.TyphoonViewMap;
import com.fenvaro.jpweatherinfo.typhoon.info.TcCallBackResult;
import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.application.BaseApplication;
import com.google.android.gms.maps.GoogleMap;

import java.lang.reflect.Method;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

import recreate.ActivityStopper;
import recreate.RecreationCallbacks;

import kotlin.support.UnitObject;

import typhoon.view.TyphoonMapReadyCallback;

public final class PostResultRunnable implements Runnable {
	
	public final int kind;
	public final Object payload;
	public final Object target;

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				
				w_2 param = (w_2) this.payload;
				String s = null;
				CityData city = (CityData) param.f;
				AdRequestCallback callback = (AdRequestCallback) param.d;
				
				TcCallBackResult obj = (TcCallBackResult) this.target;
				try {
					String windSpeed = obj.windSpeed;
					if (windSpeed != null) {
						int wind = Integer.parseInt(windSpeed);
						// Wind speed is parsed as a whole number and scaled by 1.85101, so "10"
						// becomes 18.5101 before formatting.
						double speed = wind * 1.85101;
						
						// The label chosen depends only on the sign of the city's longitude.
						String city_cn = city.longitude < 0 ? BaseApplication.getResourceString(R.string.co_wind_level_12) : BaseApplication.getResourceString(R.string.Wech_typhoon);
						String prefix = city_cn + BaseApplication.getResourceString(R.string.Accu_Alert);
						// Any failure while building the text, such as a wind speed or pressure
						// that won't parse, is printed and leaves s null.
						String content = prefix + " " + (TextUtils.isEmpty(obj.name) ? obj.intensity : obj.name) + ", " + BaseApplication.getResourceString(R.string.co_wind_speed) + ":" + WeatherUtils.formatWindSpeed(speed) + ", " +
								BaseApplication.getResourceString(R.string.co_wind_direction) + ":" + obj.moveDirection + ", " + BaseApplication.getResourceString(R.string.co_pressure) + ":" + WeatherUtils.formatPressure(Double.parseDouble(obj.pressure)) + ", "
								+ BaseApplication.getResourceString(R.string.co_moon_Distance) + ": " + WeatherUtils.formatDistance(obj.distance);
						s = content;
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
				
				// The callback is always called, with null when the wind speed is missing or the
				// text could not be built.
				callback.onRadarUrlChanged(s);
				return;
			case 1:
				
				// Resumes the continuation with Unit on the given dispatcher without dispatching
				// again; kind 5 does the same with payload and target swapped.
				kotlin.Unit unit = kotlin.Unit.INSTANCE;
				((CancellableContinuation) this.payload).resumeUndispatched((CoroutineDispatcher) this.target, unit);
				return;
			case 2:
				
				((RecreationCallbacks) this.target).recreatingToken = this.payload;
				return;
			// Unregisters the callbacks from the application so they receive no further lifecycle
			// events.
			case 3:
				
				((Application) this.target).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.payload);
				return;
			case 4:
				Object activity = this.payload;
				Object activity2 = this.target;
				try {
					// Uses the stop method that also takes a reason string when it exists,
					// otherwise the one without it. In both, target is the receiver and payload is
					// the first argument.
					Method stopMethod = ActivityStopper.stopMethodWithReason;
					if (stopMethod != null) {
						stopMethod.invoke(activity2, activity, false, "AppCompat recreation");
					} else {
						ActivityStopper.stopMethod.invoke(activity2, activity, false);
					}
					
					return;
				} catch (RuntimeException e) {
					// Only an exception of exactly RuntimeException whose message starts with
					// "Unable to stop" is rethrown; any other runtime exception falls through to
					// the return, and other throwables are logged.
					if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
						throw e;
					}
				} catch (Throwable t) {
					Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
					return;
				}
				
				return;
			case 5:
				
				((CancellableContinuation) this.target).resumeUndispatched((CoroutineDispatcher) this.payload, kotlin.Unit.INSTANCE);
				return;
			default:
				
				TyphoonMapReadyCallback readyCallback = (TyphoonMapReadyCallback) this.payload;
				// Skips drawing once the typhoon map has been released; a failure while drawing is
				// only printed.
				if (!readyCallback.typhoonViewMap.released) {
					try {
						TyphoonViewMap.drawOnMap(readyCallback.typhoonViewMap, (GoogleMap) this.target, readyCallback.city);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
		}
	}

	public PostResultRunnable(int kind, Object payload, Object target) {
		this.kind = kind;
		this.payload = payload;
		this.target = target;
	}
	
	// Note the argument order: the target comes before the kind here.
	public PostResultRunnable(Object target, int plane, Object pageNum, boolean flag) {
		this.kind = plane;
		this.target = target;
		this.payload = pageNum;
	}
	
}
