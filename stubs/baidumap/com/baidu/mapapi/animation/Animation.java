// Stand-in for the map SDK's marker animation (the SDK is not served here): keeps its settings; the
// stand-in map draws nothing, so it does not play.
package com.baidu.mapapi.animation;

public abstract class Animation {
    long duration;
    RepeatMode repeatMode = RepeatMode.RESTART;
    int repeatCount;
    AnimationListener listener;

    public enum RepeatMode {
        RESTART
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRepeatMode(RepeatMode mode) {
        repeatMode = mode;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }
}
