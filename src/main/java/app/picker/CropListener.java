/*
 * Hook that starts a crop from a fragment, from a source Uri to a destination Uri, under a request
 * code.
 */
package app.picker;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * @Description: 裁剪管理接口
 */
public interface CropListener {
    void startCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode);
}
