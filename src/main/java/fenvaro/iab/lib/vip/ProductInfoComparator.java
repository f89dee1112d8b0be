package fenvaro.iab.lib.vip;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import iab.SubscriptionOffer;

/**
 * Orders subscription offers by the period of their first pricing phase, shortest first.
 */
public final class ProductInfoComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        SubscriptionOffer first = (SubscriptionOffer) obj;
        SubscriptionOffer second = (SubscriptionOffer) obj2;
        return ComparisonsKt.compareValues(first.primaryPhase, second.primaryPhase);
    }
}
