/*
 * Runs the game search screen. On start it requests hot keywords, loads the ten most recently
 * touched history rows from the local database on a background task, and sets up the keyword box
 * and the paging result list. onMessage handles the input message in one of two ways: it restores
 * the word panel, or it resets paging to page one and calls startSearch, which cancels any running
 * search before starting one for the current text and page. A successful page is appended to
 * resultList and advances page, so the load-more listener fetches the next one. Tapping a result
 * saves or refreshes its history row and moves its entry to the top of the list.
 */
package com.veltatix.hm.gamecore.ui.frag.search;

import app.common.util.AppHelper;
import app.util.StringUtils;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ItemAdapter;
import app.adapter.ItemBinder;
import com.studio.game.core.net.http.ApiResponse;
import com.studio.game.core.net.http.RequestParams;
import app.api.client.HttpUtils;
import app.base.fragment.BaseFragment;
import app.cache.AppContext;
import app.download.ToastUtil;
import app.search.listeners.SearchKeywordsCallback;
import app.search.listeners.SearchResultAdapter;
import app.search.listeners.SearchTextWatcher;
import app.view.loadmore.LoadMoreFooterView;

import butterknife.ButterKnife;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.activity.GameDetailActivity;
import com.veltatix.hm.gamecore.data.db.TSearchHistory;
import com.veltatix.hm.gamecore.data.db.TSearchHistoryDao;
import com.veltatix.hm.gamecore.data.vo.GameVo;
import com.veltatix.hm.gamecore.data.vo.SearchResult;
import com.veltatix.hm.gamecore.ui.vh.VHGame;
import com.veltatix.hm.gamecore.view.loadmore.LoadMoreRecycleView;
import com.nex3z.flowlayout.FlowLayout;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SearchFragment extends BaseFragment {

    public EditText etKeyword;
    public ScrollView svSearchWords;
    public FlowLayout flHotWords;
    public LinearLayout layoutHistoryWords;
    public LinearLayout layoutHistoryList;
    public LoadMoreRecycleView rvSearchResult;
    public ImageView ivSearchIcon;
    //列表
    public List<GameVo> resultList = new ArrayList<>();
    /**
     * The adapter wraps resultList itself, so edits to the list show up only after
     * notifyDataSetChanged.
     */
    public ItemAdapter<GameVo> resultAdapter;
    public LayoutInflater inflater;
    public HistoryLoadTask historyTask;
    /**
     * Holds the latest search so that a newer search, or clearing the box, can cancel it before
     * its results land.
     */
    public SearchGameTask searchTask;
    //历史记录
    public TSearchHistoryDao historyDao;
    //分页
    public int page = 1;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.frag_search, group);
        // Fills the view fields before onActivityCreated reads them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        inflater = LayoutInflater.from(host);
        //获取热门关键字
        HttpUtils.request(StringUtils.append(new StringBuilder(), "/v1/search/hot-words"), null, String[].class,
                new SearchKeywordsCallback(this, this));

        //加载历史记录
        historyDao = AppContext.daoSession.getTSearchHistoryDao();
        // The query runs off the main thread, and onPostExecute hands the rows to showHistory.
        historyTask = new HistoryLoadTask();
        historyTask.execute();

        etKeyword.addTextChangedListener(new SearchTextWatcher(this));

        resultAdapter = new SearchResultAdapter(this, host, resultList);
        rvSearchResult.setLayoutManager(new LinearLayoutManager(host));
        rvSearchResult.setLoadMoreFooterView(new LoadMoreFooterView(host));
        rvSearchResult.setAdapter(resultAdapter);
        // Each load-more reuses startSearch with the current page, which the previous successful
        // page has already advanced.
        rvSearchResult.setOnLoadMoreListener(() -> startSearch());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled AsyncTask skips onPostExecute, so no rows are added to a view that is gone.
        historyTask.cancel(true);
        historyTask = null;
    }

    @Override
    public void onMessage(Message msg) {
        // Text that HttpUtils.isBlank treats as blank switches back to the hot and history word
        // panel; any other text searches again from page one.
        if (msg.what == R.integer.MSG_SEARCH_INPUT) {
            //输入框为空
            if (HttpUtils.isBlank(AppHelper.getText(etKeyword))) {
                // A search still running would show its results over the word panel.
                if (searchTask != null) {
                    searchTask.cancel(true);
                }
                ivSearchIcon.setImageResource(R.drawable.ic_search);
                svSearchWords.setVisibility(View.VISIBLE);
                rvSearchResult.setVisibility(View.GONE);
            } else {
                ivSearchIcon.setImageResource(R.drawable.ic_delete_circle);
                //开始查询(重置分页)
                page = 1;
                startSearch();
            }
        }
    }

    //显示热门搜索
    public final void showHotWords(String[] words) {
        for (String word : words) {
            // With attachToRoot false, the word takes the flow layout's params but is added only
            // once, by the addView below.
            TextView textView = (TextView) inflater.inflate(R.layout.item_hot_search_word, flHotWords, false);
            textView.setText(word);
            textView.setOnClickListener(v -> {
                // setText fires the text watcher added in onActivityCreated, so tapping a word
                // runs the same path as typing it, and the cursor is then put after the text.
                etKeyword.setText(textView.getText());
                etKeyword.setSelection(textView.getText().length());
            });
            flHotWords.addView(textView);
        }
    }

    //显示历史查看录
    public final void showHistory(List<TSearchHistory> histories) {
        // Null or empty input hides the whole history section; otherwise rows are appended in the
        // order given, newest first from HistoryLoadTask.
        if (histories == null || histories.isEmpty()) {
            layoutHistoryWords.setVisibility(View.GONE);
        } else {
            layoutHistoryWords.setVisibility(View.VISIBLE);
            for (TSearchHistory history : histories) {
                VHSearchHistory vhHistory = new VHSearchHistory();
                View view = inflater.inflate(R.layout.item_search_history, layoutHistoryList, false);
                ButterKnife.bind(vhHistory, view);
                vhHistory.bindHistory(0, history, 0);
                // The game id tag lets interceptClick find and drop this row when the same game is
                // opened again.
                view.setTag(history.getGameId());
                layoutHistoryList.addView(view);
            }
        }
    }

    //开始查询
    public final void startSearch() {
        if (searchTask != null) {
            // A cancelled AsyncTask does not call onPostExecute, so a slower earlier request
            // cannot overwrite newer results.
            searchTask.cancel(true);
        }
        // The task copies the text and page now, so later edits or page changes do not affect this
        // request.
        searchTask = new SearchGameTask(AppHelper.getText(etKeyword), page);
        searchTask.execute();
    }

    /**
     * 历史记录
     */
    public class VHSearchHistory implements ItemBinder {
        public TSearchHistory history;
        public TextView tvGameName;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_search_history, parent, false);
        }

        @Override
        public void bindView(View view, int i) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(int groupPosition, Object data, int childPosition) {
            // The data must be a TSearchHistory, or the cast throws ClassCastException.
            history = (TSearchHistory) data;
            bindHistory(groupPosition, history, childPosition);
        }

        /**
         * The position arguments are not used, and tvGameName must already be bound or setText
         * fails.
         */
        public void bindHistory(int groupPosition, TSearchHistory h, int childPosition) {
            history = h;
            tvGameName.setText(history.getGameName());
        }
    }

    /**
     * 历史记录的加载任务
     */
    class HistoryLoadTask extends AsyncTask<Void, Void, List<TSearchHistory>> {

        @Override
        protected List<TSearchHistory> doInBackground(Void... voids) {
            QueryBuilder<TSearchHistory> queryBuilder = historyDao.queryBuilder();
            // Sorts newest UpdateTime first and keeps at most 10 rows, e.g. with 15 saved games
            // only the 10 most recently opened are shown.
            queryBuilder.orderDesc(TSearchHistoryDao.Properties.UpdateTime);
            queryBuilder.limit(10);
            return queryBuilder.list();
        }

        @Override
        protected void onPostExecute(List<TSearchHistory> histories) {
            showHistory(histories);
        }
    }

    /**
     * 游戏查询任务
     */
    class SearchGameTask extends AsyncTask<Void, Void, ApiResponse<SearchResult>> {

        /**
         * A snapshot of the search input. The page field below shadows the fragment's counter,
         * which onPostExecute advances through SearchFragment.this.
         */
        public String keyword;
        public int page;

        public SearchGameTask(String keyword, int page) {
            this.keyword = keyword;
            this.page = page;
        }

        @Override
        protected ApiResponse<SearchResult> doInBackground(Void... voids) {
            String url = StringUtils.append(new StringBuilder(), "/v1/search/game");
            RequestParams params = RequestParams.of("keyword", keyword);
            params.params.put("page", page);
            return HttpUtils.requestGet(url, params, SearchResult.class);
        }

        @Override
        protected void onPostExecute(ApiResponse<SearchResult> response) {
            // A failed response leaves the list and panels as they were and only shows a toast.
            if (response.success) {
                svSearchWords.setVisibility(View.GONE);
                rvSearchResult.setVisibility(View.VISIBLE);
                // Page 1 means a new keyword, so old results are dropped; later pages append.
                if (page == 1) {
                    resultList.clear();
                }
                SearchResult result = response.data;
                // An empty page leaves the counter unchanged, so the next load-more asks for the
                // same page again.
                if (HttpUtils.isArrayNotEmpty(result.getList())) {
                    Collections.addAll(resultList, result.getList());
                    SearchFragment.this.page++;
                }
                resultAdapter.notifyDataSetChanged();
                //没有更多数据时关闭加载更多
                if (result.getHasMore() == Boolean.FALSE) {
                    // This runs only when hasMore is exactly false, so null or true keeps
                    // load-more on. The footer is switched off 300 ms later rather than at once.
                    postDelayed(() -> {
                        rvSearchResult.setLoadMoreEnabled(false);
                        rvSearchResult.finishLoadMore();
                    }, 300L);
                }
            } else {
                // response.message is what the user sees as the error text.
                ToastUtil.showToast(host, response.message);
            }
        }
    }

    /**
     * 游戏点击处理
     */
    public class GameSearchItemHandler extends VHGame {

        public GameSearchItemHandler() {
            super(SearchFragment.this);
        }

        @Override
        public boolean interceptClick(View view, GameVo gameVo) {
            //保存用户搜索过的游戏记录
            QueryBuilder<TSearchHistory> queryBuilder = historyDao.queryBuilder();
            // Looks up the stored row for this game id; a game not seen before gets a fresh row
            // with both times set to now.
            queryBuilder.where(TSearchHistoryDao.Properties.GameId.eq(gameVo.getGameId()));
            TSearchHistory history = queryBuilder.unique();
            if (history == null) {
                history = new TSearchHistory();
                history.setGameId(gameVo.getGameId());
                history.setGameName(gameVo.getName());
                history.setCreateTime(new Date());
                history.setUpdateTime(new Date());
                historyDao.insert(history);
            } else {
                // A newer UpdateTime moves the game to the front of the next history load.
                history.setUpdateTime(new Date());
                historyDao.update(history);
                // The game's row moves to the top below, so an old one shown for it goes.
                layoutHistoryList.removeView(layoutHistoryList.findViewWithTag(history.getGameId()));
            }
            // The section may still be hidden from when the history was empty.
            layoutHistoryWords.setVisibility(View.VISIBLE);
            //往历史记录添加一个数据
            SearchFragment.VHSearchHistory vhHistory = new SearchFragment.VHSearchHistory();
            View historyView = inflater.inflate(R.layout.item_search_history, layoutHistoryList, false);
            ButterKnife.bind(vhHistory, historyView);
            vhHistory.bindHistory(0, history, 0);
            historyView.setTag(history.getGameId());
            // Index 0 puts the row at the top, matching the newest-first order of HistoryLoadTask.
            layoutHistoryList.addView(historyView, 0);
            //跳入游戏详情界面
            GameDetailActivity.start(host, gameVo.getGameId());
            // Returns true after handling the click itself by recording the history and opening
            // the game's detail screen.
            return true;
        }
    }
}
