/*
 * Registers an Event together with an ErrorListener, and unregisters it again.
 */
package event.dispatch;

public interface Dispatcher {
    void register(Event event, ErrorListener errorListener);

    void unregister(Event event);
}
