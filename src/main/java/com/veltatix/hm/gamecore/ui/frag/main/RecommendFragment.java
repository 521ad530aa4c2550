/*
 * Builds the home screen as one list of typed rows from a single home-data request. requestPage
 * fetches a HomeVo, turns it into ResultPair rows with buildItems, and saves the raw data as JSON
 * in CachePrefs so that a later failed request can replay it. Each row's code is its view type:
 * getItemViewType reads it and createItemProvider picks the matching binder. The binder inflates a
 * layout in createView, looks up views in bindView and fills them in bind. Banner, new-game and
 * game rows pass their payload on to a Banner, a nested horizontal RecyclerView or a VHGame.
 */
package com.veltatix.hm.gamecore.ui.frag.main;

import app.common.util.AppHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.adapter.ItemAdapter;
import app.adapter.ItemBinder;
import com.studio.game.core.net.http.ApiResponse;
import app.api.client.HttpUtils;
import app.base.fragment.ListFragment;
import app.cache.AppContext;
import app.image.loader.ImageLoaderProvider;
import app.image.loader.ScopedImageLoader;
import app.model2.ResultPair;
import app.storage.CachePrefs;

import com.alibaba.fastjson.JSON;
import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.activity.GameDetailActivity;
import com.veltatix.hm.gamecore.activity.WebViewActivity;
import com.veltatix.hm.gamecore.data.vo.BannerVo;
import com.veltatix.hm.gamecore.data.vo.GameListVo;
import com.veltatix.hm.gamecore.data.vo.GameVo;
import com.veltatix.hm.gamecore.data.vo.HomeVo;
import com.veltatix.hm.gamecore.ui.vh.VHGame;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home fragment
 */
public class RecommendFragment extends ListFragment {

    @Override
    public int getItemViewType(int position, Object data) {
        // Every item is a ResultPair made by buildItems, so its code is the view type; for
        // example, the banner pair has code 0 and maps to VHBanner.
        ResultPair item = (ResultPair) data;
        return item.code;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Home data arrives whole from one request, so loading further pages is switched off here,
        // after the base attach has run.
        needLoadMore = false;
    }

    @Override
    public ItemBinder createItemProvider(int viewType) {
        // 0 banner, 1 panel title, 2 new games, 3/4 game item, 5 footer
        switch (viewType) {
            case 0:
                return new VHBanner();
            case 1:
                return new VHPanelTitle();
            case 2:
                return new VHNewGameList();
            case 3:
            case 4:
                return new GameHolder();
            case 5:
                return new FooterHolder();
        }
        // buildItems only emits codes 0 to 5, so this is reached only for a code from some other
        // source.
        return null;
    }

    @Override
    public ApiResponse requestPage(boolean initial, int pageIndex, int pageSize) {
        String url = HttpUtils.getHost() + "/v1/app/home-data";
        // A GET with no parameters, whose body is parsed as HomeVo.
        ApiResponse responseVo = HttpUtils.requestGet(url, null, HomeVo.class);
        if (responseVo.success) {
            HomeVo vo = ((HomeVo) responseVo.data);
            // The HomeVo is replaced by the row list, so callers get a List of ResultPair on both
            // the success path and the cache path.
            responseVo.data = buildItems(vo);
            String json = JSON.toJSONString(vo);
            // Only successful data is cached, under "recommend_data", overwriting the previous
            // copy; apply writes it without blocking this call.
            CachePrefs.getInstance().prefs.edit().putString("recommend_data", json).apply();
        } else {
            // Fall back to the cached home data when the request fails
            String json = CachePrefs.getInstance().prefs.getString("recommend_data", "");
            // With no cached copy, the failed response is returned unchanged.
            if (HttpUtils.isNotBlank(json)) {
                // The failure is turned into success so that the list shows the cached rows as if
                // the request had worked.
                responseVo.success = true;
                responseVo.data = buildItems(JSON.parseObject(json, HomeVo.class));
            }
        }
        return responseVo;
    }


