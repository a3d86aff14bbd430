/*
 * Wraps a releasable Resource in an Entry, so callers release it through the entry's resource
 * field.
 */
package app.bundle;

public final class ResourceHolder {

    public interface Resource {

        void release();
    }

    public static final class Entry {

        public final Resource resource;

        public Entry(Resource resource) {
            this.resource = resource;
        }
    }
}
