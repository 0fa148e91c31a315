/*
 * Receives an Exception through its single onError callback.
 */
package event.dispatch;

public interface ErrorListener {
    void onError(Exception exception);
}
