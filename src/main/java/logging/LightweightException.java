package logging;

public final class LightweightException extends RuntimeException {

    /**
     *  This is part of the JDK serialization mechanism.
     */
    private static final long serialVersionUID = 3875212506787802066L;

    /**
     * Returns without recording frames, so construction is cheap and the stack trace stays empty.
     */
    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }

    public LightweightException(String message) {
        super(message);
    }
}
