/*
 * Switch table over AlertType ordinals: Alert maps to 1, every other constant to 0.
 */
package app.viewer;

import kr.co.quasanex.youngkangapp.common.view.AlertType;

public abstract class AlertTypeMapping {
    public static final int[] $SwitchMap$kr$co$influential$youngkangapp$common$view$AlertType;

    static {
        int[] iArr = new int[AlertType.values().length];
        try {
            // If Alert is absent from the enum at run time, the error is ignored and the entry
            // stays 0.
            iArr[AlertType.Alert.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$kr$co$influential$youngkangapp$common$view$AlertType = iArr;
    }
}
