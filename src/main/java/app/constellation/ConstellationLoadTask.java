package app.constellation;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body started by {@link ConstellationHelper#launchLoad}: makes sure the twelve signs are
 * loaded and publishes the list through {@link ConstellationHelper#liveData}. It runs on the
 * activity's lifecycle scope (main thread) and never suspends.
 */
public final class ConstellationLoadTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AppCompatActivity activity;

    public ConstellationLoadTask(AppCompatActivity activity, Continuation<? super Unit> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ConstellationHelper.initConstellations();
        ConstellationHelper.liveData.setValue(ConstellationHelper.constellations);
        return Unit.INSTANCE;
    }
}
