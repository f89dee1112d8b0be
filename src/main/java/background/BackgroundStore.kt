package background

import androidx.lifecycle.MutableLiveData

/**
 * The main background drawable chosen by the user; empty means the theme's default.
 */
object BackgroundStore {
    val backgroundRes = MutableLiveData<Int>()
}
