/*
 * Abstract holder of an int bit set; toString prints only the subclass's simple name.
 */
package model;

abstract public class FlagSet {
    abstract public int getBits();
    @Override
    final public String toString() {
        return getClass().getSimpleName();
    }
}
