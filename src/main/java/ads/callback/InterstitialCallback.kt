package ads.callback

/**
 * Hears how a full-screen ad load goes: [onLoaded] once an ad is ready, [onFailed] with the
 * reason once every provider failed.
 */
interface InterstitialCallback {
    fun onLoaded()

    fun onFailed(errorMsg: String)
}
