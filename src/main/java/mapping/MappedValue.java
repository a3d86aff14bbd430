/*
 * Empty, non-final class with no state, so it can be subclassed.
 */
package mapping;

public class MappedValue {
}
