package callback;

/**
 * Stand-in for Android-BLE's MTU callback (library not served; the callers name it
 * callback.MtuCallback).
 */
public abstract class MtuCallback<T> {
    public void onMtuChanged(T device, int mtu, int status) {
    }
}
