/*
 * Suspending callback that emits true into the owner's flow when invoked.
 */
package ads.loader

import xf.f0

public class FlowEmitTrue(val owner: PrivacyDialog) :
    suspend (f0) -> Unit {
    override suspend fun invoke(scope: f0) {
        val b: Boolean = true
        owner.flow.emit(b)
    }


}
