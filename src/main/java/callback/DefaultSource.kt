package callback

/**
 * The default data source of the smart reminders, of the given kind.
 */
class DefaultSource(val kind: Int)
