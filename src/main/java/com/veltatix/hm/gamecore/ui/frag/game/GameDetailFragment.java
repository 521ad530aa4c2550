/*
 * Shows one game's detail screen: a picture banner, a header, the description, activities, open
 * servers, gifts, recommended games and a download button. loadMainData reads the local download
 * record for gameId and issues the detail request, and onDataLoaded casts the response data to
 * GameDetailVo and rebuilds each section, clearing old rows first so a refresh does not duplicate
 * them. Activity, server and gift rows are built through addItemView with the inner ItemBinder
 * holders, while recommended games go through a RecyclerView adapter that shares the
 * recommendGames list. The download button follows a GameDownloadHolder status taken from a fresh
 * ApkDownloadTask and from download events, and login or logout events trigger a full refresh.
 */
package com.veltatix.hm.gamecore.ui.frag.game;

import app.common.util.AppHelper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.progress.GameDownloadHolder;
import com.studio.game.core.net.http.ApiResponse;
import com.studio.game.core.net.http.RequestParams;
import app.api.client.HttpUtils;
import app.cache.AppContext;
import app.model.DownloadEvent;
import app.model.LoginEvent;
import app.model.LogoutEvent;
import app.download.ApkDownloadTask;
import app.download.AppLogger;
import app.download.ToastUtil;
import app.image.loader.ImageLoaderProvider;
import app.image.loader.ScopedImageLoader;
import app.adapter.ItemAdapter;
import app.adapter.ItemBinder;
import app.base.fragment.RefreshFragment;
import app.gamedetail.GameBannerHolder;
import app.gamedetail.GameRecommendAdapter;
import app.gamedetail.GiftCallback;
import app.log.DateUtil;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.activity.GameDetailActivity;
import com.veltatix.hm.gamecore.activity.LoginActivity;
import com.veltatix.hm.gamecore.activity.MyDownloadListActivity;
import com.veltatix.hm.gamecore.activity.MyGameGiftListActivity;
import com.veltatix.hm.gamecore.activity.WebViewActivity;
import com.veltatix.hm.gamecore.data.db.TGameDownload;
import com.veltatix.hm.gamecore.data.db.TGameDownloadDao;
import com.veltatix.hm.gamecore.data.vo.GameActivityVo;
import com.veltatix.hm.gamecore.data.vo.GameDetailVo;
import com.veltatix.hm.gamecore.data.vo.GameGiftVo;
import com.veltatix.hm.gamecore.data.vo.GameServerVo;
import com.veltatix.hm.gamecore.data.vo.GameVo;
import com.veltatix.hm.gamecore.view.layout.LineLinearLayout;
import com.ms.banner.Banner;
import com.nex3z.flowlayout.FlowLayout;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 游戏详情
 */
public class GameDetailFragment extends RefreshFragment {
    public Banner banner;
    public ImageView ivGameIcon;
    public TextView tvGameName;
    public TextView tvGameSize;
    public TextView tvGameTags;
    public FlowLayout flGameLabels;
    /**
     * Its state, text and click listener are swapped by refreshDownloadButtonStatus; the maximum
     * progress is set to 100, so percent values map directly onto it.
     */
    public AnimDownloadProgressButton btnDownload;
    //游戏描述===========================================================================================
    public TextView tvGameDesc;
    /**
     * Its current text doubles as the expand or collapse state that onMoreDescClick reads.
     */
    public TextView tvMoreDesc;
    //游戏活动===========================================================================================
    public LinearLayout layoutActivities;
    public View lineActivity;
    public TextView tvLabelActivity;
    //游戏开服===========================================================================================
    public LinearLayout layoutServers;
    public View lineServer;
    public LinearLayout tvLabelServer;
    //游戏礼包===========================================================================================
    public View lineGift;
    public LinearLayout layoutGifts;
    /**
     * Same role for gifts: onMoreGiftClick compares its text with the collapse string to tell
     * whether rows beyond the third are shown.
     */
    public TextView tvMoreGift;
    public LinearLayout tvLabelGift; //标签
    //推荐游戏===========================================================================================
    public RecyclerView rvRecommendGames;
    public TextView tvRecommendLabel;  //标签
    public LineLinearLayout layoutBottomBar;

