/*
 * Ends and clears the helper's billing client while holding the helper's mutex. With no client, it
 * only resets the reference to null.
 */
package app.billing

import kotlinx.coroutines.sync.withLock

internal class EndConnectionCoroutine(private val api: BillingHelper) {

    suspend operator fun invoke() {
        api.mutex.withLock {
            api.billingClient?.let { BillingHelper2.endConnection(it) }
            api.billingClient = null
        }
    }
}
