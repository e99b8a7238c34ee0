/*
 * Plays a selected media item on a MediaPlayerView and broadcasts player events to registered
 * listeners. createView builds the view. prepare installs the prepared, completion and error
 * handlers on the view's MediaPlayer, and load sets looping and starts the item's path. The
 * handlers only react to events that happen after prepare has installed them. All three handlers
 * share one listener list, which is a CopyOnWriteArrayList, so listeners can be added or removed
 * while a handler iterates it.
 */
package app.picker;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPlayerListener;
import com.luck.picture.lib.widget.MediaPlayerView;

import java.util.concurrent.CopyOnWriteArrayList;

public class MediaPlayerAdapter implements MediaPlayerController<MediaPlayerView> {
    /**
     * addListener keeps duplicates out, and a null argument to removeListener clears the whole
     * list.
     */
    public final CopyOnWriteArrayList<OnPlayerListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public View createView(Context context) {
        return new MediaPlayerView(context);
    }

    @Override
    public void load(MediaPlayerView mediaPlayerView, LocalMedia media) {
        String audioPath = media.getAvailablePath();
        MediaPlayer mediaPlayer = mediaPlayerView.getMediaPlayer();
        // Puts the surface view on top only when PictureMimeType.isHasHttp accepts the path.
        mediaPlayerView.getSurfaceView().setZOrderOnTop(PictureMimeType.isHasHttp(audioPath));
        // Looping follows the global selector config's isLoopAutoPlay flag, which is read again on
        // each load.
        mediaPlayer.setLooping(SelectorProviders.getInstance().getSelectorConfig().isLoopAutoPlay);
        mediaPlayerView.start(audioPath);
    }

    @Override
    public void prepare(MediaPlayerView view) {
        MediaPlayer mediaPlayer = view.getMediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starts playback as soon as preparation ends, then tells each listener the player
                // is ready.
                mp.start();
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onPlayerReady();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Resets the player to idle before listeners hear onPlayerEnd; the canvas is
                // cleared last.
                mp.reset();
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onPlayerEnd();
                }
                view.clearCanvas();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onPlayerError();
                }
                // Returning false leaves the error unhandled, so MediaPlayer then calls the
                // completion listener, which resets the player and fires onPlayerEnd after
                // onPlayerError.
                return false;
            }
        });
    }

    @Override
    public boolean isPlaying(MediaPlayerView mediaPlayerView) {
        MediaPlayer mediaPlayer = mediaPlayerView.getMediaPlayer();
        // A view without a player reports that it is not playing instead of failing.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void start(MediaPlayerView mediaPlayerView) {
        MediaPlayer mediaPlayer = mediaPlayerView.getMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause(MediaPlayerView mediaPlayerView) {
        MediaPlayer mediaPlayer = mediaPlayerView.getMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void stop(MediaPlayerView mediaPlayerView) {
        // stop does the same thing as release here: both call the view's release.
        mediaPlayerView.release();
    }

    @Override
    public void release(MediaPlayerView mediaPlayerView) {
        mediaPlayerView.release();
    }

    @Override
    public void addListener(OnPlayerListener listener) {
        // contains compares with equals, so a listener added twice is stored once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(OnPlayerListener listener) {
        // A null listener is taken as a request to drop every listener.
        if (listener != null) {
            listeners.remove(listener);
        } else {
            listeners.clear();
        }
    }
}
