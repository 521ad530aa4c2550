/*
 * Empties the search keyword field on click, reading the field's text through the shared helper
 * and writing to the field only when that text is not blank.
 */
package app.search.listeners;

import android.view.View;

import app.common.util.AppHelper;

import app.api.client.HttpUtils;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.search.SearchFragment;
import com.veltatix.hm.gamecore.ui.frag.search.SearchFragment_ViewBinding;

public class ClearKeywordClickListener extends DebouncingOnClickListener {
    public final SearchFragment fragment;

    public ClearKeywordClickListener(SearchFragment_ViewBinding binding, SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        // When the text counts as blank, setText is skipped, so anything watching the field sees
        // no change at all.
        if (HttpUtils.isNotBlank(AppHelper.getText(fragment.etKeyword))) {
            fragment.etKeyword.setText("");
        }
    }
}
