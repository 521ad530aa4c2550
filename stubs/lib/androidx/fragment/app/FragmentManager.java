// Stand-in for AndroidX Fragment (not served here): a small working replacement, only the members this app calls.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity's manager (parent null) or a fragment's child manager. Committed transactions run at
 * once; one committed while this manager is busy runs right after the current work.
 */
public class FragmentManager {
    final FragmentActivity mActivity;
    final Fragment mParent;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    private boolean mExecuting;
    int mState;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() { return new FragmentTransaction(this); }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(mAdded.get(i).mTag)) return mAdded.get(i);
        }
        return null;
    }

    public List<Fragment> getFragments() { return new ArrayList<>(mAdded); }

    public boolean executePendingTransactions() {
        if (mExecuting) return false;
        boolean ran = false;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                mPending.remove(0).run();
                ran = true;
            }
        } finally {
            mExecuting = false;
        }
        return ran;
    }

    void enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        executePendingTransactions();
    }

    FragmentActivity activity() { return mParent != null ? mParent.mHost : mActivity; }

    ViewGroup container(int id) {
        View v = mParent == null ? mActivity.findViewById(id)
                : mParent.mView == null ? null : mParent.mView.findViewById(id);
        if (!(v instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id));
        }
        return (ViewGroup) v;
    }

    void add(Fragment f) {
        if (mAdded.contains(f)) return;
        mAdded.add(f);
        f.mFragmentManager = this;
        f.moveTo(mState);
    }

    /** Moves every added fragment to the host's new state; commits made meanwhile run afterwards. */
    void dispatch(int state) {
        mState = state;
        boolean wasExecuting = mExecuting;
        mExecuting = true;
        try {
            for (Fragment f : new ArrayList<>(mAdded)) {
                if (mAdded.contains(f)) f.moveTo(state);
            }
        } finally {
            mExecuting = wasExecuting;
        }
        executePendingTransactions();
    }
}
