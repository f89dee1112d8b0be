package infopage;

/**
 * Where a volcano or earthquake detail goes once loaded: the volcano info page in {@link #page}
 * (kind 4).
 */
public final class VolcanoInfoCallback {
    public final Object page;
    public final int kind;

    public VolcanoInfoCallback(Object page, int kind) {
        this.page = page;
        this.kind = kind;
    }
}
