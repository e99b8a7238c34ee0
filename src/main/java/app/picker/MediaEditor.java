package app.picker;

import android.content.Context;

import e6.l_2;

/**
 * @Description: 裁剪管理接口
 */
public interface MediaEditor {
    /**
     * Both paths are plain strings, and the result is reported through callback.
     */
    void editMedia(Context context, String newCutPath, String currentEditorPath, l_2 callback);
}
