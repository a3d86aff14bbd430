/*
 * Checks BundleConverter's helpers and its kind-dependent behavior, since the kind chosen at
 * construction decides what fromBundle builds and what invoke does. Bundles are written with the
 * same keys the decoders read, and empty bundles check each decoder's defaults.
 */
package app.bundle;

import static org.junit.Assert.*;

import android.os.Bundle;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.firebase.encoders.FieldDescriptor;
import groups.GroupTable;
import mapping.MappedValue;
import media.Sequence;
import media.Snapshot;
import observer.Observer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Bundle is an Android framework class, so Robolectric supplies a working one on the plain JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class BundleConverterTest {

    /**
     * Duration expected both in GroupTable.EMPTY and after decoding with no duration key.
     */
    private static final long UNSET = -9223372036854775807L;
    /**
     * Kind 0 decodes a Sequence.Segment; the helper tests reuse this instance.
     */
    private final BundleConverter converter = new BundleConverter(0);

    /**
     * Key 1 lists one sub-bundle per time, stored under key 0; keys 2 to 4 hold offset 5, duration
     * 900 and count 2. Single digits read the same in base 36, so they match Integer.toString(i,
     * 36).
     */
    private static Bundle tableBundle(long... times) {
        ArrayList<Bundle> groups = new ArrayList<>();
        for (long time : times) {
            Bundle group = new Bundle();
            group.putLong("0", time);
            groups.add(group);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("1", groups);
        bundle.putLong("2", 5L);
        bundle.putLong("3", 900L);
        bundle.putInt("4", 2);
        return bundle;
    }

    @Test
    public void networkTypeName() {
        assertEquals("bluetooth", BundleConverter.networkTypeName(1));
        assertEquals("vpn", BundleConverter.networkTypeName(8));
        // Only codes 1 through 8 have names; codes outside that range throw instead of giving a
        // default.
        assertThrows(NullPointerException.class, () -> BundleConverter.networkTypeName(0));
        assertThrows(NullPointerException.class, () -> BundleConverter.networkTypeName(9));
    }

    @Test
    public void buildDescriptorAndNext() {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("first");
        // Tag 7 is set on the first builder, and a fresh builder for the next name is returned, so
        // fields can be chained.
        FieldDescriptor.Builder next = BundleConverter.buildDescriptorAndNext(7, builder, "second");
        assertEquals(7, builder.build().getProperty(zzfe.class).zza());
        assertEquals("second", next.build().getName());
    }

    @Test
    public void putNewList() {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
        ArrayList<Object> old = new ArrayList<>();
        old.add("x");
        map.put("a", old);
        map.put("b", old);
        // Putting a new list under a keeps a ahead of b, because a LinkedHashMap does not reorder
        // a key when its value is replaced.
        ArrayList list = BundleConverter.putNewList(map, "a");
        assertTrue(list.isEmpty());
        assertSame(list, map.get("a"));
        assertArrayEquals(new Object[] {"a", "b"}, map.keySet().toArray());
    }

    @Test
    public void flowNoImpl() {
        assertThrows(UnsupportedOperationException.class, BundleConverter::flowNoImpl);
    }

    @Test
    public void apply() {
        MappedValue value = new MappedValue();
        // Returns the same object cast to MappedValue, so any other type fails the cast.
        assertSame(value, converter.apply(value));
        assertThrows(ClassCastException.class, () -> converter.apply("x"));
    }

    @Test
    public void releaseBuffer() {
        boolean[] released = {false};
        // The one-element array lets the lambda record that release was called.
        converter.releaseBuffer(new ResourceHolder.Entry(() -> released[0] = true));
        assertTrue(released[0]);
    }

    @Test
    public void get() {
        Object first = converter.get();
        assertTrue(first instanceof Snapshot);
        assertNotSame(first, converter.get());
    }

    @Test
    public void invoke() {
        BundleConverter five = new BundleConverter(new Observer.Context(), new EventDetails());
        BundleConverter six = new BundleConverter(new Observer.Context(), true);
        // The constructor overload fixes the kind: passing EventDetails gives 5 and passing a
        // boolean gives 6.
        assertEquals(5, five.kind);
        assertEquals(6, six.kind);
        five.invoke(new Observer());
        six.invoke(new Observer());
        assertThrows(NullPointerException.class, () -> five.invoke(null));
        assertThrows(NullPointerException.class, () -> six.invoke(null));
    }

    @Test
    public void fromBundleDecodesGroupTable() {
        // Groups keep their list order (30 and then 10) and are not sorted by time.
        GroupTable table = (GroupTable) GroupTable.CREATOR.fromBundle(tableBundle(30L, 10L));
        assertEquals(2, table.groups.length);
        assertEquals(30L, table.groups[0].time);
        assertEquals(10L, table.groups[1].time);
        assertEquals(5L, table.offset);
        assertEquals(900L, table.duration);
        assertEquals(2, table.count);

        // A bundle with no keys decodes to the same values GroupTable.EMPTY holds.
        GroupTable empty = (GroupTable) GroupTable.CREATOR.fromBundle(new Bundle());
        assertEquals(0, empty.groups.length);
        assertEquals(0L, empty.offset);
        assertEquals(UNSET, empty.duration);
        assertEquals(0, empty.count);
    }

    @Test
    public void fromBundleDecodesSegment() {
        // Keys are 0 for position, 1 for duration, 2 for offset, 3 for placeholder and 4 for a
        // nested table bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("0", 3);
        bundle.putLong("1", 4000L);
        bundle.putLong("2", 250L);
        bundle.putBoolean("3", true);
        bundle.putBundle("4", tableBundle(60L));
        Sequence.Segment segment = (Sequence.Segment) converter.fromBundle(bundle);
        assertEquals(3, segment.position);
        assertEquals(4000L, segment.duration);
        assertEquals(250L, segment.offset);
        assertTrue(segment.placeholder);
        assertEquals(60L, segment.groupTable.groups[0].time);

        Sequence.Segment empty = (Sequence.Segment) converter.fromBundle(new Bundle());
        // A missing key 4 yields the shared EMPTY instance itself, not an equal copy.
        assertSame(GroupTable.EMPTY, empty.groupTable);
        assertEquals(0, empty.position);
        assertEquals(UNSET, empty.duration);
        assertEquals(0L, empty.offset);
        assertFalse(empty.placeholder);
    }
}
