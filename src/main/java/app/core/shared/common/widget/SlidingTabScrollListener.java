/*
 * Each scroll change marks the tab layout as dragging and redraws it, then reschedules one shared
 * reset runnable. The reset runs resetScrollState and redraws once the scroll events stop for 300
 * ms.
 */
package app.core.shared.common.widget;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.veltatix.hm.gamecore.view.SlidingTabLayout;

/**
 * Hides the tab strip's edge indicator while it scrolls and shows it again 300 ms after the last
 * scroll.
 */
public class SlidingTabScrollListener implements SmartTabLayout.OnScrollChangeListener {
    public final SlidingTabLayout layout;
    /**
     * Built once so that removeCallbacks, which matches by instance, can find and drop the pending
     * reset.
     */
    private final Runnable reset;

    public SlidingTabScrollListener(final SlidingTabLayout layout) {
        this.layout = layout;
        reset = () -> {
            SlidingTabLayout.resetScrollState(layout);
            layout.invalidate();
        };
    }

    @Override
    public void onScrollChanged(int scrollX, int oldScrollX) {
        SlidingTabLayout.setScrollStateDragging(layout);
        layout.invalidate();
        // Dropping the earlier post first keeps at most one reset queued, so a burst of scroll
        // events produces a single reset.
        layout.removeCallbacks(reset);
        layout.postDelayed(reset, 300);
    }
}
