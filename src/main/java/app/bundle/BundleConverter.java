/*
 * Implements several callback interfaces in one class, where the int kind fixed at construction
 * picks the behavior of fromBundle and invoke. fromBundle rebuilds a GroupTable when kind is 1 and
 * a Sequence.Segment for any other kind; the segment path restores its nested table through
 * GroupTable.CREATOR. The static helpers stand apart from kind: they name network types, chain
 * field descriptor builders, store a fresh list in a map, and call FlowKt.noImpl before returning
 * a new KotlinNothingValueException.
 */
package app.bundle;

import android.os.Bundle;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.firebase.encoders.FieldDescriptor;

import common.ValueFunction;
import common.ValueSupplier;

import groups.GroupTable;

import listener.ListenerList;

import mapping.MappedValue;

import media.Restorable;
import media.Sequence;
import media.Snapshot;

import observer.Observer;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.KotlinNothingValueException;

import kotlinx.coroutines.flow.FlowKt;

public final class BundleConverter implements Restorable.Creator, ValueSupplier, ListenerList.Event, ValueFunction {

    /**
     * Selects the branch taken in fromBundle and invoke; the two context constructors fix it at 5
     * and 6 and ignore their arguments.
     */
    public final int kind;

    public BundleConverter(int kind) {
        this.kind = kind;
    }

    public BundleConverter(Observer.Context context, EventDetails details) {
        kind = 5;
    }

    public BundleConverter(Observer.Context context, boolean flag) {
        kind = 6;
    }

    /**
     * Maps codes 1 to 8 to lowercase network type names; any other code reaches throw null, which
     * raises a NullPointerException.
     */
    public static String networkTypeName(int type) {
        switch (type) {
            case 1:
                return "bluetooth";
            case 2:
                return "cellular";
            case 3:
                return "ethernet";
            case 4:
                return "none";
            case 5:
                return "unknown";
            case 6:
                return "wifi";
            case 7:
                return "wimax";
            case 8:
                return "vpn";
            default:
                throw null;
        }
    }

    // Tags the current descriptor builder with the given field number, builds it and starts a builder for the next field.
    public static FieldDescriptor.Builder buildDescriptorAndNext(int tag, FieldDescriptor.Builder builder, String name) {
        zzfa property = new zzfa();
        property.zza(tag);
        builder.withProperty(property.zzb()).build();
        return FieldDescriptor.builder(name);
    }

    /**
     * Overwrites any list already stored under key, so the caller always gets an empty list that
     * the map now holds.
     */
    public static ArrayList putNewList(LinkedHashMap map, Object key) {
        ArrayList list = new ArrayList<>();
        map.put(key, list);
        return list;
    }

    public static KotlinNothingValueException flowNoImpl() {
        FlowKt.noImpl();
        return new KotlinNothingValueException();
    }

    @Override
    public Object apply(Object obj) {
        // Only a cast: a non-MappedValue argument throws ClassCastException, otherwise the same
        // reference is returned.
        return (MappedValue) obj;
    }

    public void releaseBuffer(Object obj) {
        ((ResourceHolder.Entry) obj).resource.release();
    }

    @Override
    public Object get() {
        // Each call returns a new Snapshot, so callers never share one.
        return new Snapshot();
    }

    @Override
    public void invoke(Object obj) {
        Observer observer = (Observer) obj;
        // Both branches only dereference the observer, so the one effect is a NullPointerException
        // when obj is null.
        switch (kind) {
            case 5:
                observer.getClass();
                return;
            default:
                observer.getClass();
                return;
        }
    }

    // Bundle keys are the field indices written in base 36.
    @Override
    public Restorable fromBundle(Bundle bundle) {
        switch (kind) {
            case 1:
                // Key "1" holds the group bundles; a missing list gives an empty group array, not
                // null, and the loop below exits on its first pass.
                ArrayList groupBundles = bundle.getParcelableArrayList(Integer.toString(1, 36));
                GroupTable.Group[] groupArray = groupBundles == null
                        ? new GroupTable.Group[0]
                        : new GroupTable.Group[groupBundles.size()];

                int index = 0;
                while (true) {
                    if (groupBundles == null || index >= groupBundles.size()) {

                        // Keys "2", "3" and "4" are read only after every group is rebuilt; an
                        // absent count reads as 0 by getInt's default.
                        long offset = bundle.getLong(Integer.toString(2, 36), 0L);
                        long duration = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
                        int count = bundle.getInt(Integer.toString(4, 36));
                        return new GroupTable(groupArray, offset, duration, count);
                    } else {
                        Bundle groupBundle = (Bundle) groupBundles.get(index);
                        // Slots fill in list order, so group i always comes from bundle i.
                        groupArray[index] = (GroupTable.Group) GroupTable.Group.CREATOR.fromBundle(groupBundle);
                        index++;
                    }
                }

            default:
                // Here key "1" is the duration, not the group list it is for kind 1, and key "4"
                // holds a nested GroupTable bundle.
                int position = bundle.getInt(Integer.toString(0, 36), 0);
                long duration = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
                long offset = bundle.getLong(Integer.toString(2, 36), 0L);
                boolean placeholder = bundle.getBoolean(Integer.toString(3, 36));
                Bundle nestedBundle = bundle.getBundle(Integer.toString(4, 36));
                // Without the nested bundle the segment gets GroupTable.EMPTY, never null.
                GroupTable groupTable = nestedBundle != null ? (GroupTable) GroupTable.CREATOR.fromBundle(nestedBundle) : GroupTable.EMPTY;

                Sequence.Segment segment = new Sequence.Segment();
                // The first two arguments are passed as null; only the five values read from the
                // bundle are supplied.
                segment.set(null, null, position, duration, offset, groupTable, placeholder);
                return segment;
        }
    }
}
