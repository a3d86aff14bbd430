/*
 * Holds an ordered array of timed groups plus offset, duration and count, and can be rebuilt from
 * a Bundle. Decoding the whole table goes through BundleConverter kind 1, while each Group reads
 * only its own time; EMPTY carries the values a bundle with no keys decodes to.
 */
package groups;

import app.bundle.BundleConverter;

import media.Restorable;

public final class GroupTable implements Restorable {

    public static final GroupTable EMPTY = new GroupTable(new Group[0], 0L, -9223372036854775807L, 0);

    // Kind 1 of BundleConverter decodes a GroupTable.
    public static final Restorable.Creator CREATOR = new BundleConverter(1);

    public final Group[] groups;
    public final long offset;
    public final long duration;
    public final int count;

    public GroupTable(Group[] groups, long offset, long duration, int count) {
        this.groups = groups;
        this.offset = offset;
        this.duration = duration;
        this.count = count;
    }

    public static final class Group implements Restorable {

        // The key is the field index in base 36.
        public static final Restorable.Creator CREATOR = bundle -> new Group(bundle.getLong(Integer.toString(0, 36), 0L));

        public final long time;

        /**
         * Private, so a Group can only come from CREATOR.
         */
        private Group(long time) {
            this.time = time;
        }
    }
}
