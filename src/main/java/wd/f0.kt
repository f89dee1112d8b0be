/*
 * A one-argument predicate whose mode c picks the test. In mode 0, the input must be a c_2, and it
 * passes when d() is false and e() equals d. In any other mode, it returns H(d) on a g_2.
 */
package wd

import id.l_2
import ue.c_2
import xd.g_2

class f0(val d: c_2, val c: Int) : l_2<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when (c) {
            0 -> {
                val classId = it as c_2
                return !classId.d() && classId.e() == d
            }
            else -> {
                val member = it as g_2
                return member.H(d)
            }
        }
    }
}
