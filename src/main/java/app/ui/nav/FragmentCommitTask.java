package app.ui.nav;

import a.j.a.z;

import androidx.fragment.app.Fragment;

import com.veltatix.hm.gamecore.R;
import com.veltatix.hm.gamecore.activity.FeedbackActivity;

import java.util.concurrent.Callable;

public class FragmentCommitTask implements Callable{
    public final z transaction;
    public final Fragment fragment;
    public FragmentCommitTask(FeedbackActivity activity, z transaction, Fragment fragment){
        this.transaction=transaction;
        this.fragment=fragment;
    }

    @Override
    public Object call() {
        transaction.a(R.id.fragment_layout,fragment);
        transaction.a();
        return null;
    }
}
