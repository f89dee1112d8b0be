/*
 * Keeps a and b1 as b, and sets c from storageManager.b on an rd.c_2 built from this and 5.
 */
package wd

import id.l_2

class m0_2(
    val a: zd.b_2,
    storageManager: if_.o_2,
    b1: l_2<Any?, Any?>
) {
    val b: Any = b1
    val c = (storageManager as if_.l_2).b(rd.c_2(this, 5))

    companion object {
        @JvmField
        val d = o0_2(5)
    }
}
