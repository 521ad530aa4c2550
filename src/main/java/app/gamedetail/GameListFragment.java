/*
 * A paged list of games whose endpoint URL comes from the fragment arguments. The list base class
 * calls requestPage for each page, and every row is bound by a VHGame binder.
 */
package app.gamedetail;

import android.content.Context;

import app.adapter.ItemBinder;
import com.studio.game.core.net.http.ApiResponse;
import com.studio.game.core.net.http.RequestParams;
import app.api.client.HttpUtils;
import app.base.fragment.ListFragment;

import com.veltatix.hm.gamecore.data.vo.GameVo;
import com.veltatix.hm.gamecore.ui.vh.VHGame;

public class GameListFragment extends ListFragment {
    public String gameListUrl;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The URL is read in onAttach so it is set before any page request. If the fragment has no
        // arguments, getArguments() returns null and this throws.
        gameListUrl = getArguments().getString("game-list-url");
    }

    @Override
    public ApiResponse requestPage(boolean isLoadMore, int size, int page) {
        // Only the page number is sent, so size and isLoadMore do not change the request. The body
        // is parsed as an array of GameVo.
        return HttpUtils.requestGet(gameListUrl, RequestParams.of("page", Integer.valueOf(page)), GameVo[].class);
    }

    @Override
    public ItemBinder createItemProvider(int type) {
        return new VHGame(this);
    }
}
