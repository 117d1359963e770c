/*
 * Switch lookup table from Common.PopupType ordinals to case numbers 1 to 11 in declaration order.
 * For example, OffLineExpired maps to 1, ContentDisabled to 2 and None to 11. Slots that are not
 * filled stay 0. Each store sits in its own try that catches NoSuchFieldError, so a constant
 * missing at runtime leaves its slot 0 instead of failing class initialization.
 */
package app.playback;

import kr.co.quasanex.youngkangapp.common.Common;

public abstract class PopupTypeOrdinals {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$PopupType;

    static {
        // The array length equals the count of values(), so every ordinal is a valid index.
        int[] iArr = new int[Common.PopupType.values().length];
        try {
            iArr[Common.PopupType.OffLineExpired.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Common.PopupType.ContentDisabled.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Common.PopupType.ContentDisabled_ServiceExpired.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Common.PopupType.AdultIdentification_19.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Common.PopupType.Unknown_19.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Common.PopupType.kids_19.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Common.PopupType.AdultIdentification_15.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Common.PopupType.Unknown_15.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Common.PopupType.kids_15.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Common.PopupType.ServiceClose.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Common.PopupType.None.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$PopupType = iArr;
    }
}
