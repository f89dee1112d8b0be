package ads.listener

/**
 * Hears how one ad load goes: [onSuccess] with the loaded ad's holder (null when the app shows no
 * ads), [onFailure] with the reason once every provider failed, [onStart] when the user taps the
 * ad's remove button. [canContinue] tells whether the requester still wants the ad (e.g. its view
 * is still attached).
 */
interface LoadListener {
    fun onSuccess(`object`: Any?)

    fun onFailure(errorMsg: String)

    fun onStart()

    fun canContinue(): Boolean
}
