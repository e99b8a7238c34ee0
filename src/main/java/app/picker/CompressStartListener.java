/*
 * Hook for custom compression that receives the source Uris and reports results through a
 * key-value callback.
 */
package app.picker;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

/**
 * 用户可通过设置此接口，自定义压缩文件
 */
public interface CompressStartListener {
    void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call);
}
