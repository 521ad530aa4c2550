/*
 * Empty event class; subscribers match it by type alone, since it has no fields to read.
 */
package app.model;

public class UserInfoChangedEvent {
}
