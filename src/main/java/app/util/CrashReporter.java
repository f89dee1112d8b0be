/*
 * Reports caught errors and log messages to Firebase Crashlytics, but only while isReportEnabled
 * holds: DEBUG_ENABLED is true and PricingPhaseParser does not report reporting as disabled for
 * BaseApplication.instance. recordError records the exception on the calling thread. logMessage
 * wraps the message in an EventDispatcher and runs it on this class's own single-thread executor.
 */
package app.util;

import app.airquality.PricingPhaseParser;
import app.download2.EventDispatcher;

import com.fenvaro.weather.base.application.BaseApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Collect exception information and report crashes and error messages to Firebase
 */
public abstract class CrashReporter {
    public final static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static final boolean DEBUG_ENABLED = true;

    public static boolean isReportEnabled() {
       try{
           // Any Throwable raised by the check is printed and reporting is then treated as
           // disabled.
           return DEBUG_ENABLED && !PricingPhaseParser.isReportDisabled(BaseApplication.instance);
       }catch (Throwable e){
           e.printStackTrace();
       }
       return false;
    }

    public static void recordError(Throwable e) {
        if (isReportEnabled()) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void logMessage(String message) {
        if (message == null) {
            return;
        }

        if (isReportEnabled()) {
            Runnable reportRunnable = new EventDispatcher(message, 6, (byte) 0);
            executor.execute(reportRunnable);
        }
    }
}
