/*
 * Version packed into one Int, a byte per part: 2.0.21 gives (2 shl 16) + 21 = 131093; any part
 * outside 0..255 throws IllegalArgumentException.
 */
package kotlin.support

class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {
    val code: Int

    init {
        var error = 0
        if (major !in 0..0xFF) error = error.or(1)
        if (minor !in 0..0xFF) error = error.or(2)
        if (patch !in 0..0xFF) error = error.or(4)
        require(error == 0) { "Version components are out of range: $major.$minor.$patch" }

        this.code = (major shl 16) + (minor shl 8) + patch
    }

    /**
     * Codes stay below 2^24, so the subtraction cannot overflow and its sign gives the order.
     */
    override operator fun compareTo(other: Version): Int = this.code - other.code

    override fun equals(other: Any?): Boolean = ((other as? Version)?.code == this.code)

    override fun hashCode(): Int = code

    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        val CURRENT = Version(2, 0, 21)
    }
}
