// Stand-in for AndroidX SwipeRefreshLayout (not served here): a small working replacement, only the members this app calls.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one child. Pulling down by more than 64dp while nothing inside can scroll up, then letting
 * go, starts refreshing and calls the listener. No spinner is drawn.
 */
public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener mListener;
    private boolean mRefreshing, mBeingDragged;
    private float mDownY;
    private final int mTouchSlop, mTriggerDistance;

    public SwipeRefreshLayout(Context context) { this(context, null); }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) { mListener = listener; }
    /**
     * Ignores the colours because no spinner is drawn; AndroidX applies them to its progress
     * spinner.
     */
    public void setColorSchemeResources(int... colorResIds) { }

    /** Does not call the listener, like the real one. */
    public void setRefreshing(boolean refreshing) { mRefreshing = refreshing; }
    public boolean isRefreshing() { return mRefreshing; }
    /**
     * AndroidX asks only its target child, or a ChildScrollUpCallback, whether it can scroll up;
     * this stub also counts any visible descendant at any depth, so a nested scrollable view
     * blocks the pull too.
     */
    public boolean canChildScrollUp() { return getChildCount() > 0 && canScrollUp(getChildAt(0)); }

    private static boolean canScrollUp(View v) {
        if (v.canScrollVertically(-1)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i).getVisibility() == VISIBLE && canScrollUp(g.getChildAt(i))) return true;
            }
        }
        return false;
    }

    private boolean track(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && isEnabled() && !mRefreshing && e.getY() - mDownY > mTouchSlop
                        && !canChildScrollUp()) {
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mBeingDragged && e.getY() - mDownY > mTriggerDistance) {
                    mRefreshing = true;
                    if (mListener != null) mListener.onRefresh();
                }
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent e) { return track(e); }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        return true;
    }
}
