/*
 * Event with no data, posted by AppHelper.logout after the user is cleared.
 */
package app.model;

public class LogoutEvent {
}
