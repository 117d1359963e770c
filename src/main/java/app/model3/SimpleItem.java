/*
 * Concrete BaseItem adding nothing, so equality and hashing come from the key alone.
 */
package app.model3;

public final class SimpleItem extends BaseItem {

}
