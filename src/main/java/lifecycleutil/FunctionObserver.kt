package lifecycleutil

import androidx.lifecycle.Observer

/**
 * LiveData observer that hands every value to [action]; [kind] 0 is the plain forwarding one.
 */
class FunctionObserver(
    val kind: Int,
    private val action: (Any?) -> Any?,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        action(value)
    }
}
