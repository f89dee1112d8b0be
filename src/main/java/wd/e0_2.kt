/*
 * Maps a c0_2 to the j field it has as a b0_2; other input makes the cast throw.
 */
package wd

import id.l_2
import descriptors.factory.b0_2

object e0_2 : l_2<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        val descriptor = it as c0_2
        return (descriptor as b0_2).j
    }
}
