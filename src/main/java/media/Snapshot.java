/*
 * Empty final class; instances carry no fields or behavior.
 */
package media;

public final class Snapshot {
}
