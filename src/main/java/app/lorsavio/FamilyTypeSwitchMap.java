package app.lorsavio;

import kr.co.quasanex.youngkangapp.common.Common;

/**
 * Enum-switch lookup table for the my-page banner: the index is a FamilyType ordinal, the value is
 * the case label. Cases 2 and 3 (master and family member) are the shared-family ones that show the
 * member's initial, as MembershipHistoryFragment does for those two types.
 */
public abstract class FamilyTypeSwitchMap {

    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$FamilyType;

    static {
        int[] arrayOfInt = new int[Common.FamilyType.values().length];
        try {
            arrayOfInt[Common.FamilyType.free_wifi.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            arrayOfInt[Common.FamilyType.master_member.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            arrayOfInt[Common.FamilyType.family_member.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$FamilyType = arrayOfInt;
    }
}
