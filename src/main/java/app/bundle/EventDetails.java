/*
 * Empty final class with no fields or methods, so instances carry no data.
 */
package app.bundle;

public final class EventDetails {
}
