package app.constellation;

import androidx.appcompat.app.AppCompatActivity;

import com.quavitia.lib_moon_data.common.LibMoonDataStoreKtKt;
import com.quavitia.lib_moon_data.common.PreferenceKeys;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

import quavitia.moon.common_ui.horoscope.select.ConstellationSelectOrSettingActivity;

/**
 * Coroutine body started by {@link ConstellationHelper#launchLoad}: follows the exclusive sign that
 * the sign picker stores in the moon data store and publishes its {@link ConstellationInfo} through
 * {@link ConstellationHelper#liveData} (null while no sign was chosen). It runs on the activity's
 * lifecycle scope (main thread) until that scope ends.
 */
public final class ConstellationLoadTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AppCompatActivity activity;

    public ConstellationLoadTask(AppCompatActivity activity, Continuation<? super Unit> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ConstellationHelper.initConstellations();
        FlowCollector<Object> collector = (type, emitContinuation) -> {
            ConstellationInfo chosen = null;
            for (ConstellationInfo info : ConstellationHelper.constellations) {
                if (type instanceof Integer && info.type == (Integer) type) {
                    chosen = info;
                }
            }
            ConstellationHelper.liveData.setValue(chosen);
            return Unit.INSTANCE;
        };
        // The store's flow never ends: collecting suspends this body and hands it the continuation.
        return LibMoonDataStoreKtKt.getLibMoonDataStore2(activity, PreferenceKeys.exclusiveConstellationTypeKey,
                ConstellationSelectOrSettingActivity.DEFAULT_VALUE).collect(collector, continuation);
    }
}
