package kotlin.support

class ULong(val value: Long) : Comparable<ULong> {
    // flipping the sign bit turns the unsigned order into the signed one
    override infix fun compareTo(other: ULong): Int =
        (value xor Long.MIN_VALUE).compareTo(other.value xor Long.MIN_VALUE)
    override fun equals(other: Any?): Boolean = other is ULong && this.value == other.value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = toUnsignedString(value)
    companion object {
        fun toUnsignedString(low: Long): String = if (low >= 0) low.toString(10) else {
            // unsigned division by 10: halve first so the dividend fits a signed long
            var quotient = ((low ushr 1) / 10L shl 1)
            // The product wraps like the unsigned value, leaving a remainder from 0 to 19.
            var rem = (low - quotient * 10)
            // For -1, the quotient is 1844674407370955160 with rem 15, corrected to 161 and 5,
            // which prints 18446744073709551615.
            if (rem >= 10L) {
                rem -= 10L
                quotient += 1
            }
            quotient.toString(10) + rem.toString(10)
        }
    }
}
