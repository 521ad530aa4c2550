/*
 * Keeps a SlidingTabLayout reference in an object used as a PagerView.Callback; no callback
 * methods are overridden here.
 */
package app.view;

import lib.pager.view.PagerView;

import com.veltatix.hm.gamecore.view.SlidingTabLayout;

public class SlidingTabHolder implements PagerView.Callback {
    public final SlidingTabLayout tabLayout;

    public SlidingTabHolder(SlidingTabLayout slidingTabLayout) {
        tabLayout = slidingTabLayout;
    }

}
