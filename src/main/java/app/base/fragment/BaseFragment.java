/*
 * Base for fragments hosted in a ContainerActivity. It builds a RelativeLayout root from optional
 * title, content, footer and overlay views that subclass hooks supply, and forwards lifecycle
 * events to a presenter that implements the matching listener interfaces. onAttach stores the
 * host, creates the handler and asks createPresenter for the presenter. Visibility reports are
 * debounced: onActivityCreated, setUserVisibleHint and onRefreshIfVisible each replace any pending
 * MSG_USER_VISIBLE message with one delayed 20 ms, and dispatchMessage turns it into onUserVisible
 * or onUserInvisible. onDetach clears pending messages and drops host, presenter and handler.
 */
package app.base.fragment;

import app.common.util.AppHelper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.Identifiable;
import app.download.AppLogger;
import app.lifecycle.ArgumentsListener;
import app.lifecycle.DestroyListener;
import app.lifecycle.LifecycleCallback;
import app.lifecycle.PauseListener;
import app.lifecycle.StartListener;
import app.lifecycle.StopListener;
import app.ui.nav.ContainerActivity;

import com.veltatix.hm.gamecore.R;

import java.lang.ref.WeakReference;

public abstract class BaseFragment<P extends LifecycleCallback> extends Fragment
        implements Identifiable {

    /**
     * Set in onAttach by casting the context, so the fragment must be attached to a
     * ContainerActivity; null after onDetach.
     */
    public ContainerActivity host;

    /**
     * Result of createPresenter, null unless a subclass overrides it; lifecycle events reach it
     * only through the listener interfaces it implements.
     */
    public P presenter;

    /**
     * Exists only between onAttach and onDetach; the message helpers below use it without a null
     * check, so they need an attached fragment.
     */
    public FragmentHandler handler;

    /**
     * Becomes true in onActivityCreated and is not reset here; visibility messages are ignored
     * until then.
     */
    public boolean created = false;

    /**
     * Last value given to setUserVisibleHint; it decides whether a visibility message calls
     * onUserVisible or onUserInvisible.
     */
    public boolean userVisible = false;

    /**
     * Found by id inside the title view in onCreateView, where a local variable of the same name
     * shadows this field.
     */
    public TextView titleView;

    public View backButton;

    public View rightButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        host = (ContainerActivity) context;
        handler = new FragmentHandler(this);
        presenter = createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        if (presenter instanceof ArgumentsListener) {
            ArgumentsListener listener = (ArgumentsListener) presenter;
            listener.onArguments(getArguments());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        created = true;
        if (handler != null) {
            // Cancelling first keeps at most one pending visibility message, so a quick run of
            // triggers gives a single callback 20 ms after the last one.
            cancelMessage(R.integer.MSG_USER_VISIBLE);
            sendMessageDelayed(R.integer.MSG_USER_VISIBLE, 20);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup c, Bundle savedInstance) {
        // Read once up front, so the layout choice stays fixed for this view creation.
        final boolean contentOnTopEnabled = this.contentOnTopEnabled();
        final boolean footerOnTopEnabled = this.footerOnTopEnabled();

        RelativeLayout root = new RelativeLayout(host);
        root.setId(R.id.fragment_root_layout);
        root.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The content is inflated with no parent and given an id if it has none, so that
        // RelativeLayout rules can refer to it.
        View contentView = createContentView(inflater, null, savedInstance);
        if (null != contentView
                && contentView.getId() == View.NO_ID) {
            contentView.setId(R.id.fragment_content_layout);
        }
        View titleView;
        // With content on top, the content fills the root and the title is added after it, so the
        // title draws over it; otherwise the title is added first and the content is placed below
        // it.
        if (contentOnTopEnabled) {
            if (null != contentView) {
                contentView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                root.addView(contentView);
            }
            // The title hook gets root as parent and may attach the view itself; hasChild stops it
            // from being added twice.
            titleView = createTitleView(inflater, root, savedInstance);
            if (null != titleView && !AppHelper.hasChild(root, titleView)) {
                root.addView(titleView);
            }
        } else {
            titleView = createTitleView(inflater, root, savedInstance);
            if (null != titleView && !AppHelper.hasChild(root, titleView)) {
                root.addView(titleView);
            }
            if (null != contentView) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (null != titleView) {
                    // The title is read back as root's first child, which it is because nothing
                    // else was added yet in this branch. It gets an id if it has none, since the
                    // BELOW rule refers to views by id.
                    titleView = root.getChildAt(0);
                    if (titleView.getId() == View.NO_ID) {
                        titleView.setId(R.id.fragment_title_layout);
                    }
                    params.addRule(RelativeLayout.BELOW, titleView.getId());
                }
                contentView.setLayoutParams(params);
                root.addView(contentView);
            }
        }

        View footer = createFooterView(inflater, null);
        if (null != footer) {
            // Full width, own height, pinned to the bottom of root.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            footer.setLayoutParams(params);
            root.addView(footer);

            // Unless the footer may overlay the content, the content is bounded by the footer;
            // with both a title and a footer, the content sits below the title and above the
            // footer, filling the space between.
            if (!footerOnTopEnabled && contentView != null) {
                if (footer.getId() == View.NO_ID) {
                    footer.setId(R.id.fragment_footer_layout);
                }
                // Reuses the params set above, so a BELOW rule added for the title is kept.
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                p.addRule(RelativeLayout.ABOVE, footer.getId());
                contentView.setLayoutParams(p);
            }
        }

        // Added last so it draws above every other child.
        View overlay = createOverlayView(inflater, root, savedInstance);
        if (null != overlay && !AppHelper.hasChild(root, overlay)) {
            root.addView(overlay);
        }
        // The back button, title text and right button are looked up inside the title view, and
        // each may be absent.
        if (null != titleView) {
            backButton = titleView.findViewById(R.id.btn_title_back);
            this.titleView = titleView.findViewById(R.id.tv_main_title);
            if (null != backButton) {
                // BackClickListener lets interceptBackClick cancel the default onBackPressed.
                backButton.setOnClickListener(new BackClickListener(this));
            }
            rightButton = titleView.findViewById(R.id.btn_title_right);
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter instanceof DestroyListener) {
            DestroyListener listener = (DestroyListener) presenter;
            listener.onDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Removes queued messages and runnables so none are delivered after the fragment loses its
        // host.
        handler.removeCallbacksAndMessages(null);

        presenter = null;
        host = null;
        handler = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (presenter instanceof PauseListener) {
            PauseListener listener = (PauseListener) presenter;
            listener.onPause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (presenter instanceof StartListener) {
            StartListener listener = (StartListener) presenter;
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (presenter instanceof StopListener) {
            StopListener listener = (StopListener) presenter;
            listener.onStop();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        userVisible = visible;

        // The hint can arrive before onAttach, while handler is still null; the flag is then kept
        // and used once onActivityCreated sends its message.
        if (handler != null) {
            cancelMessage(R.integer.MSG_USER_VISIBLE);
            sendMessageDelayed(R.integer.MSG_USER_VISIBLE, 20);
        }
    }

    /**
     * Needs an attached fragment, because handler is null before onAttach and after onDetach.
     */
    public final void cancelMessage(int what) {
        handler.removeMessages(what);
    }

    /**
     * Receives every message handled for this fragment, visibility messages included, before the
     * visibility callbacks run.
     */
    public void onMessage(Message msg) { }

    public final void sendMessageDelayed(int what, long delay) {
        handler.sendEmptyMessageDelayed(what, delay);
    }

    public final void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    /**
     * Override to supply a presenter; it is called from onAttach, before onCreate passes it the
     * arguments.
     */
    public P createPresenter() {
        return null;
    }

    /**
     * A footer is laid out full width at its own height along the bottom of the root.
     */
    public View createFooterView(LayoutInflater i, ViewGroup parent) {
        return null;
    }

    public View createContentView(LayoutInflater i, ViewGroup parent, Bundle savedInstance) {
        return null;
    }

    public View createOverlayView(LayoutInflater i, ViewGroup parent, Bundle savedInstance) {
        return null;
    }

    public View createTitleView(LayoutInflater i, ViewGroup parent, Bundle savedInstance) {
        return null;
    }

    public View getRightButton() {
        return rightButton;
    }

    /**
     * When true, the content is not bounded by the footer, so the footer covers the bottom of the
     * content.
     */
    public boolean footerOnTopEnabled() {
        return false;
    }

    /**
     * When true, the content fills the whole root and the title is drawn over its top instead of
     * pushing it down.
     */
    public boolean contentOnTopEnabled() {
        return false;
    }

    public void onUserVisible() { }

    public void onUserInvisible() { }

    /**
     * Re-sends the visibility message, so onUserVisible or onUserInvisible runs again with the
     * current hint after 20 ms.
     */
    public final void onRefreshIfVisible() {
        if (handler != null) {
            cancelMessage(R.integer.MSG_USER_VISIBLE);
            sendMessageDelayed(R.integer.MSG_USER_VISIBLE, 20);
        }
    }

    /**
     * 返回 true 时不执行标题栏返回按钮的默认返回操作
     */
    public boolean interceptBackClick(View v) {
        return false;
    }

    public void setTitle(String text) {
        if (null != titleView) {
            titleView.setText(text);
        }
    }

    public void setTitleRes(int resId) {
        if (null != titleView) {
            titleView.setText(resId);
        }
    }

    /**
     * onMessage runs for every message; the visibility callbacks run only once created is true.
     */
    public static void dispatchMessage(BaseFragment f, Message msg) {
        f.onMessage(msg);
        if (msg.what == R.integer.MSG_USER_VISIBLE && f.created) {
            if (f.userVisible) {
                AppLogger.logger.info(
                        "BaseFragment", f.toString() + " Visible", new Object[0]);
                f.onUserVisible();
            } else {
                AppLogger.logger.info(
                        "BaseFragment", f.toString() + " UserInvisible", new Object[0]);
                f.onUserInvisible();
            }
        }
    }

    /**
     * Holds the fragment weakly so that queued messages do not keep it alive; messages are dropped
     * if the fragment is gone or detached.
     */
    private static class FragmentHandler extends Handler {

        public WeakReference<BaseFragment> ownerRef;

        public FragmentHandler(BaseFragment owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFragment fragment = ownerRef.get();
            if (null != fragment && !fragment.isDetached()) {
                BaseFragment.dispatchMessage(fragment, msg);
            }
        }

    }

}
