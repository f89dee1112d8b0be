/*
 * A Flow that reads one preferences key from an upstream flow: each collect wraps the downstream
 * collector in a NotNullValueCollector holding the key and a default value, then collects the
 * upstream through it. Upstream, key and default are fixed at construction, so every collection
 * reuses them.
 */
package com.quavitia.lib_moon_data.common;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;

public final class KeyedValueFlow implements Flow {
    public final Flow upstream;
    public final Preferences.Key key;
    public final Object defaultValue;

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object defaultValue = this.defaultValue;
        Preferences.Key key = this.key;
        NotNullValueCollector valueCollector = new NotNullValueCollector(collector, key, defaultValue);
        Object result = upstream.collect(valueCollector, continuation);
        // Returning the suspension marker unchanged lets the caller's coroutine resume later; any
        // other result means upstream collection completed, reported as Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }

        return Unit.INSTANCE;
    }

    public KeyedValueFlow(Flow upstream, Preferences.Key key, Object defaultValue) {
        super();
        this.upstream = upstream;
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
