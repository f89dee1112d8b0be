package countdown;

import android.os.CountDownTimer;

/**
 * Posts the remaining time of the carousel countdown every second; at the end the countdown
 * stops and the remaining time is cleared.
 */
public final class CarouselCountDownTimer extends CountDownTimer {
    public final CarouselCountdownManager manager;

    public CarouselCountDownTimer(CarouselCountdownManager manager, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.manager = manager;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        CarouselCountdownManager.remainingTimeLiveData.postValue(millisUntilFinished);
    }

    @Override
    public final void onFinish() {
        manager.isCounting = false;
        CarouselCountdownManager.countingLiveData.postValue(false);
        CarouselCountdownManager.remainingTimeLiveData.postValue(null);
    }
}
