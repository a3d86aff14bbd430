/*
 * Single-method callback that produces an Object from no input.
 */
package common;

public interface ValueSupplier {

    Object get();
}
