/*
 * Deprecated media query contract. loadFolders and loadFolderCovers deliver album folders through
 * their listeners, while the two paging methods deliver media items for a given id, page number
 * and page size.
 */
package app.picker;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import com.luck.picture.lib.interfaces.OnQueryAlbumListener;
import com.luck.picture.lib.interfaces.OnQueryAllAlbumListener;
import com.luck.picture.lib.interfaces.OnQueryDataResultListener;

/**
 * @Description: 媒体资源加载器
 */
@Deprecated
public interface MediaLoader {
    void loadFolders(Context context, OnQueryAllAlbumListener<LocalMediaFolder> call);
    void loadFolderCovers(Context context, OnQueryAlbumListener<LocalMediaFolder> call);
    void loadMediaPage(Context context, long mediaId, int page, int pageSize, OnQueryDataResultListener<LocalMedia> call);
    /**
     * Same page query with an extra offsetPage argument; how it shifts the page is left to
     * implementations.
     */
    void loadMediaPageWithOffset(Context context, long mediaId, int page, int pageSize, int offsetPage, OnQueryDataResultListener<LocalMedia> call);
}
