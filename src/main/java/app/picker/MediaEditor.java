/*
 * Hook that edits a media item given two path strings and reports back through a key-value
 * callback.
 */
package app.picker;

import android.content.Context;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

/**
 * @Description: 裁剪管理接口
 */
public interface MediaEditor {
    void editMedia(Context context, String newCutPath, String currentEditorPath, OnKeyValueResultCallbackListener callback);
}
