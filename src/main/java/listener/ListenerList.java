/*
 * Holds the Event callback type, which is invoked with one listener object.
 */
package listener;

public final class ListenerList {

    public interface Event {

        void invoke(Object listener);
    }
}
