package cardsource

/**
 * An offer card of a subscription (as opposed to a one-time purchase).
 */
interface SubscriptionOffer : CardInfo
