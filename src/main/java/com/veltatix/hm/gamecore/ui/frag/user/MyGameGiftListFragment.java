/*
 * Lists the gifts returned by the my-gift endpoint, one row per GameGiftVo. requestPage issues a
 * GET and parses the body as a GameGiftVo array. The base list gets row holders from
 * createItemProvider: each holder's bindView keeps the row view and binds its widgets, and bind
 * fills them from one gift.
 */
package com.veltatix.hm.gamecore.ui.frag.user;

import app.common.util.AppHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltatix.hm.gamecore.R;
import app.image.loader.ImageLoaderProvider;
import app.image.loader.ScopedImageLoader;
import com.studio.game.core.net.http.ApiResponse;
import com.studio.game.core.net.http.RequestParams;
import app.api.client.HttpUtils;
import app.util.StringUtils;
import com.veltatix.hm.gamecore.data.vo.GameGiftVo;
import app.adapter.ItemBinder;
import app.base.fragment.ListFragment;

public class MyGameGiftListFragment extends ListFragment {
    @Override
    public ApiResponse requestPage(boolean pullToRefresh, int page, int pageSize) {
        // The response goes straight back to the base list, with its data typed as an array of
        // GameGiftVo.
        return HttpUtils.requestGet(StringUtils.append(new StringBuilder(), "/v1/game/my-gift"),
                RequestParams.of("page", pageSize), GameGiftVo[].class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sets the base class field directly, not through a setter, before the base lifecycle
        // continues.
        loadOnStart = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleRes(com.veltatix.hm.gamecore.R.string.my_game_gifts);
    }

    @Override
    public View createTitleView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        return inflater.inflate(com.veltatix.hm.gamecore.R.layout.title_back, container, false);
    }

    @Override
    public ItemBinder createItemProvider(int viewType) {
        return new VHMyGameGift();
    }

    public class VHMyGameGift implements ItemBinder {
        public View itemView;
        public ImageView ivGameIcon;
        public TextView tvGiftName;
        public TextView tvGiftCode;
        public TextView tvGiftDesc;
        public GameGiftVo gift;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
            return inflater.inflate(com.veltatix.hm.gamecore.R.layout.item_my_game_gift, container, false);
        }

        @Override
        public void bindView(View itemView, int viewType) {
            // The row view is kept because bind changes its top margin.
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(int position, Object item, int viewType) {
            GameGiftVo gift = (GameGiftVo) item;
            this.gift = gift;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // Only the first row gets the app_padding top margin and the others get item_gap; the
            // margin is set on every bind because rows are reused at other positions.
            lp.topMargin = AppHelper.getDimensionPx(position == 0 ? com.veltatix.hm.gamecore.R.dimen.app_padding : com.veltatix.hm.gamecore.R.dimen.item_gap);
            itemView.setLayoutParams(lp);
            ((ScopedImageLoader) ImageLoaderProvider.get(host)).load(gift.getGameIcon(), ivGameIcon, AppHelper.getDimensionPx(com.veltatix.hm.gamecore.R.dimen.game_icon_sm_radius), com.veltatix.hm.gamecore.R.drawable.ic_default_game);
            // Shows the game name and the gift name joined by one space.
            tvGiftName.setText(String.format("%s %s", gift.getGameName(), gift.getName()));
            tvGiftCode.setText(gift.getGiftCode());
            // The description line shows the gift's gain time.
            tvGiftDesc.setText(gift.getGainTime());
        }
    }
}
