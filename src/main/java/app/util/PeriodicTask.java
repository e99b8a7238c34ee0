/*
 * Runs onTick repeatedly on a java.util.Timer thread, or posts each tick to the main looper when
 * onMainThread is set. start and stop are synchronized on the instance and guard the single timer:
 * start does nothing while a timer exists, and stop cancels it and clears the field so a later
 * start can build a fresh one, because a cancelled Timer cannot be scheduled again.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Calls {@link #onTick()} periodically from a timer, posting to the main thread when requested.
 */
public abstract class PeriodicTask {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final boolean onMainThread;

    public Timer timer;

    public PeriodicTask(boolean onMainThread) {
        this.onMainThread = onMainThread;
    }

    public synchronized final void start(long delay, long period) {
        if (timer == null) {
            timer = new Timer();
            // schedule with a period is fixed-delay: each run is timed from when the previous one
            // actually ran, so a late run shifts the ones after it.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (onMainThread) {
                        // A tick already posted to the handler still runs after stop, because stop
                        // cancels only the timer.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                onTick();
                            }
                        });
                    } else {
                        onTick();
                    }
                }
            }, delay, period);
        }
    }

    public synchronized final void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public boolean isRunning() {
        return timer != null;
    }

    public abstract void onTick();

}