    /**
     * Rows come out in a fixed order: banner, recommended section, new-games section, one section
     * per tag, then the footer. For example, 3 banners, 2 recommended games, no new games and one
     * tag with 4 games give 1+1+2+1+4+1 = 10 rows. A HomeVo with every list empty yields only the
     * footer row. vo must not be null.
     */
    public final List<ResultPair> buildItems(HomeVo vo) {
        List<ResultPair> items = new ArrayList<>();
        if (HttpUtils.isArrayNotEmpty(vo.getBanners())) {
            // The whole banner array goes into a single row that VHBanner pages through.
            items.add(new ResultPair((byte) 0, vo.getBanners()));
        }

        if (HttpUtils.isArrayNotEmpty(vo.getRecommendGames())) {
            items.add(new ResultPair((byte) 1, AppHelper.getString(R.string.today_recommend)));
            for (GameVo game : vo.getRecommendGames()) {
                // Recommended games are always shown with a cover and use type 4; tag games use
                // type 3, and both types go to GameHolder.
                game.setShowCover(true);
                items.add(new ResultPair((byte) 4, game));
            }
        }
        // The new-games strip appears only while AppContext.hideDownload is false.
        if (HttpUtils.isArrayNotEmpty(vo.getNewGames()) && !AppContext.hideDownload) {
            items.add(new ResultPair((byte) 1, AppHelper.getString(R.string.new_game_serving)));
            // The whole new-games array becomes one row that renders as a horizontal list.
            items.add(new ResultPair((byte) 2, vo.getNewGames()));
        }

        if (HttpUtils.isArrayNotEmpty(vo.getTagGameList())) {
            for (GameListVo gameList : vo.getTagGameList()) {
                // Each tag gets a title row and then its games as type 3 rows, shown with a cover
                // only when AppContext.hideDownload is true.
                items.add(new ResultPair((byte) 1, gameList.getTag().getName()));
                for (GameVo game : gameList.getGameList()) {
                    game.setShowCover(AppContext.hideDownload);
                    items.add(new ResultPair((byte) 3, game));
                }
            }
        }

        // The footer is added unconditionally, so every list ends with it, even when all sections
        // are empty.
        items.add(new ResultPair((byte) 5, null));
        return items;
    }

