package app.vip;

import androidx.lifecycle.MutableLiveData;

/**
 * The VIP state as the main screen reads it: the last known value and a LiveData that gets every
 * change. The VIP side reports changes through update().
 */
public final class VipStatus {
    public static boolean isVip;
    public static final MutableLiveData<Boolean> vipLiveData = new MutableLiveData<>();

    public static void update(boolean vip) {
        isVip = vip;
        vipLiveData.postValue(vip);
    }
}
