package app.trackers

/**
 * Holds the current state of one device condition (network, battery, storage ...); DispatchTask
 * kind 10 hands it to each listening constraint.
 */
class ConstraintTracker {
    @Volatile
    @JvmField
    var currentState: Any? = null
}
