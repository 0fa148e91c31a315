/*
 * Creates a Dispatcher from a name, a type, an Identifier and a Policy.
 */
package event.dispatch;

public interface ChannelFactory {
    public Dispatcher create(String name, Class<?> type, Identifier identifier, Policy policy);
}
