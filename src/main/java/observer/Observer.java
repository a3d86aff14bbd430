/*
 * Empty non-final class with a nested, empty Context class.
 */
package observer;

public class Observer {

    public static final class Context {
    }
}
