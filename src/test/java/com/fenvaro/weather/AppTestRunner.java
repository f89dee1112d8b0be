package com.fenvaro.weather;

import java.util.Collections;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.AcquiringConfiguration;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric, with the app's kotlin.collections.y_2 loaded in the sandbox (see AcquiringConfiguration). */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new AcquiringConfiguration(super.createClassLoaderConfig(method),
                Collections.singleton("kotlin.collections.y_2"));
    }
}
