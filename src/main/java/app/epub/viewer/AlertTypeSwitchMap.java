/*
 * Maps each AlertType ordinal to a case number for switch statements: Alert to 1, Inquiry to 2,
 * and any other constant to 0.
 */
package app.epub.viewer;

import kr.co.quasanex.youngkangapp.common.view.AlertType;

public abstract class AlertTypeSwitchMap {
    public static final int[] $SwitchMap$kr$co$influential$youngkangapp$common$view$AlertType;

    static {
        int[] iArr = new int[AlertType.values().length];
        // NoSuchFieldError is swallowed, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            iArr[AlertType.Alert.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AlertType.Inquiry.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kr$co$influential$youngkangapp$common$view$AlertType = iArr;
    }
}
