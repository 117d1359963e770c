/*
 * Builds a table that maps each Common.CaptionSize ordinal to a fixed case number: SMALL gives 1,
 * MEDIUM 2 and LARGE 3. Any other constant gives 0.
 */
package app.player;

import kr.co.quasanex.youngkangapp.common.Common;

public abstract class CaptionSizeMapping {
    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$CaptionSize;

    static {
        // Sized by values().length, so every ordinal of the enum indexes the table.
        int[] sizes = new int[Common.CaptionSize.values().length];
        // Each entry sits in its own try block, so a constant missing at run time leaves only its
        // own slot at 0.
        try {
            sizes[Common.CaptionSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            sizes[Common.CaptionSize.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            sizes[Common.CaptionSize.LARGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$CaptionSize = sizes;
    }
}
