/*
 * Deprecated hook that loads one media item for preview at a given index, with a jump-to-preview
 * flag, and returns it through a callback.
 */
package app.picker;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;

/**
 * @Description: 媒体资源预览器
 */
@Deprecated
public interface MediaPreviewLoader {
    void loadPreviewMedia(Context context, boolean jumpToPreview, int currPreviewIndex, LocalMedia media, OnCallbackListener<LocalMedia> callback);
}
