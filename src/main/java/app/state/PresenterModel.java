/*
 * Marker interface for presenter models; it declares no members.
 */
package app.state;

public interface PresenterModel {
}
