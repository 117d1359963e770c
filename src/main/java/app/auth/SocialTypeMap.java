package app.auth;

import kr.co.quasanex.youngkangapp.common.Common;

/**
 * Holds a lookup table for switching on Common.SocialType. The array is indexed by each constant's
 * ordinal and holds a case number in the order listed here, from facebook as 1 to tagme as 10.
 * Slots for any constants not listed stay 0.
 */
public abstract class SocialTypeMap {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$SocialType;

    static {
        // The table is sized by the enum's current length, so every ordinal is a valid index. For
        // example, if naver had ordinal 2, ordinals[2] would become 3.
        int[] ordinals = new int[Common.SocialType.values().length];
        // Each store is guarded on its own. If a constant is absent at run time, the
        // NoSuchFieldError is swallowed and only that case is lost, while the others still map.
        try {
            ordinals[Common.SocialType.facebook.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Common.SocialType.kakaotalk.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Common.SocialType.naver.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Common.SocialType.google.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Common.SocialType.external.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Common.SocialType.seoul4050.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Common.SocialType.aiep.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Common.SocialType.cylearn.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Common.SocialType.email.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Common.SocialType.tagme.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$SocialType = ordinals;
    }
}
