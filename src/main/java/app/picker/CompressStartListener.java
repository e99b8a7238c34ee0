package app.picker;

import android.content.Context;
import android.net.Uri;

import e6.l_2;

import java.util.ArrayList;

/**
 * 用户可通过设置此接口，自定义压缩文件
 */
public interface CompressStartListener {
    /**
     * The outcome comes back through call rather than a return value, so the work may finish
     * later.
     */
    void onStartCompress(Context context, ArrayList<Uri> source, l_2 call);
}
