package app.search.listeners;

import android.view.View;

import common.app.helper.AppHelper;

import app.api.client.HttpUtils;

import binding.click.DebouncingClickListener;

import com.veltatix.hm.gamecore.ui.frag.search.SearchFragment;
import com.veltatix.hm.gamecore.ui.frag.search.SearchFragment_ViewBinding;

public class ClearKeywordClickListener extends DebouncingClickListener {
    public final SearchFragment fragment;

    public ClearKeywordClickListener(SearchFragment_ViewBinding $builder, SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        // Text is reset only when it is not blank, so setText and its text-change listeners are
        // skipped for an already blank field.
        if (HttpUtils.isNotBlank(AppHelper.getText(fragment.etKeyword))) {
            fragment.etKeyword.setText("");
        }
    }
}
