/*
 * Declares one no-argument refresh callback for implementing classes.
 */
package app.findphone.screen;

public interface Refreshable {
    void refresh();
}
