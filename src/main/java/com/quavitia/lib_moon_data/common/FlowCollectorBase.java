/*
 * Abstract FlowCollector base that adds no behaviour of its own.
 */
package com.quavitia.lib_moon_data.common;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class FlowCollectorBase implements FlowCollector {
    public FlowCollectorBase() {
        super();
    }
}
