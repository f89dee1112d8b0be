package ads.callback

/**
 * Told when a full-screen ad goes on screen and when it is gone again, so the caller can go on.
 */
interface WebLifecycle {
    fun onStarted()

    fun onFinished()
}
