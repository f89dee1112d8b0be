package androidx.activity;

import app.videobg.VideoBgImpl;

/**
 * The postponed video switch of the main screen's background (written under the name its caller
 * uses): plays url g for page d once the one-second switch window is over.
 */
public final class h_2 implements Runnable {
    public final VideoBgImpl owner;
    public String g;
    public int d;

    public h_2(VideoBgImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.playVideo(d, g);
    }
}
