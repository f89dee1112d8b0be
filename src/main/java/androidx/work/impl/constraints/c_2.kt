package androidx.work.impl.constraints

/** Whether a work's constraints hold: a_2 (met) or b_2 (not met, with the stop reason). */
sealed class c_2
