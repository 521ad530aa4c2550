/*
 * Wraps a subclass's content view in a status view that switches between loading, empty, reload
 * and main, and optionally inside a SwipeRefreshLayout. RefreshTask runs the first-page load. A
 * plain load starts from onStart when loadOnStart is set, or from onUserVisible. A refresh goes
 * through startRefresh or the pull-to-refresh listener, and may return getCachedData first.
 * loadFlags keeps LOAD_DOING, LOAD_FAIL and LOAD_SUCCESS as bits: canLoad, startRefresh and
 * startRefreshTask read them before starting a task, and RefreshTask.onPostExecute clears
 * LOAD_DOING and records the outcome.
 */
package app.base.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.studio.game.core.net.http.ApiResponse;
import app.net.exception.ApiException;
import app.api.task.AsyncTask2;
import app.lifecycle.LifecycleCallback;
import app.lifecycle.StartListener;
import app.view.status.BaseStatusView;
import app.view.status.LoadStatusView;
import app.view.status.StatusMarker;

import com.veltatix.hm.gamecore.R;

import java.lang.ref.WeakReference;

/**
 * 可刷新的Fragment基类
 */
public abstract class RefreshFragment<P extends LifecycleCallback> extends
        BaseFragment<P> {

    /**
     * Separate bits, so several can be set in loadFlags at once; checkLoadFlag accepts only these
     * three single values.
     */
    private static final int LOAD_DOING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_SUCCESS = 4;

    /**
     * Root view returned by createContentView; the content, or the refresh layout, sits inside it
     * as the main view.
     */
    public BaseStatusView   statusView;

    /**
     * Null when needRefresh is false; startRefresh and stopRefreshing check for that.
     */
    public SwipeRefreshLayout refreshLayout;

    /**
     * Read by onUserVisible: when true, a visible fragment refreshes instead of running a plain
     * load.
     */
    public boolean pendingRefresh = false;
    /**
     * {@link RefreshFragment#onStart()} 默认行为为是否自动启动加载任务
     */
    public boolean loadOnStart = false;
    /**
     * 是否自动为 {@link #mainView} 添加一个最顶层的 {@link SwipeRefreshLayout}
     * 默认为true
     */
    public boolean needRefresh = true;
    /**
     * 当前的数据加载状态
     * <p>
     * 由 {@link #LOAD_DOING}, {@link #LOAD_FAIL}, {@link #LOAD_SUCCESS} 组合而成
     */
    public int loadFlags = 0;
    /**
     * Either refreshLayout or the subclass content view; it is the target of the fade and is
     * cleared in onDestroyView.
     */
    public View mainView;
    /**
     * The latest task; any earlier one is cancelled before a new one starts.
     */
    public RefreshTask refreshTask;
    /**
     * 是否显示Content view的动画效果
     * 默认是透明度(alpha)从0更改为1
     */
    public boolean showAnimation = true;
    /**
     * 动画的持续时间
     */
    public int animDuration = 100;

    @Override
    public void onUserVisible() {
        if (pendingRefresh) {
            if (canLoad()) {
                // startRefresh sets no flag itself and is skipped while LOAD_DOING is set.
                showContentAnimated();
                startRefresh();
            }
        } else {
            // canLoad makes this a no-op once a load has succeeded, or while one is running and
            // has not failed.
            startLoadTask();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (refreshTask != null) {
            refreshTask.cancel(true);
        }
        mainView = null;
        // Resetting to 0 lets canLoad allow a new load for a recreated view.
        loadFlags = 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is notified first, then the arg_load_on_start argument can override
        // loadOnStart, with the current value as the default.
        if (presenter instanceof StartListener) {
            ((StartListener)presenter).onStart();
        }

        // 允许判断此界面onStart是否加载数据
        Bundle arguments = getArguments();
        if (arguments != null) {
            loadOnStart = arguments.getBoolean("arg_load_on_start", loadOnStart);
        }
        if (loadOnStart) {
            startLoadTask();
        }
    }

    /**
     * Uses the status view's empty state. This is the display chosen after cached or empty
     * results, unless a refresh keeps the content already shown.
     */
    public void showEmpty() {
        statusView.showEmpty();
    }

    /**
     * 设置为加载等待界面显示
     */
    public void showLoading() {
        statusView.showLoading();
    }

    /**
     * 设置主页面显示，并为其显示添加动画，默认是透明度从0更改为1
     *
     * @see #setShowAnimation(boolean)
     */
    public void showContentAnimated() {
        statusView.showMain();
        if (showAnimation) {
            // Fades mainView from alpha 0 to 1 over animDuration milliseconds, 100 by default.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mainView, "alpha", 0f, 1f);
            animator.setDuration(animDuration);
            animator.start();
        }
    }

    /**
     * 显示重新加载界面
     */
    public void showError() {
        statusView.showReload();
    }

    /**
     * 显示下拉刷新动画并请求刷新
     */
    public void startRefresh() {
        // Ignored while a load is in progress. With a refresh layout the spinner shows first and
        // StartRefreshRunnable is posted to run 500 ms later. Without one, the refresh task starts at
        // once.
        if ((loadFlags & LOAD_DOING) == 0) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
                refreshLayout.postDelayed(new StartRefreshRunnable(this), 500L);
            } else {
                startRefreshTask();
            }
        }
    }

    /**
     * 刷新失败时调用，返回是否已经处理
     *
     * @see #onStubInflated(ApiResponse, ViewStub)
     */
    public boolean onFailedRetry(ApiResponse response) {
        // With the default false, a failed refresh goes to onRefreshFailed. Returning true sends
        // it on to onStubInflated and, if that is not handled, to the reload view.
        return false;
    }

    /**
     * 设置是否启用动画，默认是启用的
     *
     * @see #showAnimation
     */
    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    /**
     * 停止下拉刷新动画
     */
    public void stopRefreshing(String message) {
        // Acts only when the spinner is showing.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void setLoadOnStart(boolean loadOnStart) {
        this.loadOnStart = loadOnStart;
    }

    /**
     * 添加load flag
     */
    public final void addLoadFlag(int flag) {
        checkLoadFlag(flag);
        // Validates, then sets the bit: for example loadFlags 1 with LOAD_FAIL becomes 3.
        loadFlags |= flag;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public final void checkLoadFlag(int flag) {
        // Combined values such as 3 are rejected, so each call sets or clears exactly one bit.
        if (!(flag == LOAD_DOING || flag == LOAD_FAIL || flag == LOAD_SUCCESS)) {
            throw new IllegalArgumentException("invaid load flag");
        }
    }

    public final void onRefreshFailed(ApiResponse response) {
    }

    /**
     * 经过请求流程后 处理返回数据的钩子函数
     */
    public void handleResultHook(ApiResponse<?> result) {

    }

    /***
     * 返回是否已经处理
     */
    public boolean onStubInflated(ApiResponse response, ViewStub stub) {
        return false;
    }

    public boolean onNoData(ApiResponse response, StatusMarker statusView) {
        // The defaults return false, so RefreshTask falls back to showEmpty for cached or null
        // results.
        return onSuccess(statusView);
    }

    public boolean onSuccess(StatusMarker statusView) {
        return false;
    }


    public void onLoadStart() {
    }

    public boolean isListEmpty() {
        // The default false means a cached or empty refresh keeps the content already shown rather
        // than the empty view.
        return false;
    }

    /**
     * 子类在此创建content view
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    public abstract void onDataLoaded(ApiResponse response);

    /**
     * 刷新时优先使用的数据，返回null则调用 {@link #loadMainData()}
     */
    public ApiResponse getCachedData() {
        return null;
    }

    public abstract ApiResponse loadMainData() throws ApiException;

    /**
     * 是否加载完成，已经加载完成
     *
     * @see #loadFlags
     * @see #LOAD_SUCCESS
     */
    public boolean isLoadComplete() {
        return (loadFlags & LOAD_SUCCESS) != 0;
    }

    /**
     * 是否可以加载：未在加载或上次加载失败，并且尚未加载成功
     */
    public final boolean canLoad() {
        // Examples: flags 0 gives true; 1 (doing) gives false; 3 (doing and failed) gives true; 4
        // (success), alone or with other bits, gives false.
        return ((loadFlags & LOAD_DOING) == 0 || (loadFlags & LOAD_FAIL) != 0) && (loadFlags & LOAD_SUCCESS) == 0;
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container,
                                           Bundle savedInstanceState) {
        // 创建状态展示view
        statusView = new LoadStatusView(host);
        statusView.setReloadClickListener(new StatusReloadListener(this));

        final Bundle bundle = getArguments();
        if (bundle != null) {
            // The arg_need_refresh argument overrides the field, with the current value as the
            // default.
            needRefresh = bundle.getBoolean("arg_need_refresh", needRefresh);
        }

        View contentView;
        if (needRefresh) {
            // 创建下拉刷新布局view
            refreshLayout = new SwipeRefreshLayout(host);
            refreshLayout.setLayoutParams(new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            refreshLayout.setColorSchemeResources(R.color.colorPrimary);
            refreshLayout.setOnRefreshListener(new PullRefreshListener(this));

            // 获取内容 加载下拉刷新布局容器中
            statusView.addView(refreshLayout);
            // The subclass builds its view with a null container; a null view leaves the refresh
            // layout empty.
            contentView = createContentView(inflater, null);
            if (contentView != null) {
                contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                refreshLayout.addView(contentView);
            }
            // mainView becomes the refresh layout, so the fade and showMain act on the whole
            // container.
            contentView = refreshLayout;
        } else {
            contentView = createContentView(inflater, null);
            if (contentView != null) {
                contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                statusView.addView(contentView);
            }
        }
        this.mainView = contentView;

        // 将状态展示布局加载到根布局中
        statusView.setMainView(mainView);
        return statusView;
    }

    /**
     * 刷新任务开始前调用
     */
    public void onRefreshStart() {
    }

    public void startRefreshTask() {
        // Skipped while LOAD_DOING is set. Unlike startLoadTask, it does not check canLoad or set
        // LOAD_DOING, so it also runs after a successful load.
        if ((loadFlags & LOAD_DOING) == 0) {
            if (refreshTask != null) {
                refreshTask.cancel(true);
            }

            refreshTask = new RefreshTask(this, true);
            refreshTask.execute(new Void[0]);
        }
    }

    /**
     * 使用普通的方式请求刷新
     */
    public void startLoadTask() {
        // LOAD_DOING is set before the task starts, so repeated calls do nothing until
        // onPostExecute clears it; the loading screen is shown only when animation is enabled.
        if (canLoad()) {
            if (showAnimation) {
                showLoading();
            }
            addLoadFlag(LOAD_DOING);

            if (refreshTask != null) {
                refreshTask.cancel(true);
            }

            refreshTask = new RefreshTask(this, false);
            refreshTask.execute(new Void[0]);
        }
    }

    /**
     * Holds the fragment weakly; isRefresh picks the start hook and whether getCachedData is tried
     * first.
     */
    private static class RefreshTask extends AsyncTask2<Void, ApiResponse> {

        public WeakReference<RefreshFragment> fragmentRef;
        public boolean                        isRefresh;

        public RefreshTask(RefreshFragment fragment, boolean isRefresh) {
            fragmentRef = new WeakReference<>(fragment);
            this.isRefresh = isRefresh;
        }

        @Override
        public void onPreExecute() {
            // Calls onRefreshStart or onLoadStart before the background step, depending on the
            // kind of task.
            RefreshFragment thisFragment = fragmentRef.get();
            if (thisFragment != null) {
                if (isRefresh) {
                    thisFragment.onRefreshStart();
                } else {
                    thisFragment.onLoadStart();
                }
            }
        }

        @Override
        public ApiResponse doInBackground(Void[] params) {
            // A collected fragment leaves the result null, and onPostExecute then returns early.
            RefreshFragment thisFragment = fragmentRef.get();
            ApiResponse<?> result = null;
            if (thisFragment != null) {
                try {
                    // Only refreshes try getCachedData first. A non-null value skips loadMainData
                    // entirely.
                    if (isRefresh) {
                        result = thisFragment.getCachedData();
                        if (result != null) {
                            return result;
                        }
                    }
                    result = thisFragment.loadMainData();
                } catch (ApiException e) {
                    e.printStackTrace();
                    // An ApiException becomes a failed response with message set, so onPostExecute
                    // takes the failure branch instead of receiving null.
                    result = new ApiResponse<>();
                    result.message = "网络异常!";
                    result.success = false;
                }
            }

            return result;
        }

        @Override
        public void onPostExecute(ApiResponse result) {
            RefreshFragment thisFragment = fragmentRef.get();
            if (thisFragment == null || thisFragment.isDetached()) {
                return;
            }

            // LOAD_DOING is cleared for every result before anything else, so a new load can start
            // afterwards.
            clearLoadFlagOf(thisFragment, LOAD_DOING);
            // 没有数据也认为是缓存的数据，所以差别对待
            if (result == null || result.cached) {
                thisFragment.stopRefreshing(thisFragment.getString(R.string.refresh_success));

                // On a refresh where the list already has items, the existing content stays.
                // Otherwise onNoData decides, and returning false falls back to showEmpty().
                if (isRefresh && !thisFragment.isListEmpty()) {
                    showContentOf(thisFragment);
                } else {
                    if (!thisFragment.onNoData(result, getStatusView(thisFragment))) {
                        showEmptyFor(thisFragment);
                    }
                }

                // Null and cached results both count as a successful load.
                setLoadFlagOf(thisFragment, LOAD_SUCCESS);
            } else {
                if (result.success) {
                    // On success the content fades in and LOAD_SUCCESS is set; handleResultHook
                    // then sees the result before onDataLoaded consumes it.
                    thisFragment.showContentAnimated();
                    setLoadFlagOf(thisFragment, LOAD_SUCCESS);

                    thisFragment.stopRefreshing(thisFragment.getString(R.string.refresh_success));

                    thisFragment.handleResultHook(result);
                    thisFragment.onDataLoaded(result);
                } else {
                    // Example: flags 1 become 0 once LOAD_DOING is cleared and 2 with LOAD_FAIL,
                    // so canLoad allows a plain load to retry.
                    setLoadFlagOf(thisFragment, LOAD_FAIL);
                    thisFragment.stopRefreshing(thisFragment.getString(R.string.refresh_fail));

                    if (isRefresh && !thisFragment.onFailedRetry(result)){
                        handleResult(thisFragment, result);
                    } else if (!thisFragment.onStubInflated(result, null)) {
                        showErrorFor(thisFragment);
                    }
                }
            }
        }

        private static BaseStatusView getStatusView(RefreshFragment fragment) {
            return fragment.statusView;
        }

        private static void setLoadFlagOf(RefreshFragment fragment, int flag) {
            fragment.addLoadFlag(flag);
        }

        private static void clearLoadFlagOf(RefreshFragment fragment, int flag) {
            fragment.checkLoadFlag(flag);
            // Validates, then removes the bit: for example 3 & ~1 leaves 2.
            fragment.loadFlags &= ~flag;
        }

        private static void showErrorFor(RefreshFragment fragment) {
            fragment.showError();
        }

        private static void showEmptyFor(RefreshFragment fragment) {
            fragment.showEmpty();
        }

        private static void showContentOf(RefreshFragment fragment) {
            // Shows the main view without the fade used by showContentAnimated.
            fragment.statusView.showMain();
        }

        private static void handleResult(RefreshFragment fragment, ApiResponse result) {
            fragment.onRefreshFailed(result);
        }
    }
}
