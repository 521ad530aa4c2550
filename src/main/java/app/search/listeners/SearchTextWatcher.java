/*
 * Debounces keyword input: each edit clears any pending search message on the fragment and posts a
 * new one.
 */
package app.search.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.ui.frag.search.SearchFragment;

/**
 * Restarts a 300 ms timer on every keyword change; SearchFragment.onMessage searches when it fires.
 */
public class SearchTextWatcher implements TextWatcher {
    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The cancel must come first, or each keystroke would leave its own pending message.
        // Typing "abc" quickly yields a single message 300 ms after the "c".
        fragment.cancelMessage(R.integer.MSG_SEARCH_INPUT);
        fragment.sendMessageDelayed(R.integer.MSG_SEARCH_INPUT, 300);
    }
}
