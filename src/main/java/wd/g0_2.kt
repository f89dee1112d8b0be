/*
 * Holds a list of c0_2 entries and finds those whose j field, read through b0_2, equals a given
 * c_2. a reports whether no entry matches. b returns the matches in a new list, and c appends them
 * to the caller's list.
 */
package wd

import id.l_2
import ue.c_2
import descriptors.factory.b0_2

class g0_2(val a: ArrayList<c0_2>) : h0_2 {
    /**
     * True when the list is empty or no entry matches, and false on the first match.
     */
    override fun a(fqName: c_2): Boolean {
        val isEmpty = a.isEmpty()
        var isMissing = true
        if (!isEmpty) {
            for (descriptor in a) {
                if ((descriptor as b0_2).j == fqName) {
                    isMissing = false
                    break
                }
            }
        }
        return isMissing
    }

    /**
     * Keeps list order and every duplicate match; the result is a new list, so a is not changed.
     */
    override fun b(fqName: c_2): List<c0_2> {
        val fragments = ArrayList<c0_2>()
        for (fragment in a) {
            if ((fragment as b0_2).j == fqName) {
                fragments.add(fragment)
            }
        }
        return fragments
    }

    /**
     * Appends rather than replaces, so anything already in list stays ahead of the matches.
     */
    override fun c(fqName: c_2, list: ArrayList<c0_2>) {
        for (fragment in a) {
            if ((fragment as b0_2).j == fqName) {
                list.add(fragment)
            }
        }
    }

    /**
     * Passes the list through e0_2, which reads each entry's j, and through f0 in mode 0 with
     * fqName.
     */
    override fun k(fqName: c_2, nameFilter: l_2<Any?, Any?>): Collection<Any> {
        return tf.m_2.L(
            tf.m_2.D(
                tf.m_2.J(kotlin.collections.l_2.H(a), e0_2),
                f0(fqName, 0)
            )
        )
    }
}
