/*
 * Tracks per-filter state keyed by an integer id taken from each evaluated result. The state has
 * two bit sets of boolean flags, the latest timestamp per id, and a list of timestamps per id.
 * applyResult folds one f1_2 result into these structures, and toProto reads them back out into a
 * z0_2 message built through nested builders. The first constructor starts empty with
 * sessionScoped true. The second restores earlier values, sets sessionScoped false and keeps the
 * given metadata. No method synchronizes, and toProto sorts the stored history lists in place.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.i3_2;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;

public final class EventFilterState {

    public final g1_2 context;
    public final String appId;
    /**
     * One bit per id recording result.d; only indices set by applyResult carry meaning.
     */
    public final BitSet booleanValues;
    /**
     * One bit per id recording result.c.
     */
    public final BitSet booleanValuesSet;
    /**
     * Per id, the largest seconds value seen from result.e.
     */
    public final y.e_2 latestTimestamps;
    /**
     * Per id, a list of seconds values from result.f.
     */
    public final y.e_2 timestampHistory;
    public final boolean sessionScoped;
    /**
     * Stays null after the first constructor, in which case toProto leaves it out of the message.
     */
    public com.google.android.gms.internal.measurement.O0_2 metadata;

    public EventFilterState(g1_2 context, String appId) {
        this.context = context;
        this.appId = appId;
        this.sessionScoped = true;
        this.booleanValues = new BitSet();
        this.booleanValuesSet = new BitSet();
        this.latestTimestamps = new y.e_2(0);
        this.timestampHistory = new y.e_2(0);
    }

    public EventFilterState(g1_2 context, String appId, com.google.android.gms.internal.measurement.O0_2 metadata, BitSet booleanValues, BitSet booleanValuesSet, y.e_2 latestTimestamps, y.e_2 timestampHistory) {
        this.context = context;
        this.appId = appId;
        this.booleanValues = booleanValues;
        this.booleanValuesSet = booleanValuesSet;
        this.latestTimestamps = latestTimestamps;
        // A new container is made instead of reusing the argument, because the argument maps ids
        // to single Long values while this field must map ids to lists.
        this.timestampHistory = new y.e_2(0);
        // Each stored timestamp starts its own single-entry history list.
        for (Integer key : (Iterable<Integer>) (y.b_2) timestampHistory.keySet()) {
            List<Long> list = new ArrayList<>();
            list.add((Long) timestampHistory.get(key));
            this.timestampHistory.put(key, list);
        }
        this.sessionScoped = false;
        this.metadata = metadata;
    }

    public final com.google.android.gms.internal.measurement.z0_2 toProto(int filterId) {
        com.google.android.gms.internal.measurement.E1_2 builder;
        builder = com.google.android.gms.internal.measurement.z0_2.m();
        // Each builder setter below is preceded by this check: when the c flag is set, c() runs
        // and the flag is cleared before builder.b is changed.
        if (builder.c) {
            builder.c();
            builder.c = false;
        }
        com.google.android.gms.internal.measurement.z0_2.p((com.google.android.gms.internal.measurement.z0_2) builder.b, filterId);
        if (builder.c) {
            builder.c();
            builder.c = false;
        }
        com.google.android.gms.internal.measurement.z0_2.s((com.google.android.gms.internal.measurement.z0_2) builder.b, this.sessionScoped);
        com.google.android.gms.internal.measurement.O0_2 metadata = this.metadata;
        if (metadata != null) {
            if (builder.c) {
                builder.c();
                builder.c = false;
            }
            com.google.android.gms.internal.measurement.z0_2.r((com.google.android.gms.internal.measurement.z0_2) builder.b, metadata);
        }
        com.google.android.gms.internal.measurement.E1_2 builder2 = com.google.android.gms.internal.measurement.O0_2.q();
        // J_2.G1 turns each bit set into a list, which is stored on the nested O0_2 builder.
        ArrayList valuesList = J_2.G1(booleanValues);
        if (builder2.c) {
            builder2.c();
            builder2.c = false;
        }
        com.google.android.gms.internal.measurement.O0_2.z((com.google.android.gms.internal.measurement.O0_2) builder2.b, valuesList);
        ArrayList valuesSetList = J_2.G1(booleanValuesSet);
        if (builder2.c) {
            builder2.c();
            builder2.c = false;
        }
        com.google.android.gms.internal.measurement.O0_2.x((com.google.android.gms.internal.measurement.O0_2) builder2.b, valuesSetList);
        List list;
        y.e_2 latestTimestamps = this.latestTimestamps;
        // A null map leaves this field unset, and ids whose timestamp is null are skipped, so the
        // output can hold fewer entries than the map.
        if (latestTimestamps == null) {
            list = null;
        } else {
            list = new ArrayList(latestTimestamps.c);
            for (Integer auditType : (Iterable<Integer>) (y.b_2) latestTimestamps.keySet()) {
                int audienceId = auditType.intValue();
                Long timestamp = (Long) latestTimestamps.get(auditType);
                if (timestamp != null) {
                    com.google.android.gms.internal.measurement.E1_2 auditFilterBuilder = com.google.android.gms.internal.measurement.B0_2.n();
                    if (auditFilterBuilder.c) {
                        auditFilterBuilder.c();
                        auditFilterBuilder.c = false;
                    }
                    com.google.android.gms.internal.measurement.B0_2.o((com.google.android.gms.internal.measurement.B0_2) auditFilterBuilder.b, audienceId);
                    if (auditFilterBuilder.c) {
                        auditFilterBuilder.c();
                        auditFilterBuilder.c = false;
                    }
                    com.google.android.gms.internal.measurement.B0_2.p((com.google.android.gms.internal.measurement.B0_2) auditFilterBuilder.b, timestamp);
                    list.add((com.google.android.gms.internal.measurement.B0_2) auditFilterBuilder.a());
                }
            }
        }
        if (list != null) {
            if (builder2.c) {
                builder2.c();
                builder2.c = false;
            }

            com.google.android.gms.internal.measurement.O0_2.B((com.google.android.gms.internal.measurement.O0_2) builder2.b, list);
        }
        List list2;
        y.e_2 timestampHistory = this.timestampHistory;
        if (timestampHistory == null) {
            // Unlike the latest-timestamp case, a null map here still sets a list, just an empty
            // one.
            list2 = Collections.EMPTY_LIST;
        } else {
            ArrayList fastListMap = new ArrayList(timestampHistory.c);
            for (Integer auditType : (Iterable<Integer>) (y.b_2) timestampHistory.keySet()) {
                List<Long> list3;
                com.google.android.gms.internal.measurement.E1_2 builder3 = com.google.android.gms.internal.measurement.Q0_2.o();
                int audienceId = auditType.intValue();
                if (builder3.c) {
                    builder3.c();
                    builder3.c = false;
                }
                com.google.android.gms.internal.measurement.Q0_2.q((com.google.android.gms.internal.measurement.Q0_2) builder3.b, audienceId);
                // An id whose list is null still produces an entry that carries only its id.
                list3 = (List) timestampHistory.get(auditType);
                if (list3 != null) {
                    // The stored list itself is sorted, so the order persists after this call; for
                    // example [9, 3, 5] becomes [3, 5, 9] both in the message and in
                    // timestampHistory.
                    Collections.sort(list3);
                    if (builder3.c) {
                        builder3.c();
                        builder3.c = false;
                    }

                    com.google.android.gms.internal.measurement.Q0_2.r((com.google.android.gms.internal.measurement.Q0_2) builder3.b, (List) list3);
                }
                fastListMap.add((com.google.android.gms.internal.measurement.Q0_2) builder3.a());
            }
            list2 = fastListMap;
        }
        if (builder2.c) {
            builder2.c();
            builder2.c = false;
        }

        com.google.android.gms.internal.measurement.O0_2.D((com.google.android.gms.internal.measurement.O0_2) builder2.b, list2);
        if (builder.c) {
            builder.c();
            builder.c = false;
        }

        // The nested O0_2 is finished only after all four lists are attached, then placed into the
        // outer message.
        com.google.android.gms.internal.measurement.z0_2.q((com.google.android.gms.internal.measurement.z0_2) builder.b, (com.google.android.gms.internal.measurement.O0_2) builder2.a());
        return (com.google.android.gms.internal.measurement.z0_2) builder.a();
    }

    public final void applyResult(f1_2 result) {
        int eventId;

        // A nonzero g decides which type result.i is cast to and which accessor yields the id; g
        // also drives the clearing further down.
        if (result.g != 0) {
            eventId = ((com.google.android.gms.internal.measurement.q0_2) result.i).l();
        } else {
            eventId = ((com.google.android.gms.internal.measurement.j0_2) result.i).m();
        }
        Boolean bool = result.c;
        if (bool != null) {
            // A null flag leaves the bit untouched, so an earlier value for the id survives.
            booleanValuesSet.set(eventId, bool);
        }
        Boolean bool2 = result.d;
        if (bool2 != null) {
            booleanValues.set(eventId, bool2);
        }
        Long l = result.e;
        if (l != null) {
            Integer num = eventId;
            // Milliseconds to seconds; only the latest value is kept.
            l /= 1000L;
            Long l2 = (Long) latestTimestamps.get(num);
            // The comparison is strict: with 4 stored, e = 5500 ms gives 5 and replaces it, while
            // e = 4900 gives 4 and keeps the stored value.
            if (l2 == null || l > l2) {
                latestTimestamps.put(num, l);
            }
        }
        Long l3 = result.f;
        if (l3 != null) {
            y.i_2 fastListMap = timestampHistory;
            List list = (List) fastListMap.get(eventId);
            // A missing list is created and stored before any clearing, so the id gets an entry
            // even when the early return below adds nothing.
            if (list == null) {
                list = new ArrayList();
                fastListMap.put(eventId, list);
            }
            boolean clearExisting = result.g != 0;
            // With g nonzero, the history is replaced by the new value alone.
            if (clearExisting) {
                list.clear();
            }
            i3_2.a();
            f_2 schemaStorage = ((Y_2) this.context.b).g;
            String appId = this.appId;
            v_2 configManager = w_2.X;
            // When this l1 check passes and g is zero, the x() accessor on the result can also
            // empty the list.
            if (schemaStorage.l1(appId, configManager)) {
                boolean clearAll = false;
                if (result.g == 0) {
                    clearAll = ((com.google.android.gms.internal.measurement.j0_2) result.i).x();
                }
                if (clearAll) {
                    list.clear();
                }
            }
            i3_2.a();
            // The same l1 check decides deduplication: when it passes, f = 12345 gives 12, which
            // is skipped if 12 is already listed; otherwise 12 is appended even if present.
            if (((Y_2) this.context.b).g.l1(this.appId, configManager)) {
                l3 = result.f / 1000L;
                if (list.contains(l3)) {
                    return;
                }
                list.add(l3);
            } else {
                l3 = result.f / 1000L;
                list.add(l3);
            }
        }
    }
}
