package androidx.work.impl.constraints

/** The constraints are not met; reason is the stop reason. */
class b_2(@JvmField val reason: Int) : c_2()
