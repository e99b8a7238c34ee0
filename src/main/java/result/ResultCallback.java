/*
 * Completion callback that reports either a success with code, message and typed result, or an
 * error with code and message.
 */
package result;

public interface ResultCallback<T> {
    void onFinish(final int code, final String msg, final T result);
    void onError(final int code, final String exceptionMsg);
}