    /**
     * Shows a static footer layout; it has no views to look up and no data to bind.
     */
    class FooterHolder implements ItemBinder {

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.include_footer, parent, false);
        }

        @Override
        public void bindView(View itemView, int position) {

        }

        @Override
        public void bind(int listPosition, Object item, int type) {

        }
    }


    /**
     * Adapts a VHGame to ItemBinder, with one VHGame per binder. The row type, 3 or 4, is passed
     * through to it unchanged.
     */
    class GameHolder implements ItemBinder {

        public VHGame gameHolder = new VHGame(RecommendFragment.this);

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return gameHolder.createView(inflater, parent);
        }

        @Override
        public void bindView(View itemView, int position) {
            gameHolder.bindView(itemView, position);
        }

        @Override
        public void bind(int listPosition, Object data, int type) {
            ResultPair item = (ResultPair) data;
            // The game sits inside the ResultPair, so it is unwrapped before VHGame sees it.
            gameHolder.bind(listPosition, (GameVo) item.value, type);
        }
    }


    /**
     * A single row that holds a horizontal RecyclerView of new games, with its own adapter and
     * card binder.
     */
    public class VHNewGameList implements ItemBinder {

        public RecyclerView rvNewGame;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_home_new_game_container, parent, false);
        }

        @Override
        public void bindView(View itemView, int listPosition) {
            ButterKnife.bind(this, itemView);
            // The layout manager is set once when the row's views are bound; bind then only swaps
            // the adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(host);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvNewGame.setLayoutManager(layoutManager);
        }

        @Override
        public void bind(int listPosition, Object data, int type) {
            ResultPair item = (ResultPair) data;
            // A new adapter is built on each bind from the GameVo array that buildItems stored in
            // the pair.
            NewGameAdapter adapter = new NewGameAdapter(host, (GameVo[]) item.value);
            rvNewGame.setAdapter(adapter);
        }

        /**
         * Has a single item type, 0, so every new game uses a VHHomeNewGame card.
         */
        class NewGameAdapter extends ItemAdapter {

            public NewGameAdapter(Context context, GameVo[] gameArr) {
                super(context, Arrays.asList(gameArr));
            }

            @Override
            public int getItemType(int position, Object item) {
                return 0;
            }

            @Override
            public ItemBinder createBinder(int viewType) {
                return new VHHomeNewGame();
            }
        }

        /**
         * Unlike the outer binders, this one receives the GameVo itself rather than a ResultPair,
         * because NewGameAdapter wraps the bare array.
         */
        public class VHHomeNewGame implements ItemBinder {

            public ImageView ivGameIcon;
            public TextView tvGameName;
            public TextView tvGameTags;
            /**
             * Set on each bind, so it always holds the game currently shown by this card.
             */
            public GameVo currentGame;

            @Override
            public View createView(LayoutInflater inflater, ViewGroup parent) {
                return inflater.inflate(R.layout.item_home_new_game, parent, false);
            }

            @Override
            public void bindView(View itemView, int position) {
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bind(int listPosition, Object item, int type) {
                GameVo game = (GameVo) item;
                currentGame = game;
                ((ScopedImageLoader) ImageLoaderProvider.get(RecommendFragment.this)).load(game.getIcon(), ivGameIcon,
                        AppHelper.getDimensionPx(R.dimen.game_icon_radius), R.drawable.ic_default_game);
                tvGameName.setText(game.getName());
                tvGameTags.setText(AppHelper.formatTags(game.getGameTags(), 2));
            }


        }
    }


    /**
     * Shows a section heading; its row value is the title String that buildItems stored, either a
     * string resource or a tag name.
     */
    class VHPanelTitle implements ItemBinder {

        public TextView tvPanelTitle;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_home_panel_title, parent, false);
        }

        @Override
        public void bindView(View itemView, int position) {
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(int listPosition, Object data, int type) {
            ResultPair item = (ResultPair) data;
            String title = (String) item.value;
            tvPanelTitle.setText(title);
        }
    }

    /**
     * The banner row sizes the Banner from the screen width when its views are bound, and it
     * supplies pages on each bind.
     */
    class VHBanner implements ItemBinder {

        public Banner bannerHome;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_home_banner, parent, false);
        }

        @Override
        public void bindView(View itemView, int position) {
            // This must run before bannerHome is used, because the field stays null until it is
            // bound.
            ButterKnife.bind(this, itemView);
            // Banner height is half the screen width
            double screenWidth = AppHelper.getScreenWidth(host);
            // For example, a screen 1080 px wide gives a banner 540 px tall.
            bannerHome.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) (0.5D * screenWidth)));
        }

        @Override
        public void bind(int listPosition, Object data, int type) {
            ResultPair item = (ResultPair) data;
            List<BannerVo> banners = Arrays.asList((BannerVo[]) item.value);
            // Each bind hands the banner list and a new page holder to the Banner, then starts it.
            bannerHome.setPages(banners, new BannerPageHolder()).start();
        }

        /**
         * Renders each banner page as a full-size ImageView and handles taps on it, using the
         * banner stored by onBind.
         */
        class BannerPageHolder implements BannerViewHolder, View.OnClickListener {

            public ImageView coverView;
            public BannerVo banner;

            @Override
            public View createView(Context context) {
                coverView = new ImageView(context);
                coverView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // FIT_XY stretches the cover to fill the page, so the image's aspect ratio is not
                // kept.
                coverView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Taps are handled by this holder's onClick, which reads the banner field set in
                // onBind.
                coverView.setOnClickListener(this);
                return coverView;
            }

            @Override
            public void onBind(Context context, int position, Object data) {
                banner = (BannerVo) data;
                ((ScopedImageLoader) ImageLoaderProvider.get(RecommendFragment.this)).load(banner.getCover(), coverView);
            }

            @Override
            public void onClick(View v) {
                // Type 0 opens a game's detail page, type 1 opens a web page
                if (banner.getType() == 0) {
                    // The target id is passed to GameDetailActivity as the game to open.
                    GameDetailActivity.start(host, banner.getTargetId());
                } else if (1 == banner.getType()) {
                    // For web banners, buildActivityUrl turns the same target id into a page
                    // address; any other type makes the tap do nothing.
                    WebViewActivity.start(host, HttpUtils.buildActivityUrl(banner.getTargetId()));
                }
            }
        }
    }

}
