// Stand-in for AndroidX Fragment (not served here): a small working replacement, only the members this app calls.
package androidx.fragment.app;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Lifecycle states, in order: 0 none, 1 created, 2 view and activity created, 3 started, 4 resumed. */
public class Fragment implements ComponentCallbacks {
    @Override public void onConfigurationChanged(Configuration newConfig) {}
    @Override public void onLowMemory() {}

    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    int mState;
    int mContainerId;
    String mTag;
    boolean mHidden;
    FragmentActivity mHost;
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    Bundle mArguments;
    View mView;

    public Fragment() { }
    public void setArguments(Bundle args) { mArguments = args; }
    public final Bundle getArguments() { return mArguments; }
    public final FragmentActivity getActivity() { return mHost; }
    public Context getContext() { return mHost; }

    public final FragmentActivity requireActivity() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mHost;
    }

    public final Context requireContext() { return requireActivity(); }
    public final Resources getResources() { return requireContext().getResources(); }
    public final String getString(int resId) { return getResources().getString(resId); }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public View getView() { return mView; }

    /** This stand-in has no detach(), so a fragment is never in the detached state. */
    public final boolean isDetached() { return false; }
    public final boolean isHidden() { return mHidden; }
    public void setUserVisibleHint(boolean isVisibleToUser) { }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(null, this);
            mChildFragmentManager.mState = mState;
        }
        return mChildFragmentManager;
    }

    public void startActivity(Intent intent) { requireActivity().startActivity(intent); }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityFromFragment(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
    public void onAttach(Context context) { }
    public void onCreate(Bundle savedInstanceState) { }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) { }
    public void onStart() { }
    public void onResume() { }
    public void onPause() { }
    public void onStop() { }
    public void onDestroyView() { }
    public void onDestroy() { }
    public void onDetach() { }

    void setHidden(boolean hidden) {
        if (mHidden == hidden) return;
        mHidden = hidden;
        if (mView != null) mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /** Steps through the lifecycle one state at a time; the child manager follows each step. */
    void moveTo(int target) {
        while (mState < target) {
            switch (mState) {
                case INITIALIZING:
                    mHost = mFragmentManager.activity();
                    onAttach(mHost);
                    onCreate(null);
                    break;
                case CREATED:
                    ViewGroup container = mContainerId == 0 ? null : mFragmentManager.container(mContainerId);
                    mView = onCreateView(mHost.getLayoutInflater(), container, null);
                    if (mView != null) {
                        if (container != null && mView.getParent() == null) container.addView(mView);
                        if (mHidden) mView.setVisibility(View.GONE);
                    }
                    onActivityCreated(null);
                    break;
                case ACTIVITY_CREATED:
                    onStart();
                    break;
                default:
                    onResume();
            }
            mState++;
            if (mChildFragmentManager != null) mChildFragmentManager.dispatch(mState);
        }
        while (mState > target) {
            if (mChildFragmentManager != null) mChildFragmentManager.dispatch(mState - 1);
            switch (mState) {
                case RESUMED:
                    onPause();
                    break;
                case STARTED:
                    onStop();
                    break;
                case ACTIVITY_CREATED:
                    onDestroyView();
                    if (mView != null && mView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mView.getParent()).removeView(mView);
                    }
                    mView = null;
                    break;
                default:
                    onDestroy();
                    onDetach();
                    mHost = null;
                    mChildFragmentManager = null;
            }
            mState--;
        }
    }
}
