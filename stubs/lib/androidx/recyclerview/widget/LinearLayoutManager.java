// Stand-in for AndroidX RecyclerView (not served here): a small working replacement, only the members this app calls.
package androidx.recyclerview.widget;

import android.content.Context;

/** Holds the orientation; RecyclerView itself stacks the items. reverseLayout is not supported. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL, VERTICAL = RecyclerView.VERTICAL;

    int mOrientation;

    public LinearLayoutManager(Context context) { this(context, VERTICAL, false); }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        if (mRecyclerView != null) mRecyclerView.requestLayout();
    }
}
