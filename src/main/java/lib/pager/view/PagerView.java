/*
 * Declares an empty class with an empty nested Callback interface.
 */
package lib.pager.view;

public class PagerView {

    public interface Callback {
    }
}
