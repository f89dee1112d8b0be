package logging

/**
 * Log configuration: messages below [level] are not written.
 */
class LogProxy(val level: Int)
