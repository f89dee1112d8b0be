package gift

/**
 * One app of the cross-promotion list: its id, store package and download link, its name, icon
 * and description (or the key of a bundled description), and up to three banner images.
 */
class GiftApp {
    @JvmField
    var id: String? = null
    @JvmField
    var packageName: String? = null
    @JvmField
    var downloadUrl: String? = null
    @JvmField
    var title: String? = null
    @JvmField
    var icon: String? = null
    @JvmField
    var desc: String? = null
    @JvmField
    var descKey: String? = null
    @JvmField
    var banner: String? = null
    @JvmField
    var bannerAlt: String? = null
    @JvmField
    var bannerExtra: String? = null
}