    //游戏信息===========================================================================================
    public GameVo game;
    /**
     * Built from host in onAttach and reused by addItemView and the label chips.
     */
    public LayoutInflater layoutInflater;
    //游戏礼包===========================================================================================
    public GameGiftVo[] gifts;
    //下载任务===========================================================================================
    public TGameDownloadDao gameDownloadDao;
    /**
     * Replaced on every loadMainData.
     */
    public TGameDownload gameDownload;
    /**
     * Recreated in onDataLoaded; the listeners near the end read this field at click time, so they
     * act on the latest task.
     */
    public ApkDownloadTask downloadTask;
    //推荐游戏===========================================================================================
    public List<GameVo> recommendGames = new ArrayList<>();
    /**
     * Holds a reference to recommendGames, which onDataLoaded refills in place rather than
     * replacing.
     */
    public ItemAdapter<GameVo> recommendAdapter;
    /**
     * Read from the "game-id" argument; Bundle.getLong yields 0 when the key is absent.
     */
    public Long gameId;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent attaches the layout and returns parent itself, so ButterKnife searches
        // the whole parent for the view fields used later.
        View view = inflater.inflate(R.layout.frag_game_detail, parent);
        // This call assigns the view fields, so it must run before onActivityCreated touches them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View createTitleView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false, so the title view is returned unattached and its placement is
        // left to the caller.
        return inflater.inflate(R.layout.title_back_and_menu, parent, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        layoutInflater = LayoutInflater.from(host);
        setLoadOnStart(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // AppContext.hideDownload switches to a reduced layout. The same flag also expands the
        // description and drops activities, servers and recommendations in onDataLoaded.
        setTitleRes(AppContext.hideDownload ?
                R.string.game_strategy : R.string.game_detail);
        //下载按钮
        btnDownload.setMaxProgress(100);
        // Fetched here so that loadMainData can query download records.
        gameDownloadDao = AppContext.daoSession.getTGameDownloadDao();
        gameId = getArguments().getLong("game-id");
        //推荐游戏
        rvRecommendGames.setLayoutManager
                (new LinearLayoutManager(host,
                        LinearLayoutManager.HORIZONTAL,
                        false));
        // The adapter receives the recommendGames list itself, which is why onDataLoaded clears
        // and refills it instead of assigning a new list.
        recommendAdapter = new GameRecommendAdapter(this, host, recommendGames);
        // The banner set up next is sized to half the screen width; a 1080 px wide screen gives a
        // 540 px tall banner.
        rvRecommendGames.setAdapter(recommendAdapter);
        //轮播图
        banner.setLayoutParams(new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ((int) (AppHelper.getScreenWidth(host) * 0.5))));

        // Reduced mode hides the bottom download bar, the right menu button, the tags, labels,
        // icon and size, and lets the name wrap over several lines. Otherwise the right button
        // opens the download list.
        if (AppContext.hideDownload) {
            layoutBottomBar.setVisibility(View.GONE);
            getRightButton().setVisibility(View.INVISIBLE);
            tvGameTags.setVisibility(View.GONE);
            flGameLabels.setVisibility(View.GONE);
            ivGameIcon.setVisibility(View.GONE);
            tvGameSize.setVisibility(View.GONE);
            tvGameName.setSingleLine(false);
        } else {
            getRightButton().setOnClickListener(v ->
                    MyDownloadListActivity.start(host));
        }
    }

    /**
     * Returns the detail response unprocessed; onDataLoaded expects its data to be a GameDetailVo.
     */
    @Override
    public ApiResponse loadMainData() {
        //查询本地下载记录
        QueryBuilder<TGameDownload> qb = gameDownloadDao.queryBuilder();
        // Filters download records by this game's id; greenDAO's unique returns null when no
        // record matches.
        qb.where(TGameDownloadDao
                .Properties
                .GameId
                .eq(gameId));
        gameDownload = qb.unique();
        // A GET to /v1/game/detail with gameId as the only parameter, decoded into GameDetailVo.
        return HttpUtils
                .requestGet(HttpUtils.getHost() + "/v1/game/detail",
                        RequestParams.of("gameId", gameId),
                        GameDetailVo.class);
    }

