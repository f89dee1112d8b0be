package ads.frequency

/**
 * The growing-gap frequency cap of full-screen ads: an ad is due when [counter] reaches a multiple
 * of [interval]; each ad shown raises the interval by one. While [locked], no cross-promotion is
 * shown in place of an ad.
 */
class AdFrequency(@JvmField var interval: Int) {
    @JvmField
    var counter = 0

    @JvmField
    var locked = false

    /** The counter value at which a cross-promotion is due: the call just before the next ad. */
    fun nextInterval(): Int = maxOf(interval - 1, 1)
}
