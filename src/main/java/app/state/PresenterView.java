/*
 * Marker interface for the views a presenter attaches; no members.
 */
package app.state;

public interface PresenterView {
}
