/*
 * Wraps the common_monitor_device_exception layout, a LinearLayout root with a TextView for a
 * device message. bind casts the root, looks up tv_device_msg and builds the binding, or throws a
 * NullPointerException naming that id. ActivityVideoMonitoringBinding passes the root of each of
 * its two included device-exception views to bind here.
 */
package com.nordarex.module_serve.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordarex.module_serve.R;

/*
 *  设备异常
 */
public final class CommonMonitorDeviceExceptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same LinearLayout as rootView, because bind passes the cast root for both
   * arguments.
   */
  @NonNull
  public final LinearLayout llDeviceExceptionParent;

  @NonNull
  public final TextView tvDeviceMsg;

  public CommonMonitorDeviceExceptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDeviceExceptionParent, @NonNull TextView tvDeviceMsg) {
    this.rootView = rootView;
    this.llDeviceExceptionParent = llDeviceExceptionParent;
    this.tvDeviceMsg = tvDeviceMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMonitorDeviceExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMonitorDeviceExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root returned is this layout and not the parent.
    // Attaching, when asked, happens on the next line.
    View root = inflater.inflate(R.layout.common_monitor_device_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMonitorDeviceExceptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before tv_device_msg is checked.
      LinearLayout llDeviceExceptionParent = (LinearLayout) rootView;

      id = R.id.tv_device_msg;
      // A null result breaks to the throw below, with id still holding tv_device_msg.
      TextView tvDeviceMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMsg == null) {
        break missingId;
      }

      return new CommonMonitorDeviceExceptionBinding((LinearLayout) rootView,
          llDeviceExceptionParent, tvDeviceMsg);
    }
    // For this binding, the message can only end with the name of tv_device_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
