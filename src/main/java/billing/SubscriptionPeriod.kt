package billing

import iab.PrioritizedOffer

/**
 * The renewal period of a subscription's base plan (PricingPhaseParser.parseBillingPeriod); the
 * priority orders the plans from the shortest period to the longest, an unknown or finite one
 * first.
 */
sealed class SubscriptionPeriod(priority: Int) : PrioritizedOffer(priority)

object NoPeriod : SubscriptionPeriod(0)

object Weekly : SubscriptionPeriod(1)

object Monthly : SubscriptionPeriod(2)

object Quarterly : SubscriptionPeriod(3)

object Yearly : SubscriptionPeriod(4)
