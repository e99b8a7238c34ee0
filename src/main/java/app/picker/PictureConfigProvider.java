package app.picker;

import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * @Description: 配置提供者
 */
public interface PictureConfigProvider {
    /**
     * 获取图片资源加载器
     * @return 图片资源加载器
     */
    ImageLoader getImageLoader();

    /**
     * @return 媒体资源加载器
     */
    MediaLoader getFolderLoader();

    /**
     * @return 媒体资源加载器
     */
    OnResultCallbackListener<LocalMedia> getMediaLoader();

    /**
     * 获取自定义图片预览加载器
     * @return 图片预览加载器
     */
    MediaPreviewLoader getMediaPreviewLoader();

    /**
     * 获取自定义视频播放加载器
     * @return 视频播放控制器
     */
    MediaPlayerController getPlayerController();

    /**
     * 获取自定义权限获取处理对象
     */
    OnPermissionsInterceptListener getPermissionProvider();

    /**
     * 获取自定义图片裁剪处理器
     * @return 裁剪实现处理器
     */
    MediaEditor getMediaEditor();

    /**
     * 获取自定义压缩处理器，
     * 主要用来定制压缩
     * @return 压缩实现处理器
     */
    MediaCompressor getCompressor();

    /**
     *  获取自定义压缩处理器，
     *  主要用来定制压缩
     *  @return 压缩实现处理器
     */
    CompressStartListener getCompressStartListener();

    /**
     * Each getter supplies one implementation. getPlayerController returns a raw
     * MediaPlayerController, so the compiler does not check that callers pass the matching view
     * type.
     */
    PictureSelectorEngine getEngine();
}
