// Stand-in for Google Play Billing (com.android.billingclient:billing), whose graph does not resolve with our AndroidX: the store answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A store that connects and lists every product asked for at a plain price, but holds no purchases
 * and can't start a purchase flow, so the user stays unpaid. Only a test may give it purchases
 * ({@link #setTestPurchases}).
 */
public abstract class BillingClient {
    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();

    /** For tests only: the purchases of {@code productType} the store answers from now on. */
    public static synchronized void setTestPurchases(String productType, List<Purchase> purchases) {
        // setTestPurchases does not exist in the public BillingClient; here it is the only way to
        // make the store report purchases.
        testPurchases.put(productType, new ArrayList<>(purchases));
    }

    static synchronized List<Purchase> purchasesOf(String productType) {
        List<Purchase> purchases = testPurchases.get(productType);
        return purchases == null ? Collections.<Purchase>emptyList() : new ArrayList<>(purchases);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A no-op here, and build() accepts a missing listener. The library's build() throws
         * unless pending purchases are enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new StandInClient(listener);
        }
    }

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int FEATURE_NOT_SUPPORTED = -2;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final class StandInClient extends BillingClient {
        private final PurchasesUpdatedListener listener;
        private boolean ready;

        StandInClient(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        private static BillingResult result(int code, String message) {
            return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            // Reports OK at once, on the caller's thread, with no service connection. The library
            // binds to the Play Store and calls back later.
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        }

        @Override
        public void endConnection() {
            ready = false;
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
            List<ProductDetails> products = new ArrayList<>();
            // Every product asked for is returned, whatever its id, unlike the library, which
            // returns only products the store knows.
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                products.add(productOf(product.getProductId(), product.getProductType()));
            }
            listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), products);
        }

        /**
         * A subscription with a monthly (¥300) and a yearly (¥2,400) base plan, or a one-time product at ¥3,000;
         * the product's name is its id.
         */
        private static ProductDetails productOf(String id, String type) {
            if (ProductType.SUBS.equals(type)) {
                List<ProductDetails.SubscriptionOfferDetails> plans = new ArrayList<>();
                plans.add(plan(id, "monthly", "\u00a5300", 300_000_000L, "P1M"));
                plans.add(plan(id, "yearly", "\u00a52,400", 2_400_000_000L, "P1Y"));
                return new ProductDetails(id, type, id + " (Weather)", id, "", null, plans);
            }
            return new ProductDetails(id, type, id + " (Weather)", id, "",
                    new ProductDetails.OneTimePurchaseOfferDetails("\u00a53,000", 3_000_000_000L, "JPY"), null);
        }

        private static ProductDetails.SubscriptionOfferDetails plan(String id, String basePlan, String price, long micros,
                String period) {
            ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(price, micros, "JPY", period, 0, 1);
            return new ProductDetails.SubscriptionOfferDetails(basePlan, null, id + "-" + basePlan + "-token",
                    new ProductDetails.PricingPhases(Collections.singletonList(phase)), Collections.<String>emptyList());
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchasesOf(params.getProductType()));
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            // Always OK, whatever the token, even for a purchase the store never reported.
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            // as the library does when the flow can't start: the result goes to the purchases listener too
            BillingResult unavailable = result(BillingResponseCode.BILLING_UNAVAILABLE, "No store on this device");
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(unavailable, null));
            }
            return unavailable;
        }
    }
}
