/*
 * Holds one summary card's type, title and content, plus its mutable source and alertId.
 */
package app.weather.smart

class SoldeNorSummary(val type: Int, val title: String, val content: String) {
    var source: String? = null
    /** For a weather alert (type 100), the key of the alert it sums up. */
    var alertId: String? = null

    /**
     * Compares only type, title and content. Two alerts with the same text but different source or
     * alertId count as equal, and so do their hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SoldeNorSummary) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + title.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "SoldeNorSummary(type=$type, title='$title', content='$content')"
    }
}
