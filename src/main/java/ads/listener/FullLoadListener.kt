package ads.listener

/**
 * A [LoadListener] that is also told when the user closes the shown ad ([onFinish]).
 */
interface FullLoadListener : LoadListener {
    fun onFinish()
}
