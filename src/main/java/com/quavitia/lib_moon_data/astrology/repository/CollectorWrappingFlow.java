/*
 * Adds one mapping stage between an upstream flow and whoever collects it, and carries an integer
 * type into that stage; only the upstream and the type are stored, so each collect call builds a
 * new mapper.
 */
package com.quavitia.lib_moon_data.astrology.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

/**
 * 用 {@link HoroscopeInfoMapper} 包装下游收集器后收集上游数据
 */
public final class CollectorWrappingFlow implements Flow {
    public final Flow upstream;
    public final int type;

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        HoroscopeInfoMapper mapper = new HoroscopeInfoMapper(collector, type);
        Object result = this.upstream.collect(mapper, continuation);
        // A suspended upstream collection must return the COROUTINE_SUSPENDED marker unchanged so
        // the coroutine can resume later; any other result means collection finished, which is
        // reported as Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }

        return Unit.INSTANCE;
    }

    public CollectorWrappingFlow(Flow upstream, int type) {
        super();
        this.upstream = upstream;
        this.type = type;
    }
}
