package androidx.work.impl.constraints

/** The constraints are met. */
class a_2 private constructor() : c_2() {
    companion object {
        @JvmField
        val a = a_2()
    }
}
