package membership;

import kr.co.quasanex.youngkangapp.common.Common;

/**
 * Enum-switch lookup table for the family disconnect request: the index is a FamilyType ordinal,
 * the value is the case label. 1 (family member) sends the other member's ids first, 2 (master
 * member) its own first, 3 (free wifi) sends no ids, as MembershipStatusFragment does.
 */
public abstract class FamilyTypeMapping {

    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$FamilyType;

    static {
        int[] arrayOfInt = new int[Common.FamilyType.values().length];
        try {
            arrayOfInt[Common.FamilyType.family_member.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            arrayOfInt[Common.FamilyType.master_member.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            arrayOfInt[Common.FamilyType.free_wifi.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$FamilyType = arrayOfInt;
    }
}
