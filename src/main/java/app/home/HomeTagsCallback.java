package app.home;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.veltatix.hm.gamecore.data.vo.TagVo;
import com.veltatix.hm.gamecore.ui.frag.main.HomeFragment;

import com.studio.game.core.net.http.ApiResponse;
import app.api.task.TaskCallback;
import app.storage.CachePrefs;

public class HomeTagsCallback extends TaskCallback<TagVo[]> {
    /**
     * This field holds the HomeFragment argument; the constructor's fragment parameter goes only
     * to the base class.
     */
    public final HomeFragment homeFragment;

    public HomeTagsCallback(HomeFragment homeFragment, Fragment fragment) {
        super(fragment);
        this.homeFragment = homeFragment;
    }

    @Override
    public void onResult(ApiResponse<TagVo[]> response) {
        homeFragment.loadTags(response.data);
        // cache the tags so they can be shown again later
        CachePrefs prefs = CachePrefs.getInstance();
        String json = JSON.toJSONString(response.data);
        // apply() writes asynchronously, so the cached value may not be on disk immediately.
        prefs.prefs.edit().putString("home_tags", json).apply();
    }

    @Override
    public void onSuccess(ApiResponse<TagVo[]> response) {
        // Tags are reset with an empty array rather than null.
        homeFragment.loadTags(new TagVo[0]);
    }

    @Override
    public void onError(ApiResponse<TagVo[]> response) {
        // When the request fails, the tags cached by onResult are shown instead.
        homeFragment.loadCachedTags();
    }
}
