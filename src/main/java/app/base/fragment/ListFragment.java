/*
 * Builds a RecyclerView list on top of the refresh base: the first page arrives through
 * loadMainData and onDataLoaded, and later pages through LoadMoreListener, which starts a
 * LoadTask. The DataLoadCallback methods loadData, onSuccess, onFailure, onError and onComplete
 * then request the next page, append it to dataList and drive the footer. When
 * createLoadingProvider returns a binder, a header view and a one-row LoadingFooterAdapter stand
 * in until real data arrives. A cached page from getCachedPage is then bound into that header, and
 * PageLoadTask reloads page 1 in the background. isLoadingData and isPendingLoad let
 * LoadMoreListener skip a load-more while a reload or another load-more is running.
 */
package app.base.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.studio.game.core.net.http.ApiResponse;
import app.adapter.ItemAdapter;
import app.adapter.ItemBinder;
import app.lifecycle.LifecycleCallback;
import app.view.loadmore.FooterStateListener;
import app.view.loadmore.LoadMoreFooterView;
import app.view.status.BaseStatusView;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.view.loadmore.LoadMoreRecycleView;

import app.common.util.AppHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 支持下拉刷新和自动加载更多的列表界面
 */

public abstract class ListFragment<M, P extends LifecycleCallback> extends
        RefreshFragment<P> implements DataLoadCallback {

    /**
     * Created by the first setListData call and reused after that; onDestroyView sets it to null
     * so the next view gets a new adapter.
     */
    public RecyclerView.Adapter adapter;

    /**
     * Binder returned by createLoadingProvider, or null when no loading header is shown;
     * onDataLoaded binds a cached response into it at position 0.
     */
    public ItemBinder itemProvider;

    /**
     * Found in frag_recycleview by createContentView; its adapter is either footerAdapter or the
     * list adapter.
     */
    public LoadMoreRecycleView recycleView;

    /**
     * 是否显示了整个列表的加载界面
     *
     * @see #createLoadingProvider()
     */
    public boolean hasInitLoading = false;
    /**
     * 第一次加载是否使用了 {@link #getCachedPage(boolean) getCachedPage} 返回的数据
     */
    public boolean usedCustomLoad = false;
    /**
     * 当前是否正在重新加载列表
     */
    public boolean isLoadingData = false;
    /**
     * 加载更多的任务
     */
    public LoadTask pageLoader;
    /**
     * 重新加载列表的任务
     */
    public ListFragment.PageLoadTask loadTask;
    /**
     * 当前是否正在加载更多数据
     */
    public boolean isPendingLoad = false;

    /**
     * 下一页的页码
     *
     * @see #requestPage(boolean, int, int)
     */
    public int pageIndex = 1;

    /**
     * 列表数据
     */
    public List<M> dataList;
    /**
     * 列表是否能够加载更多，默认是可以加载更多
     *
     * @see #setNeedLoadMore(boolean)
     */
    public boolean needLoadMore = true;
    /**
     * Created only when needLoadMore is true at view creation, otherwise it stays null.
     */
    public FooterStateListener loadMoreView;
    /**
     * Placeholder adapter set while the loading header is shown; resetFooterAndSetData sets it to
     * null once a fresh page arrives, and showReloadFooter reads its status view.
     */
    public LoadingFooterAdapter footerAdapter;
    public View emptyView;

    /**
     * 在列表第一项的位置显示整个列表的加载界面
     * <p>
     * 返回null 则不显示
     */
    public ItemBinder createLoadingProvider() {
        // Returning null keeps hasInitLoading false, so no header is shown and getCachedPage is
        // never consulted.
        return null;
    }

    /**
     * 返回不为null时作为第一次加载的数据
     */
    public ApiResponse getCachedPage(boolean isFirstLoad) {
        // With the default null, loadMainData goes straight to requestPage for page 1.
        return null;
    }

    /**
     * Cancels any earlier reload so that only the newest PageLoadTask delivers a result, then
     * starts one that requests page 1 and replaces the list.
     */
    public final void reloadFirstPage() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new PageLoadTask(this);
        loadTask.execute(new Void[0]);
    }

    /**
     * 为指定类型的item创建{@link ItemBinder}
     */
    public abstract ItemBinder createItemProvider(int position);

    /**
     * 设置布局管理器，默认使用{@link LinearLayoutManager}
     *
     * @param recyclerView 内部的recyclerView
     */
    public void setupLayoutManager(RecyclerView recyclerView) {
        // Uses the host context; subclasses override this for grids or other layouts, and it runs
        // before any adapter is set.
        recyclerView.setLayoutManager(new LinearLayoutManager(host));
    }

    /**
     * 需要子类来实现网络请求
     *
     * @see #setNeedLoadMore(boolean)
     * @see #getAdapter()
     * @see #pageIndex
     * @see #loadMoreView
     */
    public abstract ApiResponse requestPage(boolean isFirstPage, int dataIndex, int pageIndex);

    /**
     * 数据返回之后将会被调用。
     *
     * @param data    返回的数据
     * @param isReset true表示重新设置列表数据，false表示追加数据
     * @return 如果返回null，则会使用框架自身API解析数据， 否则使用返回的数据。
     */
    public M[] parseData(Object data, boolean isReset) {
        // A null result makes setListData and onSuccess fall back to using data directly when it
        // is an array or a collection.
        return null;
    }

    public int getItemViewType(int position, M item) {
        // The default returns a single view type 0 for every item; it is passed to
        // createItemProvider through ListItemAdapter.
        return 0;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public final List<M> getDataList() {
        return dataList;
    }

    public void setNeedLoadMore(boolean needLoadMore) {
        this.needLoadMore = needLoadMore;
    }

    @Override
    public final void onDataLoaded(ApiResponse response) {
        // A response that came from getCachedPage is only bound into the header at position 0.
        // usedCustomLoad is then cleared so later calls reach setListData, and a real page-1
        // reload starts. Example: cached response, header shows it, then PageLoadTask gets a
        // non-cached success and resetFooterAndSetData fills the list.
        if (hasInitLoading && usedCustomLoad) {
            usedCustomLoad = false;
            itemProvider.bind(0, response.data, 0);
            reloadFirstPage();
        } else {
            setListData(response);
        }
    }

    /**
     * Replaces the whole list: the existing list object is cleared rather than replaced, so an
     * adapter built on it sees the new contents. It is filled from parseData's array if there is
     * one, else from data when data is an array or a Collection; null or any other type leaves the
     * list empty.
     */
    public final void setListData(ApiResponse<?> response) {
        if (dataList == null) {
            dataList = new ArrayList<M>();
        } else {
            dataList.clear();
        }

        Object data = response.data;
        if (data != null) {
            M[] array = parseData(data, true);
            if (array != null) {
                Collections.addAll(dataList, array);
            } else if (data.getClass().isArray()) {
                Collections.addAll(dataList, (M[]) data);
            } else if (data instanceof Collection) {
                dataList.addAll((Collection<? extends M>) data);
            }
        }

        // The first call swaps ListItemAdapter in for the footer adapter on the RecyclerView;
        // later calls only notify.
        if (adapter == null) {
            adapter = new ListItemAdapter(host, dataList);
            recycleView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Puts the footer back into its loading state after a reset.
        if (loadMoreView != null) {
            loadMoreView.showLoading(null);
        }
        // 下一页是从2开始的
        pageIndex = 2;
    }

    @Override
    public final ApiResponse loadData() {
        // Requests the next load-more page with the number of items already shown as the offset.
        // Example: 20 items after the first page gives requestPage(false, 20, 2).
        return requestPage(false, dataList.size(), pageIndex);
    }

    @Override
    public final ApiResponse loadMainData() {
        // Only with the loading header: a non-null getCachedPage result replaces the request, and
        // usedCustomLoad marks it as a placeholder for onDataLoaded. The argument is true until a
        // load has succeeded.
        if (hasInitLoading) {
            ApiResponse cached = getCachedPage(!isLoadComplete());
            if (cached != null) {
                usedCustomLoad = true;
                return cached;
            }
        }
        return requestPage(true, 0, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels both the load-more and the reload task so neither updates a list whose view is
        // gone.
        if (pageLoader != null) {
            pageLoader.cancel(true);
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        // A cancelled task never reaches onComplete or onPostExecute, which clear these flags.
        isPendingLoad = false;
        isLoadingData = false;

        // Cleared so that setListData creates a new adapter for the RecyclerView of the next view.
        adapter = null;
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.frag_recycleview, container);
        recycleView = (LoadMoreRecycleView) contentView.findViewById(R.id.recycle_view);

        // 读取是否需要加载更多的配置
        final Bundle bundle = getArguments();
        // The NEED_LOAD_MORE argument can only turn load-more off, because it is read only while
        // the field is still true.
        if (needLoadMore && bundle != null) {
            needLoadMore = bundle.getBoolean("NEED_LOAD_MORE", true);
        }

        // Load-more needs both the footer view and the listener; without them the RecyclerView's
        // load-more trigger is disabled.
        if (needLoadMore) {
            LoadMoreFooterView footerView = new LoadMoreFooterView(host);
            recycleView.setLoadMoreFooterView(footerView);
            loadMoreView = footerView;
            recycleView.setOnLoadMoreListener(new LoadMoreListener(this));
        } else {
            recycleView.setLoadMoreEnabled(false);
        }

        // The layout manager is set before either adapter is attached.
        setupLayoutManager(recycleView);

        // With a loading provider, its view is bound at position 0 and added as a header.
        // footerAdapter fills the list with one loading row of list_loading_height. The content is
        // then shown at once without the fade, so the header is visible before any data arrives.
        itemProvider = createLoadingProvider();
        if (itemProvider != null) {
            emptyView = itemProvider.createView(LayoutInflater.from(host), null);
            itemProvider.bindView(emptyView, 0);

            // 加载界面作为列表的header显示
            recycleView.addHeaderView(emptyView);

            footerAdapter = new LoadingFooterAdapter(host, AppHelper.getDimensionPx(R
                    .dimen.list_loading_height));
            recycleView.setAdapter(footerAdapter);
            // Turns on the cached-page path in loadMainData and onDataLoaded.
            hasInitLoading = true;
            setShowAnimation(false);
            showContentAnimated();
        }
        return contentView;
    }

    @Override
    public final void onSuccess(ApiResponse<?> result) {
        Object data = result.data;
        // Appends a load-more page, using the same fallback order as setListData but with isReset
        // false; here only a List is accepted, not any Collection.
        M[] array = parseData(data, false);
        // 使用父类的解析方法
        if (array != null) {
            Collections.addAll(dataList, array);
        } else if (data != null && data.getClass().isArray()) {
            Collections.addAll(dataList, (M[]) data);
        } else if (data instanceof List) {
            dataList.addAll((List<M>) data);
        }
        adapter.notifyDataSetChanged();
        loadMoreView.showLoading(null);
        // Advances to the next page number, for example from 2 to 3 after the second page is
        // appended.
        ++pageIndex;
    }

    @Override
    public final void onFailure(ApiResponse<?> result) {
        // Shows the response's status code and message in the footer.
        loadMoreView.showError(null, result.statusCode, result
                .message);
    }

    @Override
    public final void onError(ApiResponse<?> result) {
        // Marks the end of the list and turns off the RecyclerView's load-more trigger.
        loadMoreView.showNoMore(null, false);
        recycleView.setLoadMoreEnabled(false);
    }

    @Override
    public final void onComplete(ApiResponse<?> result) {
        // Clearing the flag lets LoadMoreListener start the next page.
        isPendingLoad = false;
    }

    /**
     * Receives dataList and forwards view-type and binder creation to the fragment's overridable
     * hooks.
     */
    private class ListItemAdapter extends ItemAdapter<M> {
        public ListItemAdapter(Context context, List<M> mDisplayData) {
            super(context, mDisplayData);
        }

        @Override
        public int getItemType(int position, M item) {
            return ListFragment.this.getItemViewType(position, item);
        }

        @Override
        public ItemBinder createBinder(int i) {
            return ListFragment.this.createItemProvider(i);
        }
    }

    /**
     * Holds the fragment weakly; if it has been collected or detached, both steps do nothing and
     * the result stays null.
     */
    private static class PageLoadTask extends AsyncTask<Void, Object, ApiResponse> {

        public WeakReference<ListFragment> fragmentRef;

        public PageLoadTask(ListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public ApiResponse doInBackground(Void... params) {
            ListFragment thisFragment = fragmentRef.get();
            ApiResponse result = null;
            if (thisFragment != null && !thisFragment.isDetached()) {
                // Marks a reload in progress so LoadMoreListener does not start a load-more
                // meanwhile.
                setLoadingDataOf(thisFragment, true);
                result = thisFragment.requestPage(true, 0, 1);

                // 返回结果为空的话，假定获取成功了
                // 用户可以通过cache标签来识别是否是真实返回结果
                if (result == null) {
                    result = new ApiResponse<>();
                    result.cached = true;
                    result.success = true;
                }
            }
            return result;
        }

        @Override
        public void onPostExecute(ApiResponse result) {
            ListFragment thisFragment = fragmentRef.get();
            // result is null only when the fragment was gone during the background step.
            if (thisFragment != null && !thisFragment.isDetached() && result != null) {
                // A failure shows a reload button in the footer, a cached result fills the list as
                // it is, and a fresh result first drops footerAdapter; isLoadingData is cleared in
                // each of these branches.
                if (!result.success) {
                    showReloadFooter(thisFragment, result);
                } else if (result.cached) {
                    setListDataOf(thisFragment, result);
                } else {
                    resetFooterAndSetData(thisFragment, result);
                }
                setLoadingDataOf(thisFragment, false);
            }
        }
    }

    public static void resetFooterAndSetData(ListFragment fragment, ApiResponse result) {
        // Drops the footer reference, then setListData either builds the list adapter, replacing
        // the footer adapter, or notifies the existing one.
        fragment.footerAdapter = null;
        fragment.setListData(result);
    }

    public static void setListDataOf(ListFragment fragment, ApiResponse result) {
        fragment.setListData(result);
    }

    public static void showReloadFooter(ListFragment fragment, final ApiResponse result) {
        // Acts only while the RecyclerView still holds the LoadingFooterAdapter, that is, before
        // list data has been set; a click on reload then runs reloadFirstPage.
        RecyclerView.Adapter recycleAdapter = fragment.recycleView.getInnerAdapter();
        if (recycleAdapter != null && recycleAdapter instanceof LoadingFooterAdapter) {
            BaseStatusView statusView = fragment.footerAdapter.footerView;
            statusView.showReload();
            statusView.setReloadClickListener(new ReloadListener(fragment));
        }
    }

    /**
     * Static accessors used by the task and listener classes; each setter returns the value it was
     * given.
     */
    public static boolean setLoadingDataOf(ListFragment fragment, boolean dataLoading) {
        fragment.isLoadingData = dataLoading;
        return dataLoading;
    }

    public static LoadTask setPageLoader(ListFragment fragment, LoadTask pageLoader) {
        fragment.pageLoader = pageLoader;
        return pageLoader;
    }

    public static boolean isPendingLoadOf(ListFragment fragment) {
        return fragment.isPendingLoad;
    }

    public static boolean setPendingLoadOf(ListFragment fragment, boolean pendingLoad) {
        fragment.isPendingLoad = pendingLoad;
        return pendingLoad;
    }

    public static boolean isLoadingDataOf(ListFragment fragment) {
        return fragment.isLoadingData;
    }

    public static LoadTask getPageLoader(ListFragment fragment) {
        return fragment.pageLoader;
    }

    public static void reloadData(ListFragment fragment) {
        // Entry point used by ReloadListener.
        fragment.reloadFirstPage();
    }
}
