/*
 * Declares an interface with no methods, so implementing it imposes nothing.
 */
package app.detail;

public interface ContentListener {
}
