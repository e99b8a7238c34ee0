package cn.wandersnail.ble;

import android.app.Application;
import android.bluetooth.le.ScanFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import callback.ConnectionCallback;
import cn.wandersnail.commons.poster.ThreadMode;
import standin.StandInVehicle;

/**
 * Stand-in for EasyBLE (library not served; the callers use its minified names). The facade: G() the instance that y()...a() built, O() initializes it, f0() scans (finding
 * only the stand-in vehicle, when in reach and passing the filters, and then connecting to it for
 * the observers given to f()), l()/p() connect, a0()/u()/Z() release. A connect to a device out of
 * reach ends DISCONNECTED after the connect time-out.
 */
public class z_2 {
    private static z_2 instance = new z_2(new k0_2());

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Device> connected = new ArrayList<>();
    private final List<ConnectionCallback> observers = new ArrayList<>();
    private final k0_2 scanConfig;
    private boolean initialized;
    private g_2 current;

    z_2(k0_2 scanConfig) {
        this.scanConfig = scanConfig;
    }

    public static z_2 G() {
        return instance;
    }

    public static Builder y() {
        return new Builder();
    }

    public static class Builder {
        private k0_2 scanConfig = new k0_2();

        public Builder i(k0_2 scanConfig) {
            this.scanConfig = scanConfig;
            return this;
        }

        public Builder j(ScannerType type) {
            return this;
        }

        public Builder h(boolean stopScanOnBind) {
            return this;
        }

        public Builder f(ThreadMode mode) {
            return this;
        }

        public z_2 a() {
            instance = new z_2(scanConfig);
            return instance;
        }
    }

    public void e0(boolean logEnabled) {
    }

    public void O(Application application) {
        initialized = true;
    }

    public boolean P() {
        return initialized;
    }

    public List<Device> K() {
        return connected;
    }

    public void f(ConnectionCallback callback) {
        if (!observers.contains(callback)) observers.add(callback);
    }

    public g_2 F() {
        return current;
    }

    public g_2 l(Device device, h_2 config, b0_2 observer) {
        g_2 connection = new g_2(device);
        current = connection;
        device.state = ConnectionState.CONNECTING;
        observer.l(device);
        if (StandInVehicle.answersTo(device.getAddress())) {
            handler.post(() -> {
                device.state = ConnectionState.SERVICE_DISCOVERED;
                if (!connected.contains(device)) connected.add(device);
                observer.l(device);
            });
        } else {
            handler.postDelayed(() -> {
                device.state = ConnectionState.DISCONNECTED;
                observer.l(device);
            }, config.connectTimeout);
        }
        return connection;
    }

    public g_2 p(String address, h_2 config, b0_2 observer) {
        return l(new Device(address), config, observer);
    }

    /** Scans: the stand-in vehicle, when in reach and passing the filters, is connected for the observers. */
    public void f0() {
        String mac = StandInVehicle.getMac();
        boolean passes = scanConfig.filters == null || scanConfig.filters.isEmpty();
        if (!passes) {
            for (ScanFilter filter : scanConfig.filters) {
                passes |= filter.getDeviceAddress() == null || mac.equalsIgnoreCase(filter.getDeviceAddress());
            }
        }
        if (!StandInVehicle.isInReach() || !passes) return;
        Device device = new Device(mac);
        l(device, new h_2(), new b0_2() {
            @Override
            public void l(Device changed) {
                if (changed.e() != ConnectionState.SERVICE_DISCOVERED) return;
                for (ConnectionCallback callback : observers) {
                    callback.onConnectionChanged(changed, true);
                    callback.onConnected();
                }
            }
        });
    }

    public void s() {
    }

    public void h0() {
    }

    public void g0() {
    }

    public void Y() {
        handler.removeCallbacksAndMessages(null);
    }

    public void a0(Device device) {
        release(device);
    }

    public void u(Device device) {
        release(device);
    }

    public void Z() {
        for (Device device : new ArrayList<>(connected)) release(device);
        current = null;
    }

    private void release(Device device) {
        if (connected.remove(device)) {
            device.state = ConnectionState.RELEASED;
            for (ConnectionCallback callback : observers) {
                callback.onConnectionChanged(device, false);
                callback.onDisconnected();
            }
        }
    }
}
