package com.fenvaro.weather;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.AcquiringConfiguration;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the app's own kotlin.collections classes (y_2, and b0_2, the smart reminders' time text, which
 * calls y_2) loaded in the sandbox (see AcquiringConfiguration).
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new AcquiringConfiguration(super.createClassLoaderConfig(method),
                new HashSet<>(Arrays.asList("kotlin.collections.y_2", "kotlin.collections.b0_2")));
    }
}
