/*
 * Mutable segment record holding ids, position, duration, offset, a GroupTable and a placeholder
 * flag, and restorable from a Bundle.
 */
package media;

import groups.GroupTable;

public final class Sequence {

    public static final class Segment implements Restorable {

        public Object id;
        public Object uid;
        public int position;
        public long duration;
        public long offset;
        public GroupTable groupTable;
        public boolean placeholder;

        /**
         * Overwrites every field in one call, so a reused Segment keeps nothing from its earlier
         * values.
         */
        public void set(Object id, Object uid, int position, long duration, long offset, GroupTable groupTable, boolean placeholder) {
            this.id = id;
            this.uid = uid;
            this.position = position;
            this.duration = duration;
            this.offset = offset;
            this.groupTable = groupTable;
            this.placeholder = placeholder;
        }
    }
}
