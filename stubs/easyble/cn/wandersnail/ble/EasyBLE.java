package cn.wandersnail.ble;

import android.app.Application;
import android.bluetooth.le.ScanFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import callback.ConnectionCallback;
import standin.StandInVehicle;

/**
 * Stand-in for EasyBLE (library not served). The facade: getInstance() the instance that
 * getBuilder()...build() built, initialize() sets it up, startScan() scans (finding only the
 * stand-in vehicle, when in reach and passing the filters, and then connecting to it for the
 * observers given to registerObserver()), connect() connects, disconnectConnection(),
 * releaseConnection() and releaseAllConnections() release. A connect to a device out of reach ends
 * DISCONNECTED after the connect time-out.
 */
public class EasyBLE {
    static EasyBLE instance = new EasyBLE(new ScanConfiguration());

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Device> connected = new ArrayList<>();
    private final List<ConnectionCallback> observers = new ArrayList<>();
    private final ScanConfiguration scanConfig;
    private boolean initialized;
    private Connection current;

    EasyBLE(ScanConfiguration scanConfig) {
        this.scanConfig = scanConfig;
    }

    public static EasyBLE getInstance() {
        return instance;
    }

    public static EasyBLEBuilder getBuilder() {
        return new EasyBLEBuilder();
    }

    /**
     * EasyBLE turns its logging on or off here; this stub ignores the flag.
     */
    public void setLogEnabled(boolean logEnabled) {
    }

    public void initialize(Application application) {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public List<Device> getConnectedDevices() {
        return connected;
    }

    public void registerObserver(ConnectionCallback callback) {
        if (!observers.contains(callback)) observers.add(callback);
    }

    public Connection getCurrentConnection() {
        return current;
    }

    public Connection connect(Device device, ConnectionConfiguration config, EventObserver observer) {
        Connection connection = new Connection(device);
        current = connection;
        device.state = ConnectionState.CONNECTING;
        observer.onConnectionStateChanged(device);
        if (StandInVehicle.answersTo(device.getAddress())) {
            handler.post(() -> {
                device.state = ConnectionState.SERVICE_DISCOVERED;
                if (!connected.contains(device)) connected.add(device);
                observer.onConnectionStateChanged(device);
            });
        } else {
            handler.postDelayed(() -> {
                device.state = ConnectionState.DISCONNECTED;
                observer.onConnectionStateChanged(device);
            }, config.connectTimeout);
        }
        return connection;
    }

    public Connection connect(String address, ConnectionConfiguration config, EventObserver observer) {
        return connect(new Device(address), config, observer);
    }

    /** Scans: the stand-in vehicle, when in reach and passing the filters, is connected for the observers. */
    public void startScan() {
        // This stub finds only the StandInVehicle device and connects to it itself, telling
        // registered observers once its services are discovered; EasyBLE's scan reports found
        // devices to scan listeners and connects nothing.
        String mac = StandInVehicle.getMac();
        boolean passes = scanConfig.filters == null || scanConfig.filters.isEmpty();
        if (!passes) {
            for (ScanFilter filter : scanConfig.filters) {
                passes |= filter.getDeviceAddress() == null || mac.equalsIgnoreCase(filter.getDeviceAddress());
            }
        }
        if (!StandInVehicle.isInReach() || !passes) return;
        Device device = new Device(mac);
        connect(device, new ConnectionConfiguration(), new EventObserver() {
            @Override
            public void onConnectionStateChanged(Device changed) {
                if (changed.getConnectionState() != ConnectionState.SERVICE_DISCOVERED) return;
                for (ConnectionCallback callback : observers) {
                    callback.onConnectionChanged(changed, true);
                    callback.onConnected();
                }
            }
        });
    }

    public void stopScan() {
    }

    public void h0() {
    }

    public void clearCache() {
    }

    public void stopConnecting() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Unlike EasyBLE, where a disconnected connection can still reconnect, this stub releases the
     * device here, the same as releaseConnection.
     */
    public void disconnectConnection(Device device) {
        release(device);
    }

    public void releaseConnection(Device device) {
        release(device);
    }

    public void releaseAllConnections() {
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
