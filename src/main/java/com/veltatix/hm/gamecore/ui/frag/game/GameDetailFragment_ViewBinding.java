/*
 * Looks up each view of the game detail layout in a given root view and stores it in the matching
 * field of a GameDetailFragment, failing at once when an id is absent or has the wrong type. Three
 * of the views get a click listener built from this binding and the target: the more-description,
 * my-gift and more-gift entries. The constructor does all the work, so the target's fields are
 * usable as soon as it returns, and unbind has an empty body.
 */
package com.veltatix.hm.gamecore.ui.frag.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gamedetail.MoreDescClickListener;
import app.gamedetail.MoreGiftClickListener;
import app.gamedetail.MyGiftClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.view.layout.LineLinearLayout;
import com.ms.banner.Banner;
import com.nex3z.flowlayout.FlowLayout;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

/**
 * 游戏详情页视图绑定器。
 */
public class GameDetailFragment_ViewBinding implements Unbinder {

    /**
     * Each findRequiredView or findRequiredViewAsType call throws IllegalStateException naming the
     * quoted field when the id is not under source. castView does the same when the view is not of
     * the given class. A layout change therefore breaks binding here at construction rather than
     * later when the field is used.
     */
    public GameDetailFragment_ViewBinding(final GameDetailFragment target, View source) {
        target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
        target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
        target.tvGameSize = Utils.findRequiredViewAsType(source, R.id.tv_game_size, "field 'tvGameSize'", TextView.class);
        target.tvGameTags = Utils.findRequiredViewAsType(source, R.id.tv_game_tags, "field 'tvGameTags'", TextView.class);
        target.flGameLabels = Utils.findRequiredViewAsType(source, R.id.fl_game_labels, "field 'flGameLabels'", FlowLayout.class);
        target.tvGameDesc = Utils.findRequiredViewAsType(source, R.id.tv_game_desc, "field 'tvGameDesc'", TextView.class);
        // Reused for the three clickable views. Each is first fetched untyped so that the same
        // instance can be cast into its field and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_more_desc, "field 'tvMoreDesc' and method 'onMoreDescClick'");
        target.tvMoreDesc = Utils.castView(view, R.id.tv_more_desc, "field 'tvMoreDesc'", TextView.class);
        view.setOnClickListener(new MoreDescClickListener(this, target));
        target.lineActivity = Utils.findRequiredView(source, R.id.line_activity, "field 'lineActivity'");
        target.tvLabelActivity = Utils.findRequiredViewAsType(source, R.id.tv_label_activity, "field 'tvLabelActivity'", TextView.class);
        target.layoutActivities = Utils.findRequiredViewAsType(source, R.id.layout_activities, "field 'layoutActivities'", LinearLayout.class);
        target.lineServer = Utils.findRequiredView(source, R.id.line_server, "field 'lineServer'");
        // tvLabelServer, and tvLabelGift below, are bound as LinearLayout, so the layout must
        // declare these ids as a LinearLayout or a subclass of it.
        target.tvLabelServer = Utils.findRequiredViewAsType(source, R.id.tv_label_server, "field 'tvLabelServer'", LinearLayout.class);
        target.layoutServers = Utils.findRequiredViewAsType(source, R.id.layout_servers, "field 'layoutServers'", LinearLayout.class);
        target.lineGift = Utils.findRequiredView(source, R.id.line_gift, "field 'lineGift'");
        target.tvLabelGift = Utils.findRequiredViewAsType(source, R.id.tv_label_gift, "field 'tvLabelGift'", LinearLayout.class);
        // The checked cast still runs, so tv_my_gift must be a TextView. Only the click listener
        // keeps a reference to this view.
        view = Utils.findRequiredView(source, R.id.tv_my_gift, "field 'tvMyGift' and method 'onMyGiftClick'");
        Utils.castView(view, R.id.tv_my_gift, "field 'tvMyGift'", TextView.class);
        view.setOnClickListener(new MyGiftClickListener(this, target));
        target.layoutGifts = Utils.findRequiredViewAsType(source, R.id.layout_gifts, "field 'layoutGifts'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_more_gift, "field 'tvMoreGift' and method 'onMoreGiftClick'");
        target.tvMoreGift = Utils.castView(view, R.id.tv_more_gift, "field 'tvMoreGift'", TextView.class);
        view.setOnClickListener(new MoreGiftClickListener(this, target));
        target.tvRecommendLabel = Utils.findRequiredViewAsType(source, R.id.tv_recommend_label, "field 'tvRecommendLabel'", TextView.class);
        target.rvRecommendGames = Utils.findRequiredViewAsType(source, R.id.rv_recommend_games, "field 'rvRecommendGames'", RecyclerView.class);
        target.layoutBottomBar = Utils.findRequiredViewAsType(source, R.id.layout_bottom_bar, "field 'layoutBottomBar'", LineLinearLayout.class);
        target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", AnimDownloadProgressButton.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    /**
     * Has an empty body, so calling it leaves every bound field and every listener in place.
     */
    @Override
    public void unbind() {
    }
}
