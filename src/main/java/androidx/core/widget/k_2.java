package androidx.core.widget;

/**
 * Told by MyNestScrollView on every scroll change, with the scroll view itself.
 */
public interface k_2 {
    void C(NestedScrollView v);
}
