/*
 * Marker interface with no methods, bounded on its own type; BaseFragment implements it.
 */
package app.base;

public interface Identifiable<M extends Identifiable> { }
