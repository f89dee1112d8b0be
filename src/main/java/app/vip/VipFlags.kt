package app.vip

/** App-wide VIP switches. */
object VipFlags {
    /** Whether the VIP page may open by itself (at launch) rather than only on a tap. */
    @JvmField
    var autoShow = false
}
