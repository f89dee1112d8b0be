/*
 * Orders offers by ascending priority. compareTo is final, so sorting always puts lower priority
 * values first.
 */
package iab

abstract class PrioritizedOffer(@JvmField val priority: Int) : Comparable<PrioritizedOffer> {

    final override fun compareTo(other: PrioritizedOffer): Int {
        val o = other
        return priority.compareTo(o.priority)
    }
}
