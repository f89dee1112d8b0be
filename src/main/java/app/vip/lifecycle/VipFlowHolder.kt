package app.vip.lifecycle

import androidx.lifecycle.Observer
import fenvaro.iab.lib.vip.VipConfig
import kotlinx.coroutines.Job
import ya.OffersState

/**
 * A screen that follows the VIP page state while it is started ([VipFlowObserver]): the VIP core
 * it reads, its observer of the state and the job of a dialog it may be showing.
 */
interface VipFlowHolder {
    val vipInstance: VipConfig?

    val _fromOwnerApi: Observer<OffersState>

    var dialogJob: Job?
}