    @Override
    public void onDataLoaded(ApiResponse apiResponse) {
        // The cast assumes the response carries the GameDetailVo requested in loadMainData; game
        // and gifts are kept for the click handlers and the download task.
        GameDetailVo detailVo = (GameDetailVo) apiResponse.data;
        game = detailVo.getGame();
        gifts = detailVo.getGifts();
        //设置轮播图
        String[] gamePics = detailVo.getGamePics();
        // The previous banner is released before pages are set again, which matters on refresh.
        banner.releaseBanner();
        // Without pictures the banner is hidden rather than shown empty.
        if (!HttpUtils.isArrayEmpty(gamePics)) {
            banner.setVisibility(View.VISIBLE);
            banner.setPages(Arrays.asList(gamePics),
                    new GameBannerHolder(this)).start();
        } else {
            banner.setVisibility(View.GONE);
        }
        //游戏详情
        GameVo gameVo = detailVo.getGame();

        ((ScopedImageLoader) ImageLoaderProvider.get(this)).load(gameVo.getIcon(),
                ivGameIcon,
                AppHelper.getDimensionPx(R.dimen.game_icon_radius),
                R.drawable.ic_default_game);
        tvGameName.setText(gameVo.getName());
        // Example: apkSize 120 and downloadCount 5000 give "120M | 5000人在玩".
        tvGameSize.setText(String.format("%sM | %s人在玩", gameVo.getApkSize(), gameVo.getDownloadCount()));
        tvGameTags.setText(AppHelper.formatTags(gameVo.getGameTags(), 3));
        //游戏标签
        flGameLabels.removeAllViews();
        if (HttpUtils.isNotBlank(gameVo.getPhrases())) {
            // Phrases are comma separated: "new,hot" gives two chips, and because String.split
            // drops trailing empty pieces, "new," gives one.
            String[] labels = gameVo.getPhrases().split(",");
            for (String label : labels) {
                // Inflated with attachToRoot false so the chip takes layout params from
                // flGameLabels, then added explicitly.
                TextView tvLabel = (TextView) layoutInflater
                        .inflate(R.layout.item_game_label,
                                flGameLabels,
                                false);
                tvLabel.setText(label);
                flGameLabels.addView(tvLabel);
            }
        }
        //1.游戏描述
        if (HttpUtils.isNotBlank(gameVo.getDescr())) {
            // The description is HTML and is rendered through Html.fromHtml.
            tvGameDesc.setText(Html.fromHtml(gameVo.getDescr()));
            if (AppContext.hideDownload) {
                // In reduced mode the description is fully expanded and its toggle hidden, 100 ms
                // after the text is set.
                postDelayed(() -> {
                    tvGameDesc.setMaxLines(Integer.MAX_VALUE);
                    tvMoreDesc.setVisibility(View.GONE);
                }, 100);
            }
        } else {
            // No description means there is nothing to expand, so the toggle is hidden.
            tvMoreDesc.setVisibility(View.GONE);
        }
        // Reduced mode clears these three sections on the response object, so the blocks below
        // take their empty branches and hide their headers.
        if (AppContext.hideDownload) {
            detailVo.setActivities(null);
            detailVo.setServers(null);
            detailVo.setRecommendGames(null);
        }
        //2.游戏活动
        GameActivityVo[] activities = detailVo.getActivities();
        // Rows are cleared before re-adding, so a refresh never stacks duplicates.
        layoutActivities.removeAllViews();
        if (HttpUtils.isArrayNotEmpty(activities)) {
            lineActivity.setVisibility(View.VISIBLE);
            tvLabelActivity.setVisibility(View.VISIBLE);
            for (GameActivityVo activityVo : activities) {
                // Each row gets its own VHGameActivity holder, because a holder keeps one row's
                // views and data.
                addItemView(new VHGameActivity(), activityVo, layoutActivities);
            }
        } else {
            lineActivity.setVisibility(View.GONE);
            tvLabelActivity.setVisibility(View.GONE);
        }

        //3.游戏开服
        GameServerVo[] servers = detailVo.getServers();
        layoutServers.removeAllViews();
        if (HttpUtils.isArrayNotEmpty(servers)) {
            lineServer.setVisibility(View.VISIBLE);
            tvLabelServer.setVisibility(View.VISIBLE);
            for (GameServerVo serverVo : servers) {
                addItemView(new VHGameServer(), serverVo, layoutServers);
            }
        } else {
            lineServer.setVisibility(View.GONE);
            tvLabelServer.setVisibility(View.GONE);
        }

        //4.游戏礼包
        gifts = detailVo.getGifts();
        // The "more" link matters only beyond three gifts: with 2 gifts it is hidden, and with 5
        // it gets the expand text and the down arrow.
        if (HttpUtils.isArrayEmpty(gifts) || gifts.length <= 3) {
            tvMoreGift.setVisibility(View.GONE);
        } else {
            tvMoreGift.setText(R.string.more_game_gift);
            AppHelper.setDrawableEnd(tvMoreGift, R.drawable.ic_sm_arrow_down);
        }

        layoutGifts.removeAllViews();
        if (HttpUtils.isArrayEmpty(gifts)) {
            lineGift.setVisibility(View.GONE);
            tvLabelGift.setVisibility(View.GONE);
        } else {
            //显示前3个，多了隐藏起来了
            for (int i = 0; i != 3 && i != gifts.length; ++i) {
                // The loop stops at the smaller of 3 and gifts.length: 5 gifts add indices 0 to 2,
                // and 2 gifts add 0 and 1. The rest wait for onMoreGiftClick.
                addItemView(new VHGameGift(), gifts[i], layoutGifts);
            }
            lineGift.setVisibility(View.VISIBLE);
            tvLabelGift.setVisibility(View.VISIBLE);
        }

        //5.推荐游戏
        GameVo[] recommends = detailVo.getRecommendGames();
        // Cleared in place, because the adapter holds this exact list.
        recommendGames.clear();
        if (HttpUtils.isArrayEmpty(recommends)) {
            tvRecommendLabel.setVisibility(View.GONE);
        } else {
            tvRecommendLabel.setVisibility(View.VISIBLE);
            Collections.addAll(recommendGames, recommends);
        }
        // Notified even when the list is empty, so the previous recommendations disappear.
        recommendAdapter.notifyDataSetChanged();

        // A new task is built from the fresh game on each load, and its current progress sets the
        // button before any download event arrives.
        downloadTask = new ApkDownloadTask(game);
        refreshDownloadButtonStatus(downloadTask.progress);

    }


