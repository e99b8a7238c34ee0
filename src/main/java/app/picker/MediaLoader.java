package app.picker;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import e6.s_2;
import e6.t_2;
import e6.u_2;

/**
 * @Description: 媒体资源加载器
 */
@Deprecated
public interface MediaLoader {
    /**
     * Deprecated. Results come through the callbacks rather than return values, so loading may
     * finish after the call returns.
     */
    void loadFolders(Context context, s_2<LocalMediaFolder> call);
    void loadFolderCovers(Context context, t_2<LocalMediaFolder> call);
    void loadMediaPage(Context context, long mediaId, int page, int pageSize, u_2<LocalMedia> call);
    void loadMediaPageWithOffset(Context context, long mediaId, int page, int pageSize, int offsetPage, u_2<LocalMedia> call);
}
