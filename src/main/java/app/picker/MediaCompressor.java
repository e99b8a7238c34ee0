/*
 * Deprecated hook that compresses a list of selected media and hands the resulting list back
 * through a callback.
 */
package app.picker;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;

import java.util.ArrayList;

/**
 * @Description: 音视频压缩处理器
 */
@Deprecated
public interface MediaCompressor {
    void compress(Context context, ArrayList<LocalMedia> result, OnCallbackListener<ArrayList<LocalMedia>> callback);
}
