/*
 * Wraps a fragment transaction and a fragment as a Callable, so the add into fragment_layout and
 * the commit happen only when call runs; call always returns null.
 */
package app.ui.nav;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.activity.FeedbackActivity;

import java.util.concurrent.Callable;

public class FragmentCommitTask implements Callable{
    public final FragmentTransaction transaction;
    public final Fragment fragment;
    public FragmentCommitTask(FeedbackActivity activity, FragmentTransaction transaction, Fragment fragment){
        this.transaction=transaction;
        this.fragment=fragment;
    }

    @Override
    public Object call() {
        transaction.add(R.id.fragment_layout,fragment);
        transaction.commit();
        return null;
    }
}
