/*
 * Keeps one process-wide horoscope request running at a time through static fields. requestInfo
 * records the requested type, cancels the previous job and launches a new collection on the IO
 * dispatcher inside the owner's lifecycle scope. The LiveData is first reset to an empty result
 * when the type changes or no result is held, so observers don't keep seeing another type's data.
 */
package com.quavitia.lib_moon_data.astrology.repository;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.CancellationException;

import app.constellation.ConstellationHelper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import result.HoroscopeResult;

/**
 * 用这个静态类对外提供LiveData，以便UI展示与操作
 */
public abstract class HoroscopeRepository {
    public static Job requestHandle;
    public static HoroscopeResult currentResult;
    public static final MutableLiveData mutableHoroscope = new MutableLiveData<>();
    public static final MutableLiveData horoscope = HoroscopeRepository.mutableHoroscope;
    /**
     * -1 means no type has been requested yet, and requestInfo treats it as a change of type.
     */
    public static int currentType = -1;

    public static void requestInfo(LifecycleOwner owner, int type) {
        Log.i("HoroscopeRepository", "requestInfo = ".concat(ConstellationHelper.getConstellationName(type)));
        int previousType = currentType;
        if (previousType == -1 || currentResult == null || previousType != type) {
            // postValue hands the reset to the main thread from whichever thread calls this; the
            // empty result is built from 0 and null.
            mutableHoroscope.postValue(new HoroscopeResult(0, null));
            currentResult = null;
        }

        currentType = type;
        // Cancelling first keeps an older request from running alongside the new one; the job also
        // ends when the owner's lifecycle scope is destroyed.
        if (requestHandle != null) {
            requestHandle.cancel((CancellationException) null);
        }
        requestHandle = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new HoroscopeCollector(type).collect(continuation));
    }
}
