package ads.callback

/**
 * Told when the app-open ad shown over an activity is gone (dismissed or failed to show).
 */
fun interface AppOpenCallback {
    fun onAdClosed()
}
