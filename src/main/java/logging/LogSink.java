/*
 * Abstract log destination; each subclass decides where a message string is written.
 */
package logging;

public abstract class LogSink {
    public abstract void log(String logMessage);
}
