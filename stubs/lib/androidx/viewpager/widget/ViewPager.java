// Stand-in for AndroidX ViewPager (not served here): a small working replacement, only the members this app calls.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Keeps the current page and offscreen-limit neighbours instantiated. Pages are laid side by side
 * and the pager scrolls to the current one; only that one is visible. A horizontal drag beyond
 * 25dp turns the page (no animation).
 */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override public void onPageSelected(int position) { }

        @Override public void onPageScrollStateChanged(int state) { }
    }

    private PagerAdapter mAdapter;
    private final SparseArray<Object> mItems = new SparseArray<>();
    private final ArrayList<OnPageChangeListener> mListeners = new ArrayList<>();
    private int mCurItem, mOffscreenLimit = 1, mScrollState;
    private boolean mDragging;
    private float mDownX, mDownY;
    private final int mTouchSlop, mTurnDistance;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override public void onChanged() { dataSetChanged(); }
    };

    public ViewPager(Context context) { this(context, null); }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTurnDistance = (int) (25 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter.startUpdate(this);
            for (int i = 0; i < mItems.size(); i++) {
                mAdapter.destroyItem(this, mItems.keyAt(i), mItems.valueAt(i));
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeAllViews();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            populate();
        }
    }

    public PagerAdapter getAdapter() { return mAdapter; }

    public void setOffscreenPageLimit(int limit) {
        limit = Math.max(1, limit);
        if (limit != mOffscreenLimit) {
            mOffscreenLimit = limit;
            if (mAdapter != null) populate();
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) { mListeners.add(listener); }
    public int getCurrentItem() { return mCurItem; }
    public void setCurrentItem(int item) { setCurrentItem(item, true); }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter != null && mAdapter.getCount() > 0
                && Math.max(0, Math.min(item, mAdapter.getCount() - 1)) != mCurItem) {
            // No animation happens: select jumps straight to the page and reports SETTLING and
            // then IDLE at once, where AndroidX would smooth-scroll when asked.
            select(item, smoothScroll ? SCROLL_STATE_SETTLING : SCROLL_STATE_IDLE);
        }
    }

    private void select(int item, int state) {
        int n = mAdapter.getCount();
        if (n == 0) return;
        item = Math.max(0, Math.min(item, n - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        setScrollState(state);
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
            if (changed) l.onPageSelected(item);
            // Fires once per selection with a zero offset; AndroidX also reports it on each step
            // of a drag or scroll animation, which this stub never does.
            l.onPageScrolled(item, 0, 0);
        }
        setScrollState(SCROLL_STATE_IDLE);
    }

    private void setScrollState(int state) {
        if (mScrollState != state) {
            mScrollState = state;
            for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageScrollStateChanged(state);
        }
    }

    private void populate() {
        int n = mAdapter.getCount();
        mCurItem = Math.max(0, Math.min(mCurItem, n - 1));
        int from = mCurItem - mOffscreenLimit, to = Math.min(n - 1, mCurItem + mOffscreenLimit);
        mAdapter.startUpdate(this);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            int p = mItems.keyAt(i);
            if (p < from || p > to) {
                mAdapter.destroyItem(this, p, mItems.valueAt(i));
                mItems.removeAt(i);
            }
        }
        if (n > 0) {
            instantiate(mCurItem);
            for (int p = Math.max(0, from); p <= to; p++) instantiate(p);
            mAdapter.setPrimaryItem(this, mCurItem, mItems.get(mCurItem));
        }
        mAdapter.finishUpdate(this);
        arrange();
    }

    private void instantiate(int position) {
        if (mItems.indexOfKey(position) < 0) mItems.put(position, mAdapter.instantiateItem(this, position));
    }

    private void dataSetChanged() {
        SparseArray<Object> old = mItems.clone();
        mItems.clear();
        mAdapter.startUpdate(this);
        for (int i = 0; i < old.size(); i++) {
            int p = mAdapter.getItemPosition(old.valueAt(i));
            if (p == PagerAdapter.POSITION_NONE) mAdapter.destroyItem(this, old.keyAt(i), old.valueAt(i));
            else mItems.put(p == PagerAdapter.POSITION_UNCHANGED ? old.keyAt(i) : p, old.valueAt(i));
        }
        mAdapter.finishUpdate(this);
        populate();
    }

    private int positionOf(View child) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mAdapter.isViewFromObject(child, mItems.valueAt(i))) return mItems.keyAt(i);
        }
        return -1;
    }

    /** Shows only the current page and, once sized, lays every page at its position. */
    private void arrange() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int p = mAdapter == null ? -1 : positionOf(child);
            // Neighbouring pages stay invisible even while a drag is under way, so no neighbour
            // slides into view; AndroidX leaves them visible.
            child.setVisibility(p == mCurItem ? VISIBLE : INVISIBLE);
            if (p >= 0 && w > 0) {
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                int left = getPaddingLeft() + p * w;
                child.layout(left, getPaddingTop(), left + w, getPaddingTop() + h);
            }
        }
        if (!mDragging) scrollTo(mCurItem * w, 0);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        int w = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int h = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) { arrange(); }

    private void startDrag(MotionEvent e) {
        float dx = e.getX() - mDownX;
        if (mAdapter != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(e.getY() - mDownY)) {
            mDragging = true;
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
            mDragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            startDrag(e);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        float dx = e.getX() - mDownX;
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
            return mAdapter != null;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (!mDragging) startDrag(e);
            if (mDragging) {
                int w = getWidth() - getPaddingLeft() - getPaddingRight();
                int x = (int) (mCurItem * w - dx);
                scrollTo(Math.max(0, Math.min(x, (mAdapter.getCount() - 1) * w)), 0);
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mDragging) {
            mDragging = false;
            // A release moves at most one page, judged by distance alone; AndroidX also weighs
            // fling velocity and how far past the page edge the drag went.
            int turn = action == MotionEvent.ACTION_CANCEL ? 0 : dx < -mTurnDistance ? 1 : dx > mTurnDistance ? -1 : 0;
            select(mCurItem + turn, SCROLL_STATE_SETTLING);
        }
        return true;
    }
}
