package app.config2;

import handles.Handles;

import app.lifecycle.ActivityTracker;

import shared.SharedHandle;

/**
 * Holds process-wide mutable and shared state; the counter is public and unsynchronized.
 */
public abstract class AppConstants {

    public static int counter = 0;

    public static final SharedHandle helper = Handles.newHandle();

    public static final ActivityTracker defaultConfig = new ActivityTracker(1);
}
