package fenvaro.iab.lib.vip;

import java.util.Comparator;

import app.airquality.TypedItem;

import cardsource.SubscriptionOffer;

/**
 * Orders offers by their product's sortOrder.
 */
public final class ProductInfoComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        SubscriptionOffer first = (SubscriptionOffer) obj;
        SubscriptionOffer second = (SubscriptionOffer) obj2;
        return TypedItem.compare(first.product.sortOrder, second.product.sortOrder);
    }
}
