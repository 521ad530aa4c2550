/*
 * Event with no data, posted by AppHelper.saveUser after the user is stored.
 */
package app.model;

public class LoginEvent {
}
