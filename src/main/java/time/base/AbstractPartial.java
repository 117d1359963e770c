/*
 * Base for partials with exactly three fields, at indexes 0 to 2, all read through the Partial
 * subclass that this is cast to. The field at each index comes from the chronology's leading, alt
 * or trailing flag. equals and hashCode walk the three value and field pairs, then the chronology.
 */
package time.base;

import app.bitstream.StreamParser;
import app.lambdas.ColorBlender;

import time.chrono.DurationField;
import time.chrono.Partial;
import time.chrono.TrackFlag;

public abstract class AbstractPartial implements Comparable {

    public AbstractPartial() {
    }

    public final DurationField getField(int i) {
        Partial partial = (Partial) this;
        StreamParser chronology = partial.chronology;
        TrackFlag flag = null;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw new IndexOutOfBoundsException("Invalid index: " + i);
                }
                flag = chronology.getTrailingFlag();
            } else {
                flag = chronology.getAltFlag();
            }
        } else {
            flag = chronology.getLeadingFlag();
        }
        return flag.toField();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbstractPartial)) {
            return false;
        }
        AbstractPartial basePartial = (AbstractPartial) obj;
        for (int i = 0; i < 3; i++) {
            // Fields are compared by reference, so two distinct but equal DurationField objects
            // make the partials unequal.
            if (((Partial) this).getValue(i) != ((Partial) basePartial).getValue(i) || getField(i) != basePartial.getField(i)) {
                return false;
            }
        }
        Partial basePartial2 = (Partial) this;
        Partial basePartial3 = (Partial) basePartial;
        return ColorBlender.equalValues(basePartial2.chronology, basePartial3.chronology);
    }

    public int hashCode() {
        int i = 157;
        for (int i2 = 0; i2 < 3; i2++) {
            // Starting from 157, each step computes (value + hash*23)*23 and adds 1 shifted left
            // by the field's bits; value 0 and bits 0 at the first step give 83054.
            i = (((Partial) this).getValue(i2) + (i * 23)) * 23;
            DurationField durationField = getField(i2);
            i += 1 << durationField.bits;
        }
        Partial basePartial = (Partial) this;
        return basePartial.chronology.hashCode() + i;
    }

    public AbstractPartial(int i) {
    }
}