    //显示更多描述
    public void onMoreDescClick(View view) {
        AppLogger.logger.info("GameDetailFragment", "onMoreDescClick...");
        // The toggle's own text decides the direction: if it shows the collapse string the text is
        // expanded, so it shrinks to 3 lines; any other text expands it to unlimited lines.
        if (AppHelper.getText(tvMoreDesc).equals(getString(R.string.collapse))) {
            tvGameDesc.setMaxLines(3);
            tvMoreDesc.setText(R.string.more_description);
            AppHelper.setDrawableEnd(tvMoreDesc, R.drawable.ic_sm_arrow_down);
        } else {
            tvGameDesc.setMaxLines(Integer.MAX_VALUE);
            tvMoreDesc.setText(R.string.collapse);
            AppHelper.setDrawableEnd(tvMoreDesc, R.drawable.ic_sm_arrow_up);
        }
    }

    //显示更多礼包
    public void onMoreGiftClick(View view) {
        // The expanded state is recognised by the collapse text. Collapsing removes every row from
        // index 3 on (with 5 gifts, removeViews(3, 2)), and expanding appends gifts 3 to length-1
        // after the three rows already present.
        if (AppHelper.getText(tvMoreGift).equals(getString(R.string.collapse))) {
            layoutGifts.removeViews(3, gifts.length - 3);
            tvMoreGift.setText(R.string.more_game_gift);
            AppHelper.setDrawableEnd(tvMoreGift, R.drawable.ic_sm_arrow_down);
        } else {
            for (int i = 3; i != gifts.length; ++i) {
                addItemView(new VHGameGift(), gifts[i], layoutGifts);
            }
            tvMoreGift.setText(R.string.collapse);
            AppHelper.setDrawableEnd(tvMoreGift, R.drawable.ic_sm_arrow_up);
        }
    }

