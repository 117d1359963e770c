/*
 * Holds a fixed lookup from styleable attribute indices to internal attribute ids, filled once
 * when the class loads.
 */
package app.ui.constraint;

import android.util.SparseIntArray;

public abstract class ConstraintAttributeMap {
    /**
     * Maps styleable attribute indices to internal attribute ids.
     */
    public static final SparseIntArray attrMap = new SparseIntArray();

    static {
        // Keys are not appended in ascending order; SparseIntArray.append falls back to ordinary
        // insertion for a key lower than the last, so lookups still work. Each of the 58 keys is
        // added once, so no later line overwrites an earlier one.
        attrMap.append(97, 64);
        attrMap.append(74, 65);
        attrMap.append(83, 8);
        attrMap.append(84, 9);
        attrMap.append(86, 10);
        attrMap.append(87, 11);
        attrMap.append(93, 12);
        attrMap.append(92, 13);
        attrMap.append(64, 14);
        attrMap.append(63, 15);
        attrMap.append(59, 16);
        attrMap.append(61, 52);
        attrMap.append(60, 53);
        attrMap.append(65, 2);
        attrMap.append(67, 3);
        attrMap.append(66, 4);
        attrMap.append(102, 49);
        attrMap.append(103, 50);
        attrMap.append(71, 5);
        attrMap.append(72, 6);
        attrMap.append(73, 7);
        attrMap.append(0, 1);
        attrMap.append(88, 17);
        attrMap.append(89, 18);
        attrMap.append(70, 19);
        attrMap.append(69, 20);
        attrMap.append(107, 21);
        attrMap.append(110, 22);
        attrMap.append(108, 23);
        attrMap.append(105, 24);
        attrMap.append(109, 25);
        attrMap.append(106, 26);
        attrMap.append(104, 55);
        attrMap.append(111, 54);
        attrMap.append(79, 29);
        attrMap.append(94, 30);
        attrMap.append(68, 44);
        attrMap.append(81, 45);
        attrMap.append(96, 46);
        attrMap.append(80, 47);
        attrMap.append(95, 48);
        attrMap.append(57, 27);
        attrMap.append(56, 28);
        attrMap.append(98, 31);
        attrMap.append(75, 32);
        attrMap.append(100, 33);
        attrMap.append(99, 34);
        attrMap.append(101, 35);
        attrMap.append(77, 36);
        attrMap.append(76, 37);
        attrMap.append(78, 38);
        attrMap.append(82, 39);
        attrMap.append(91, 40);
        attrMap.append(85, 41);
        attrMap.append(62, 42);
        attrMap.append(58, 43);
        attrMap.append(90, 51);
        // Index 112 has no entry, so attrMap.get(112) returns SparseIntArray's default 0 while
        // get(97) gives 64; since no value here is 0, 0 can stand for an unmapped index.
        attrMap.append(113, 66);
    }
}
