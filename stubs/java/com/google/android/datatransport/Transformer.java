// Stand-in for com.google.android.datatransport.Transformer (transport-api, not on the class path).
package com.google.android.datatransport;

/** Turns a value into the payload an event carries. */
public interface Transformer<T, U> {
    U apply(T input);
}
