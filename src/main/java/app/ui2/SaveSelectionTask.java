package app.ui2;

import androidx.datastore.preferences.core.Preferences;

import com.quavitia.lib_moon_data.common.MoonParseDataStore;
import com.quavitia.lib_moon_data.common.PreferenceKeys;

import app.constellation.ConstellationInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import quavitia.moon.common_ui.horoscope.select.ConstellationSelectOrSettingActivity;

/**
 * Coroutine body started when the user confirms a new exclusive sign on the sign picker
 * (app.ui2.ActionClickListener): stores the sign's type under the exclusive-sign key of the moon
 * data store. It runs on the activity's lifecycle scope.
 */
public final class SaveSelectionTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ConstellationSelectOrSettingActivity activity;
    public final ConstellationInfo info;

    public SaveSelectionTask(ConstellationSelectOrSettingActivity activity, ConstellationInfo info, Continuation<?> continuation) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return MoonParseDataStore.INSTANCE.setValue(activity, (Preferences.Key<Object>) (Preferences.Key<?>) PreferenceKeys.exclusiveConstellationTypeKey, info.type, (Continuation<? super Boolean>) (Continuation<?>) continuation);
    }
}
