/*
 * Counts down a given number of milliseconds, ticking once a second, and shows the time left in a
 * KuCountdownView as zero-padded hours, minutes and seconds.
 */
package app.timer;

import android.os.CountDownTimer;

import fenvaro.iab.lib.vip.utils.widget.KuCountdownView;

import java.util.Arrays;
import java.util.Locale;

public final class KuCountdownTimer extends CountDownTimer {
    public final KuCountdownView countdownView;
    public final int hourMillis;
    public final int minuteMillis;
    public final int secondMillis = 1000;

    public KuCountdownTimer(KuCountdownView kuCountdownView, long j) {
        super(j, 1000);
        this.countdownView = kuCountdownView;
        this.minuteMillis = 60 * 1000;
        this.hourMillis = 60 * 1000 * 60;
    }

    @Override
    public final void onFinish() {
        // The final text has no spaces around the colons, unlike the tick format.
        this.countdownView.setText("00:00:00");
    }

    @Override
    public final void onTick(long j) {
        long j2 = this.hourMillis;
        long j6 = j / j2;
        long j7 = j - (j2 * j6);
        long j8 = this.minuteMillis;
        long j11 = j7 / j8;
        // Example: 3,725,000 ms left gives 1 hour, a 125,000 ms remainder, 2 minutes and 5
        // seconds, shown as "01 : 02 : 05"; hours are not capped, so 90,000,000 ms shows 25.
        String format = String.format(Locale.US, "%02d : %02d : %02d", Arrays.copyOf(new Object[]{Long.valueOf(j6), Long.valueOf(j11), Long.valueOf((j7 - (j8 * j11)) / this.secondMillis)}, 3));
        this.countdownView.setText(format);
    }
}
