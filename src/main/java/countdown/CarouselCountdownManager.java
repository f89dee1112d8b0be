package countdown;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

/**
 * Runs the countdown of the offer carousel until the sale ends, and offers its state as LiveData:
 * whether it counts, the carousel title and the remaining milliseconds (null when none).
 */
public final class CarouselCountdownManager {
    public static final MutableLiveData<Boolean> countingLiveData = new MutableLiveData<>();
    public static final MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    public static final MutableLiveData<Long> remainingTimeLiveData = new MutableLiveData<>();

    public final Context context;
    public boolean isCounting;
    public CountDownTimer timer;

    public CarouselCountdownManager(Context context) {
        this.context = context;
    }
}
