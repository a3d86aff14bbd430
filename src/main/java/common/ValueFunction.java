/*
 * Single-method callback that maps one Object to another Object.
 */
package common;

public interface ValueFunction {

    Object apply(Object obj);
}
