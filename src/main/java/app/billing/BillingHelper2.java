package app.billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Helpers around the Google Play in-app billing client.
 */
public abstract class BillingHelper2 {

    /**
     * Created once during class initialization and shared by every caller of this class.
     */
    public static final CoroutineScope scope;

    /**
     * Only endConnection increments endCount here; both counters are read together in its log line
     * to compare starts with ends.
     */
    public static int startCount = 0, endCount = 0;

    static {
        scope = CoroutineScopeKt.MainScope();
    }

    /**
     * Ends the connection of the billing client and logs how many connections were started and ended.
     */
    public static final void endConnection(BillingClient billingClient) {
        // Termination of connection
        try {
            billingClient.endConnection();
        } catch (Exception e) {
            // Teardown failures are logged and not rethrown, so the counter and log line below
            // still run.
            Log.w("BillingClient", "There was an exception while ending connection!", e);
        }
        endCount++;
        Log.d("AcmeIabApi", "endConnection:start=" + startCount + ",end=" + endCount);
    }

    public static final void logResponse(String method, BillingResult response) {
        if (response != null) {
            Log.d("AcmeIabApi", method + ":responseCode=" + response.getResponseCode() + ",debugMessage=" + response.getDebugMessage());
        }
    }
}
