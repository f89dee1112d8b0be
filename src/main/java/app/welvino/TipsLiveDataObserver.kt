/*
 * Keeps the tips view's alert list in step with a LiveData of alert summaries. The emitted value
 * only decides between clearing and rebuilding. The list itself is rebuilt from SoldeNorHelper for
 * the view's city and capped at alertInfoCount. refreshTips runs only when the shown list actually
 * changes.
 */
package app.welvino

import androidx.lifecycle.Observer

import app.weather.smart.SoldeNorSummary

import com.quavitia.weather.smart.view.tips.ComprehensiveTipsBaseView

import weather.alert.SoldeNorHelper

class TipsLiveDataObserver(private val tipsView: ComprehensiveTipsBaseView) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Any non-null value that is not a SoldeNorSummary throws here.
        val state = value as SoldeNorSummary?
        when (state) {
            // Clears and refreshes only if alerts were showing, so repeated nulls cause no redraw.
            null -> {
                // 没有告警信息；若已有数据则清空
                if (tipsView.alertInfos.isNotEmpty()) {
                    tipsView.alertInfos.clear()
                    tipsView.refreshTips()
                }
            }

            else -> {
                // 有数据若不存在缓存则开始加载；若存在缓存且有新数据则根据情况决定是否需要更新ui
                val cityData = tipsView.mWeatherData ?: return

                // mWeatherData is non-null here, because the line above returns when it is null.
                val list = SoldeNorHelper.getOrCreateState(cityData)
                    .buildSummaries(tipsView.mWeatherData!!.cityData.cityId)
                if (list.isNullOrEmpty()) {
                    if (tipsView.alertInfos.isNotEmpty()) {
                        tipsView.alertInfos.clear()
                        tipsView.refreshTips()
                    }
                } else if (tipsView.alertInfos.isEmpty()) {
                    // Example: with alertInfoCount 2 and five summaries, only the first two are
                    // added.
                    for (item in list) {
                        if (tipsView.alertInfos.size < tipsView.alertInfoCount) {
                            tipsView.alertInfos.add(item)
                        }
                    }
                    tipsView.refreshTips()
                } else {
                    val newList: List<SoldeNorSummary> = if (list.size > tipsView.alertInfoCount) {
                        list.subList(0, tipsView.alertInfoCount)
                    } else {
                        list
                    }
                    // 新数据与原数据完全一致时不刷新列表
                    if (newList.size == tipsView.alertInfos.size &&
                        newList.indices.all { index ->
                            "${tipsView.alertInfos[index].title} : ${tipsView.alertInfos[index].content}" == "${newList[index].title} : ${newList[index].content}"
                        }
                    ) {
                        // Entries match when their titles and contents are equal in order. In that
                        // case the list is kept and only launchLoadJob runs.
                        tipsView.launchLoadJob()
                        return
                    }
                    // Any difference in size or text replaces the whole list.
                    tipsView.alertInfos.clear()
                    tipsView.alertInfos.addAll(newList)
                    tipsView.refreshTips()
                }
            }
        }
    }
}
