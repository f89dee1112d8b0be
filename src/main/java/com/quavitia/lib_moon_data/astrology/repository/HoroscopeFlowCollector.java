package com.quavitia.lib_moon_data.astrology.repository;

import android.util.Log;

import com.quavitia.lib_moon_data.astrology.network.model.HoroscopeBean;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import result.HoroscopeResult;

import kotlin.Unit;

/**
 * 收集星座数据，数据有变化时更新 {@link HoroscopeRepository} 的 LiveData
 */
public final class HoroscopeFlowCollector implements FlowCollector {
    public final int type;

    /**
     * Posts state 2 with no data for a null bean, otherwise state 1 with the bean, skipping
     * repeats.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        HoroscopeBean bean = (HoroscopeBean) obj;
        Log.i("HoroscopeRepository", "requestInfo launch");
        Unit unit = Unit.INSTANCE;
        // A null bean is reported as state 2 without touching currentResult, so a later equal bean
        // still posts.
        if (bean == null) {
            HoroscopeRepository.mutableHoroscope.postValue(new HoroscopeResult(2, null));
        } else {
            Log.i("HoroscopeRepository", "changeValue..." + type);
            HoroscopeResult current = HoroscopeRepository.currentResult;
            // When there is no cached result or cached bean, the new bean is always posted.
            if (current != null) {
                HoroscopeBean currentBean = current.data;
                if (currentBean != null) {
                    String oriData = currentBean.getOriData();
                    // 数据未变化时不重复通知
                    if (oriData != null && oriData.equals(bean.getOriData())) {
                        return unit;
                    }
                }
            }
            // currentResult is updated before posting so the next emit compares against this bean.
            HoroscopeRepository.currentResult = new HoroscopeResult(1, bean);
            HoroscopeRepository.mutableHoroscope.postValue(HoroscopeRepository.currentResult);
        }

        return unit;
    }

    public HoroscopeFlowCollector(int type) {
        super();
        this.type = type;
    }
}
