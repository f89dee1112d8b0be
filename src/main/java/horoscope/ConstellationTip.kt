package horoscope

/**
 * The horoscope card of the tips carousel: the constellation it is for, its icon, and the title
 * and text shown on the card.
 */
class ConstellationTip(
    val constellationType: Int,
    val iconRes: Int,
    val title: String,
    val description: String,
)
