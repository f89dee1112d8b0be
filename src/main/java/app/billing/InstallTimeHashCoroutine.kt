package app.billing

internal class InstallTimeHashCoroutine(private val api: BillingHelper) {

    @OptIn(ExperimentalStdlibApi::class)
    suspend operator fun invoke(): String {
        val pm = api.appContext.packageManager
        val pn = api.appContext.packageName
        // Long.hashCode folds the first-install milliseconds into an Int, so toHexString always
        // yields eight lowercase hex digits.
        return pm.getPackageInfo(pn, 0).firstInstallTime.hashCode().toHexString()
    }
}
