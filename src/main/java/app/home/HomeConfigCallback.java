/*
 * Applies a home-screen config flag from the server. The flag is stored in the shared
 * AppContext.hideDownload, and when it is true the fragment's download icon and search bar are
 * hidden.
 */
package app.home;

import android.view.View;

import com.studio.game.core.net.http.ApiResponse;
import app.api.task.TaskCallback;
import app.cache.AppContext;

import com.veltatix.hm.gamecore.ui.frag.main.HomeFragment;

public class HomeConfigCallback extends TaskCallback {
    public final HomeFragment homeFragment;

    public HomeConfigCallback(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onResult(ApiResponse response) {
        // a "true" response hides the download and search entries
        AppContext.hideDownload = Boolean.valueOf(response.data.toString());
        // Boolean.valueOf gives true only for the text "true", in any letter case, and null data
        // would throw on toString. This callback hides the views but never shows them again.
        if (AppContext.hideDownload) {
            homeFragment.ivMyDownload.setVisibility(View.GONE);
            homeFragment.layoutSearchBar.setVisibility(View.GONE);
        }
    }
}
