/*
 * Pairs a value with an int tag, both fixed at construction.
 */
package app.map;

public final class ResponseCallback {

    public final int tag;
    public final Object value;

    public ResponseCallback(Object value, int tag) {
        this.tag = tag;
        this.value = value;
    }

    private final void release() {
    }
}
