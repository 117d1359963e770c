/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package epub.ui;

public interface ReaderCallback {
}
