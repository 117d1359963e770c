/*
 * Parses one custom attribute from an XML layout into a typed value and stores it in a map under
 * its name. readAttributes records a name, a type code and a boxed value, and setValue copies that
 * value into the field the type code selects. The copy constructor takes only the type from its
 * source plus a new value.
 */
package app.ui.constraint;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

import androidx.constraintlayout.widget.R;

/**
 * 커스텀 속성 해석 후 저장
 */
public final class ConstraintAttribute {
    public String stringValue;
    /**
     * Type code from 1 to 8 that picks the field setValue fills; with 0 no case matches and
     * nothing is stored.
     */
    public int type;
    /**
     * 정수 또는 리소스 참조 값
     */
    public int intValue;
    public float floatValue;
    public boolean booleanValue;
    public int resourceValue;
    public boolean hasTag;

    public ConstraintAttribute(ConstraintAttribute constraintAttribute, Object obj) {
        this.hasTag = false;
        this.type = constraintAttribute.type;
        setValue(obj);
    }

    public static void readAttributes(Context context, XmlResourceParser xmlPullParser, HashMap map) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(
                Xml.asAttributeSet(xmlPullParser),
                R.styleable.CustomAttribute);
        int indexCount = obtainStyledAttributes.getIndexCount();
        Object obj = null;
        boolean z = false;
        String str = null;
        int i = 0;
        // Indices are examined in order, so if several value attributes are present the last one
        // read decides both obj and the type code, and likewise for the name.
        for (int position = 0; position < indexCount; position++) {
            int index = obtainStyledAttributes.getIndex(position);
            if (index == 0) {
                str = obtainStyledAttributes.getString(index);
                if (str != null && str.length() > 0) {
                    // Only the first character is upper-cased, so "text" becomes "Text"; a name
                    // read at index 10 is kept as written.
                    str = Character.toUpperCase(str.charAt(0)) + str.substring(1);
                }
            } else if (index == 10) {
                str = obtainStyledAttributes.getString(index);
                z = true;
            } else if (index == 1) {
                obj = Boolean.valueOf(obtainStyledAttributes.getBoolean(index, false));
                i = 6;
            } else if (index == 3) {
                obj = Integer.valueOf(obtainStyledAttributes.getColor(index, 0));
                i = 3;
            } else if (index == 2) {
                obj = Integer.valueOf(obtainStyledAttributes.getColor(index, 0));
                i = 4;
            } else if (index == 7) {
                // The read dimension is treated as dips and converted with the display metrics;
                // the float result is stored with type 7, as for index 4.
                obj = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, obtainStyledAttributes.getDimension(index, 0.0f), context.getResources().getDisplayMetrics());
                i = 7;
            } else if (index == 4) {
                obj = Float.valueOf(obtainStyledAttributes.getDimension(index, 0.0f));
                i = 7;
            } else if (index == 5) {
                obj = Float.valueOf(obtainStyledAttributes.getFloat(index, Float.NaN));
                i = 2;
            } else if (index == 6) {
                obj = Integer.valueOf(obtainStyledAttributes.getInteger(index, -1));
                i = 1;
            } else if (index == 9) {
                obj = obtainStyledAttributes.getString(index);
                i = 5;
            } else if (index == 8) {
                i = 8;
                int resourceId = obtainStyledAttributes.getResourceId(index, -1);
                // If the attribute is not a resource reference, its plain int value is used
                // instead.
                if (resourceId == -1) {
                    resourceId = obtainStyledAttributes.getInt(index, -1);
                }
                obj = Integer.valueOf(resourceId);
            }
        }
        // Nothing is added to the map when either the name or the value is missing.
        if (str != null && obj != null) {
            ConstraintAttribute constraintAttribute = new ConstraintAttribute();
            constraintAttribute.type = i;
            constraintAttribute.hasTag = z;
            constraintAttribute.setValue(obj);
            map.put(str, constraintAttribute);
        }
        obtainStyledAttributes.recycle();
    }

    public final void setValue(Object obj) {
        // Shifting by one puts type 1 in case 0: types 1 and 8 fill intValue, 2 and 7 floatValue,
        // 3 and 4 resourceValue, 5 stringValue, 6 booleanValue. A value of the wrong box type
        // throws ClassCastException.
        switch (type - 1) {
            case 0:
            case 7:
                intValue = (Integer) obj;
                return;
            case 1:

                floatValue = (Float) obj;
                return;
            case 3:
            case 2:
                resourceValue = (Integer) obj;
                return;
            case 4:
                stringValue = (String) obj;
                return;

            case 5:
                booleanValue = (Boolean) obj;
                return;
            case 6:

                floatValue = (Float) obj;
                return;
        }
    }

    public ConstraintAttribute() {
    }
}
