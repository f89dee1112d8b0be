package app.futures

/** The value of a cancelled SettableResult; wasInterrupted tells whether the run was interrupted. */
class CancellationMarker(@JvmField val wasInterrupted: Boolean)
