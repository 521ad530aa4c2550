/*
 * Debounced click on the home screen's download icon that opens the download list activity,
 * started from the fragment's host.
 */
package app.home;

import android.view.View;

import com.veltatix.hm.gamecore.activity.MyDownloadListActivity;
import com.veltatix.hm.gamecore.ui.frag.main.HomeFragment;
import com.veltatix.hm.gamecore.ui.frag.main.HomeFragment_ViewBinding;

public class MyDownloadClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final HomeFragment fragment;

    public MyDownloadClickListener(HomeFragment_ViewBinding binder, HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The host is read at click time.
        MyDownloadListActivity.start(fragment.host);
    }
}