    //我的礼包
    public void onMyGiftClick(View view) {
        MyGameGiftListActivity.start(host);
    }

    //本方法用来添加活动、开服与礼包
    public final void addItemView(ItemBinder binder,
                                  Object data,
                                  ViewGroup layoutItems) {
        // Runs the ItemBinder steps in a fixed order: create the row view, bind the holder to it,
        // then fill it with data. The position and size arguments are always 0 here.
        View itemView = binder
                .createView(layoutInflater,
                        layoutItems);
        //这里要先调用，如果调用bindData,内部视图为null 会触发异常的
        binder.bindView(itemView, 0);
        binder.bind(0,
                data,
                0);
        // The row is added to the container only after its content is filled.
        layoutItems.addView(itemView);
    }


    //游戏活动===========================================================================================
    class VHGameActivity implements ItemBinder, View.OnClickListener {
        /**
         * Holder for one activity row; these fields are filled by ButterKnife.bind in bindView.
         */
        public TextView tvActType;
        public TextView tvActName;
        public GameActivityVo activity;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_game_activity, parent, false);
        }

        @Override
        public void bindView(View view, int position) {
            ButterKnife.bind(this, view);
            // The whole row is clickable and handled by onClick below.
            view.setOnClickListener(this);
        }

        @Override
        public void bind(int position, Object data, int totalSize) {
            GameActivityVo activityVo = (GameActivityVo) data;
            // Kept so that onClick knows which activity's page to open.
            activity = activityVo;
            tvActType.setText(activityVo.getTypeDictName());
            tvActName.setText(activityVo.getName());
        }

        @Override
        public void onClick(View v) {
            // Opens an in-app web page at the URL built from the activity's id.
            WebViewActivity.start(host,
                    HttpUtils.buildActivityUrl(activity.getActivityId()));
        }
    }

    //游戏开服===========================================================================================
    class VHGameServer implements ItemBinder {
        /**
         * Holder for one open-server row, styled by whether its start time has passed.
         */
        public TextView tvServerTime;
        public TextView tvServerName;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_game_server, parent, false);
        }

        @Override
        public void bindView(View view, int position) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(int position, Object data, int totalSize) {
            GameServerVo serverVo = (GameServerVo) data;
            Date date = DateUtil.parse(serverVo.getStartTime());
            //已经开过服了
            if (date.before(new Date())) {
                // A past start time is shown in grey with the disabled clock icon and an empty
                // third argument; for example, a server that started yesterday at 10:00 shows its
                // MM-dd date and 10:00 with no suffix.
                AppHelper.setDrawableStart(tvServerTime, R.drawable.ic_game_server_time_disabled);
                tvServerTime.setTextColor(AppHelper.getColor(R.color.colorGray));
                tvServerName.setTextColor(AppHelper.getColor(R.color.colorGray));
                tvServerName.setBackground(AppHelper.getDrawable(R.drawable.bg_game_server_gray_label));

                tvServerTime.setText(AppHelper
                        .formatString(R.string.game_server_time_placeholder,
                                DateUtil.format(date, "MM-dd"),
                                DateUtil.format(date, "HH:mm"),
                                ""
                        ));
            } else {
                // Upcoming servers use the accent colour. The third argument is the "today" string
                // only when the start date's yyyy-MM-dd equals the current date, so a server later
                // today at 20:00 gets it and one tomorrow does not.
                AppHelper.setDrawableStart(tvServerTime, R.drawable.ic_game_server_time);
                tvServerTime.setTextColor(AppHelper.getColor(R.color.colorAccent));
                tvServerName.setTextColor(AppHelper.getColor(R.color.colorAccent));
                tvServerName.setBackground(AppHelper.getDrawable(R.drawable.bg_game_server_label));

                tvServerTime.setText(AppHelper
                        .formatString(R.string.game_server_time_placeholder,
                                DateUtil.format(date, "MM-dd"),
                                DateUtil.format(date, "HH:mm"),
                                DateUtil.format(date, "yyyy-MM-dd").equals(DateUtil.format(new Date(), "yyyy-MM-dd")) ? AppHelper.getString(R.string.today) : ""
                        ));
            }

            // The server number is inserted into server_num_placeholder.
            tvServerName.setText(AppHelper.
                    formatString(R.string.server_num_placeholder, serverVo.getNum()));
        }
    }

    //游戏礼包========================================================================================
    public class VHGameGift implements ItemBinder<GameGiftVo> {
        /**
         * Holder for one gift row; its views are assigned by the gift binding class, and gift
         * stores the bound data for onGetGiftClick.
         */
        public TextView tvGiftName;
        public TextView tvGiftLeft;
        public TextView tvGiftCode;
        public TextView tvGiftDesc;
        public Button btnGetGift;
        public GameGiftVo gift;
        /**
         * Blocks a second receive request while the flag is set; onGetGiftClick sets it just
         * before posting.
         */
        public Boolean gettingGift = false;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_game_gift, parent, false);
        }

        @Override
        public void bindView(View view, int position) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(int position, GameGiftVo data, int totalSize) {
            gift = data;
            tvGiftName.setText(data.getName());
            // The remaining count is total minus used: 100 total with 37 used shows 63.
            tvGiftLeft.setText(AppHelper.
                    formatString(R.string.left_gift_count_placeholder,
                            data.getTotalCount() - data.getUsedCount()));

            // With a code present the button reads copy, otherwise get, matching the branches of
            // onGetGiftClick.
            if (HttpUtils.isNotBlank(data.getGiftCode())) {
                tvGiftCode.setText(data.getGiftCode());
                btnGetGift.setText(getString(R.string.copy));
            } else {
                tvGiftCode.setText("");
                btnGetGift.setText(getString(R.string.get));
            }
            //网页标签
            String descr = data.getDescr();
            // Tags are stripped with a regex rather than rendered: "<b>VIP</b> pack" becomes "VIP
            // pack", and null becomes empty.
            tvGiftDesc.setText(descr == null ? "" :
                    descr.replaceAll("<[^>]+>", ""));
        }

        public void onGetGiftClick(View view) {
            // The checks run in this order: login, existing code, in-game-only types, then pending
            // request. When not logged in, the login screen opens and the method stops.
            if (!AppHelper.isLoggedIn()) {
                LoginActivity.start(host);
                return;
            }
            if (HttpUtils.isNotBlank(gift.getGiftCode())) {
                String giftCode = gift.getGiftCode();
                // An existing code is copied to the clipboard as plain text, and no request is
                // made.
                ClipboardManager clipboard = (ClipboardManager) AppContext.app
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", giftCode);
                clipboard.setPrimaryClip(clipData);
                ToastUtil.showToastRes(host, R.string.copy_success);
                return;
            }
            // Types 0 and 2 show the get_gift_in_game message and send no request.
            if(gift.getType() == 0||gift.getType() == 2){
                ToastUtil.showToast(host,AppHelper.getString(R.string.get_gift_in_game));
                return;
            }
            if (gettingGift) {
                return;
            }
            // The flag and the "getting" text are set before posting; GiftCallback receives both
            // this holder and the fragment.
            gettingGift = true;
            btnGetGift.setText(R.string.getting);
            HttpUtils.postRequest(true,
                    HttpUtils.getHost() + "/v1/game/gift/receive",
                    RequestParams.of("giftId", gift.getGiftId()),
                    GameGiftVo.class, new GiftCallback(this, GameDetailFragment.this));
        }

    }

    //游戏推荐========================================================================================
    public class VHRecommendGame implements ItemBinder, View.OnClickListener {
        /**
         * Holder used by the recommendation list; tapping anywhere on the item opens that game's
         * detail screen.
         */
        public ImageView ivGameIcon;
        public TextView tvGameName;
        public GameVo game;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_recommend_game,
                    parent, false);
        }

        @Override
        public void bindView(View view, int position) {
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void bind(int position, Object data, int totalSize) {
            GameVo gameVo = (GameVo) data;
            game = gameVo;
            //图像
            ((ScopedImageLoader) ImageLoaderProvider.get(host)).load(gameVo.getIcon(),
                    ivGameIcon,
                    AppHelper.getDimensionPx(R.dimen.game_icon_radius),
                    R.drawable.ic_default_game);
            //游戏名
            tvGameName.setText(gameVo.getName());
        }

        @Override
        public void onClick(View v) {
            // Starts a new detail activity for the tapped game's id.
            GameDetailActivity.start(host, game.getGameId());
        }
    }


    //下载任务===================================================================================
    public View.OnClickListener resumeListener = v -> downloadTask.requestDownload();
    public View.OnClickListener pauseListener = v -> downloadTask.stopDownload();
    /**
     * Installs the file named by the task's record from the app's download directory.
     */
    public View.OnClickListener installListener = v ->
            AppHelper.installApk(host, new File(AppContext.getDownloadDir(), downloadTask.record.getFileName()));
    /**
     * Launches the package named in the task's record.
     */
    public View.OnClickListener openListener = v ->
            AppHelper.launchApp(host, downloadTask.record.getApkPackageName());

    /**
     * Maps the status code to the button's state, text and listener: 0 starts a download, 1 shows
     * the percent and pauses on click, 2 keeps the percent and resumes, 3 installs and 4 opens.
     * Any other code leaves the button unchanged.
     */
    public final void refreshDownloadButtonStatus(GameDownloadHolder progress) {
        AppLogger.logger.info("GameDetailFragment", "refreshDownloadButtonStatus: " + progress.status);
        switch (progress.status) {
            //未下载
            case 0:
                btnDownload.setState(AnimDownloadProgressButton.NORMAL);
                btnDownload.setCurrentText(getString(R.string.download_now));
                btnDownload.setOnClickListener(resumeListener);
                break;
            //下载中
            case 1:
                btnDownload.setState(AnimDownloadProgressButton.DOWNLOADING);
                btnDownload.setProgress(progress.percent);
                // Example: percent 42 sets progress 42 of the 100 maximum and fills the
                // downloading text with "42%".
                btnDownload.setCurrentText(getString(R.string.downloading_placeholder,
                        progress.percent + "%"));
                btnDownload.setOnClickListener(pauseListener);
                break;
            //暂停中
            case 2:
                btnDownload.setState(AnimDownloadProgressButton.DOWNLOADING);
                btnDownload.setProgress(progress.percent);
                btnDownload.setCurrentText(getString(R.string.pausing));
                btnDownload.setOnClickListener(resumeListener);
                break;
            //下载完成
            case 3:
                btnDownload.setState(AnimDownloadProgressButton.NORMAL);
                btnDownload.setCurrentText(getString(R.string.install));
                btnDownload.setOnClickListener(installListener);
                break;
            //已安装
            case 4:
                btnDownload.setState(AnimDownloadProgressButton.NORMAL);
                btnDownload.setCurrentText(getString(R.string.open));
                btnDownload.setOnClickListener(openListener);
                break;
        }
    }

    //响应下载事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        // Events for other games are ignored, as are any events that arrive before the first load,
        // while game is still null.
        if (game != null && event.gameId.equals(game.getGameId())) {
            refreshDownloadButtonStatus(event.progress);
        }
    }

    //======================================================================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Any login or logout reloads the whole screen.
        startRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        startRefresh();
    }

    //======================================================================================================

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so the @Subscribe handlers respond
        // only while the fragment is started.
        AppHelper.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppHelper.unregister(this);
    }
}
