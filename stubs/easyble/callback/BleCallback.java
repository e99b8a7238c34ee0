package callback;

/** Stand-in for EasyBLE (library not served; the callers use its minified names). The base type of a request's callback. */
public interface BleCallback {
}
