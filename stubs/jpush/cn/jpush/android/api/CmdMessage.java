// Stand-in for the push SDK's command result (the SDK is not served here).
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {
    public int cmd;
    public Bundle extra;
}
