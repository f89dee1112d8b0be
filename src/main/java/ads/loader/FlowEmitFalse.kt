/*
 * Suspending callback that emits false into the owner's flow when invoked.
 */
package ads.loader

import xf.f0

public class FlowEmitFalse(val owner: PrivacyDialog) :
    suspend (f0) -> Unit {
    override suspend fun invoke(scope: f0) {
        owner.flow.emit(false)
    }


}
