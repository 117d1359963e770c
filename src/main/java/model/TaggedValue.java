/*
 * Immutable pair of an int flag word and a label string; the constructor takes flags first.
 */
package model;

final public class TaggedValue {
    public final String label;
    public final int flags;
    public TaggedValue(int flags, String label) {
        this.flags = flags;
        this.label = label;
    }
}
