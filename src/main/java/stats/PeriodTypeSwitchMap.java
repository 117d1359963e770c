/*
 * Maps each Common.PeriodType ordinal to switch case numbers 1 to 4 for WEEK, MONTH, YEAR and
 * CUMULATIVE. The array is sized by values(), and a constant that is missing at run time is
 * skipped through its NoSuchFieldError catch, leaving its slot at 0.
 */
package stats;

import kr.co.quasanex.youngkangapp.common.Common;

public abstract class PeriodTypeSwitchMap {

    public static final int[] $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$PeriodType;

    static {
        int[] arrayOfInt = new int[Common.PeriodType.values().length];
        try {
            arrayOfInt[Common.PeriodType.WEEK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            arrayOfInt[Common.PeriodType.MONTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            arrayOfInt[Common.PeriodType.YEAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            arrayOfInt[Common.PeriodType.CUMULATIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$kr$co$quasanex$youngkangapp$common$Common$PeriodType = arrayOfInt;
    }
}
