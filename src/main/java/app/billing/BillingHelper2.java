package app.billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.f0;
import com.android.billingclient.api.z_2;
import com.google.android.gms.internal.play_billing.zzb;

import app.task2.TaskScope;
import concurrency.ScopeFactory;

/**
 * Helpers around the Google Play in-app billing client.
 */
public abstract class BillingHelper2 {

    /**
     * Created once during class initialization and shared by every caller of this class.
     */
    public static final TaskScope scope;

    /**
     * Only endConnection increments endCount here; both counters are read together in its log line
     * to compare starts with ends.
     */
    public static int startCount = 0, endCount = 0;

    static {
        scope = ScopeFactory.create();
    }

    /**
     * Ends the connection of the billing client and logs how many connections were started and ended.
     */
    public static final void endConnection(com.android.billingclient.api.c_2 billingClient) {
        // Termination of connection
        billingClient.h(a0_2.c(12));
        try {
            if (billingClient.d != null) {
                f0 broadcastManager = billingClient.d;
                e0_2 receiver = broadcastManager.e;
                Context context = broadcastManager.a;
                receiver.b(context);
                broadcastManager.f.b(context);
            }

            if (billingClient.h != null) {
                z_2 serviceConnection = billingClient.h;
                // Both fields change inside one synchronized block, so code holding the same lock
                // never sees one updated without the other.
                synchronized (serviceConnection.a) {
                    serviceConnection.c = null;
                    serviceConnection.b = true;
                }
            }

            // Unbinding needs both fields set; clearing h afterwards makes a repeated call skip
            // this block.
            if (billingClient.h != null && billingClient.g != null) {
                zzb.zzj("BillingClient", "Unbinding from service.");
                billingClient.e.unbindService(billingClient.h);
                billingClient.h = null;
            }

            billingClient.g = null;

            if (billingClient.v != null) {
                billingClient.v.shutdownNow();
                billingClient.v = null;
            }
        } catch (Exception e) {
            // Teardown failures are logged and not rethrown, so the counter and log line below
            // still run.
            zzb.zzl("BillingClient", "There was an exception while ending connection!", e);
        } finally {
            // Runs whether or not teardown threw, so the client always ends with a set to 3.
            billingClient.a = 3;
        }
        endCount++;
        Log.d("AcmeIabApi", "endConnection:start=" + startCount + ",end=" + endCount);
    }

    public static final void logResponse(String method, com.android.billingclient.api.i_2 response) {
        if (response != null) {
            Log.d("AcmeIabApi", method + ":responseCode=" + response.a + ",debugMessage=" + response.b);
        }
    }
}
