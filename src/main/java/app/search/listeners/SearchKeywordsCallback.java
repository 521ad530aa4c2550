/*
 * Receives the result of a task that fetches hot search words as a string array and hands that
 * array to the search fragment for display.
 */
package app.search.listeners;

import androidx.fragment.app.Fragment;

import com.studio.game.core.net.http.ApiResponse;
import app.api.task.TaskCallback;

import com.veltatix.hm.gamecore.ui.frag.search.SearchFragment;

public class SearchKeywordsCallback extends TaskCallback<String[]> {
    public final SearchFragment searchFragment;

    public SearchKeywordsCallback(SearchFragment searchFragment, Fragment fragment) {
        // The second fragment goes to the base callback, while the search fragment is kept
        // separately to receive the result.
        super(fragment);
        this.searchFragment = searchFragment;
    }

    @Override
    public void onResult(ApiResponse<String[]> response) {
        searchFragment.showHotWords(response.data);
    }
}
