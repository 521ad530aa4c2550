package app.lifecycle;

/**
 * Marker for presenters; BaseFragment forwards only the lifecycle calls of the sub-interfaces a
 * presenter implements.
 */
public interface LifecycleCallback {
}
