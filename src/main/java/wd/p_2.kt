package wd

import id.l_2
import ue.b_2

/**
 * Maps a b_2 to the result of its f(); any other input makes the cast throw.
 */
object p_2 : l_2<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        val classId = it as b_2
        return classId.f()
    }
}
