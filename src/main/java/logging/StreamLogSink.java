/*
 * Writes each log line to a target object, either a PrintStream or a PrintWriter, chosen by the
 * kind value given at construction.
 */
package logging;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class StreamLogSink extends LogSink {

    // kind 0 writes to a PrintStream, any other kind to a PrintWriter
    public final int kind;
    /**
     * The target is cast on every log call, so a target that does not match kind fails with
     * ClassCastException at logging time, not at construction.
     */
    public final Object target;

    public StreamLogSink(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void log(String logMessage) {
        switch (kind){
            case 0:
                ((PrintStream)target).println(logMessage);
                break;
            default:
                ((PrintWriter)target).println(logMessage);
        }
    }
}
