/*
 * Hook that opens a preview from a fragment with the current media, the full list and a default
 * index.
 */
package app.picker;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * @Description: 预览接口
 */
public interface MediaPreviewListener {
    void startPreview(Fragment fragment, LocalMedia currentPlayingMedia, ArrayList<LocalMedia> source, int defIndex);
}
