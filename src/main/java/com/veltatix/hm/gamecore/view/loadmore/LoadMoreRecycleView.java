/*
 * Wraps any adapter so the list always has a header row and a footer row around its items.
 * setAdapter keeps the caller's adapter as innerAdapter, observes its changes with
 * LoadMoreDataObserver, and gives RecyclerView a HeaderFooterAdapter built from it and the two
 * containers. The scroll listener added in the constructor reaches the listener and the enabled
 * flag through the static accessors. The footer view placed in footerContainer is what hideFooter,
 * showFooter and finishLoadMore act on.
 */
package com.veltatix.hm.gamecore.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.view.loadmore.FooterStateListener;
import app.view.loadmore.FooterVisibilityChecker;
import app.view.loadmore.HeaderFooterAdapter;
import app.view.loadmore.LoadMoreDataObserver;
import app.view.loadmore.LoadMoreListener;
import app.view.loadmore.LoadMoreScrollListener;

/**
 * RecyclerView with one header row (a vertical container) and one footer row (the load-more view);
 * calls the LoadMoreListener when the last row is reached while load-more is enabled.
 */
public class LoadMoreRecycleView extends RecyclerView {

    /**
     * Created once and kept for the view's lifetime, so the header and footer rows exist before
     * any view is added to them.
     */
    private final FrameLayout footerContainer;
    private final LinearLayout headerContainer;
    private View footerView;
    private RecyclerView.Adapter innerAdapter;
    private LoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;

    public LoadMoreRecycleView(Context context) {
        this(context, null);
    }

    public LoadMoreRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerContainer = new FrameLayout(context);
        // RecyclerView.LayoutParams because the containers become item views of this list: full
        // width, wrapping their content's height.
        footerContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        headerContainer = new LinearLayout(context);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        headerContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added once here; it holds this view and reads its state through the static getters.
        addOnScrollListener(new LoadMoreScrollListener(this));
    }

    /** Shows adapter between the header and the footer. */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
        // The observer is registered on the caller's adapter, not on the wrapper, so changes made
        // through that adapter are seen; each call registers a new observer.
        adapter.registerAdapterDataObserver(new LoadMoreDataObserver(this));
        super.setAdapter(new HeaderFooterAdapter(adapter, footerContainer, headerContainer));
    }

    /**
     * Returns the caller's adapter, whereas getAdapter returns the HeaderFooterAdapter wrapper.
     */
    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void setLoadMoreFooterView(View view) {
        footerView = view;
        // Clearing first keeps at most one footer view; a second call replaces the first.
        footerContainer.removeAllViews();
        footerContainer.addView(view);
    }

    public void addHeaderView(View view) {
        // Header views stack in one vertical container, so several of them share the single header
        // row.
        headerContainer.addView(view);
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Disabling keeps the footer as it is, so an end or error state stays readable. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (enabled) {
            showFooter();
        }
    }

    public void hideFooter() {
        // hideFooter and showFooter do nothing until setLoadMoreFooterView has been called.
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    public void showFooter() {
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    /** Puts the footer in its "no more" state. */
    public void finishLoadMore() {
        // A footer that does not implement FooterStateListener is left unchanged.
        if (footerView instanceof FooterStateListener) {
            ((FooterStateListener) footerView).showNoMore(null, false);
        }
    }

    /**
     * Static accessors let the helper classes that hold this view read its private state.
     */
    public static LoadMoreListener getLoadMoreListener(LoadMoreRecycleView view) {
        return view.loadMoreListener;
    }

    public static boolean isLoadMoreEnabled(LoadMoreRecycleView view) {
        return view.loadMoreEnabled;
    }

    /** After layout, hides the footer when every row fits on screen. */
    public static void checkIfNeedHideFooter(LoadMoreRecycleView view) {
        // Queued with post on this view's message queue instead of running at once.
        view.post(new FooterVisibilityChecker(view));
    }
}
