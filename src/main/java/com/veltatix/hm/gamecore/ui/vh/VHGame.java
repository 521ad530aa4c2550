/*
 * Binds one game record into a list item. createView inflates the item layout, bindView attaches
 * the layout's views to this holder through ButterKnife and registers the holder as the item's
 * click listener, and bind fills those views from a GameVo. The global AppContext.hideDownload
 * flag reduces the item to its name and cover. The game field is shared between bind and onClick,
 * so a click opens the detail screen for whichever game was bound last, unless interceptClick
 * returns true.
 */
package com.veltatix.hm.gamecore.ui.vh;

import app.common.util.AppHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import app.cache.AppContext;
import app.image.loader.ImageLoader;
import app.image.loader.ImageLoaderProvider;
import app.image.loader.ScopedImageLoader;
import app.api.client.HttpUtils;
import app.log.DateUtil;
import app.adapter.ItemBinder;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.activity.GameDetailActivity;
import com.veltatix.hm.gamecore.data.vo.GameVo;
import com.nex3z.flowlayout.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VHGame implements ItemBinder<GameVo>, View.OnClickListener {
  /**
   * Set by bind and read by onClick; it stays null until the first bind.
   */
  public GameVo game;

  public ImageLoader imageLoader;
  public LayoutInflater inflater;
  public Context context;

  public ImageView ivGameIcon;

  public TextView tvGameName;

  public TextView tvGameTags;

  public TextView tvServerName;

  public TextView tvServerTime;

  public FlowLayout flGameLabels;

  public TextView btnGameGift;

  public ImageView ivSmallGiftIcon;

  public ImageView ivCover;

  /**
   * The image loader and the context both come from the given fragment, and onClick uses that
   * context to start the detail screen.
   */
  public VHGame(Fragment fragment) {
    imageLoader = ImageLoaderProvider.get(fragment);
    inflater = LayoutInflater.from(fragment.getContext());
    context = fragment.getContext();
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup parent) {
    return inflater.inflate(R.layout.item_game, parent, false);
  }

  @Override
  public void bindView(View itemView, int position) {
    // This must run before bind, because bind writes to view fields that stay null until
    // ButterKnife fills them here.
    ButterKnife.bind(this, itemView);
    itemView.setOnClickListener(this);
  }

  @Override
  public void bind(int position, GameVo data, int dataIndex) {
    game = data;

    tvGameName.setText(game.getName());

    // The cover shows when the item asks for it, and also whenever AppContext.hideDownload is set.
    if (game.isShowCover() || AppContext.hideDownload) {
      ivCover.setVisibility(View.VISIBLE);
      ((ScopedImageLoader) imageLoader).load(this.game.getCover(), ivCover, AppHelper.getDimensionPx(R.dimen.game_cover_radius), R.drawable.ic_default_banner);
    } else {
      ivCover.setVisibility(View.GONE);
    }

    // With AppContext.hideDownload set, only the name and cover stay visible.
    if (AppContext.hideDownload) {
      tvGameTags.setVisibility(View.GONE);
      tvServerName.setVisibility(View.GONE);
      tvServerTime.setVisibility(View.GONE);
      flGameLabels.setVisibility(View.GONE);
      btnGameGift.setVisibility(View.GONE);
      ivSmallGiftIcon.setVisibility(View.GONE);
      ivGameIcon.setVisibility(View.GONE);
    } else {
      ((ScopedImageLoader) imageLoader).load(game.getIcon(), ivGameIcon, AppHelper.getDimensionPx(R.dimen.game_icon_radius), R.drawable.ic_default_game);
      tvGameTags.setText(AppHelper.formatTags(game.getGameTags(), 3));

      // Without a newest server, the server name and time are cleared.
      if (game.getNewestServer() != null) {
        // The server number is followed by a fixed suffix, so a number of 12 shows as "12服".
        tvServerName.setText(String.format("%s服", game.getNewestServer().getNum()));
        Date date = DateUtil.parse(game.getNewestServer().getStartTime());
        String serverTime;
        // An unparseable start time leaves the time blank instead of failing the bind.
        if (date == null) {
          serverTime = "";
        } else {
          // Formats the start time as hours and minutes in DateUtil.timeZone, so a start at 9:05
          // in that zone shows "09:05".
          SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
          format.setTimeZone(DateUtil.timeZone);
          serverTime = format.format(date);
        }
        tvServerTime.setText(serverTime);
      } else {
        tvServerName.setText("");
        tvServerTime.setText("");
      }

      // Clears the labels left from an earlier bind, since a reused view would otherwise pile up
      // old labels.
      flGameLabels.removeAllViews();

      if (HttpUtils.isNotBlank(game.getPhrases())) {
        // Each comma-separated piece becomes its own label, so "hot,new" gives two labels; "a,,b"
        // gives an empty label between the other two.
        String[] labels = game.getPhrases().split(",");
        for (String label : labels) {
          TextView textView = (TextView) inflater.inflate(R.layout.item_game_label, flGameLabels, false);
          textView.setText(label);
          flGameLabels.addView(textView);
        }
      }
    }
  }

  /**
   * This is a hook that returns false here. An override that returns true stops onClick from
   * opening the detail screen.
   */
  public boolean interceptClick(View itemView, GameVo game) {
    return false;
  }

  @Override
  public void onClick(View v) {
    if (!interceptClick(v, game)) {
      GameDetailActivity.start(context, game.getGameId());
    }
  }
}
