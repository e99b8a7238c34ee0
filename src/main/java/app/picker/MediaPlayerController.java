package app.picker;

import android.content.Context;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;

import com.luck.picture.lib.interfaces.OnPlayerListener;

/**
 * Player contract over a view type T chosen by the implementation; MediaPlayerAdapter uses
 * MediaPlayerView. createView returns a plain View, while every other per-player method takes that
 * T, so callers pass back the view they created. Listener registration is separate from any view.
 */
public interface MediaPlayerController<T> {
    /**
     * 构建播放器View
     */
    View createView(Context context);

    /**
     * 加载媒体资源
     */
    void load(T t, LocalMedia media);

    /**
     * 准备
     */
    void prepare(T view);

    /**
     * 开始播放
     */
    void start(T t);

    /**
     * 暂停
     */
    void pause(T t);

    /**
     * 播放状态
     */
    boolean isPlaying(T t);

    /**
     * 停止播放
     */
    void stop(T t);

    /**
     * 释放播放器
     */
    void release(T t);

    /**
     * 添加播放监听
     */
    void addListener(OnPlayerListener playerListener);

    /**
     * 移除播放监听
     */
    void removeListener(OnPlayerListener playerListener);
}
