/*
 * Forwards a debounced click on a download row's delete control to that row's view holder, which
 * handles it in onDeleteClick with the clicked view.
 */
package app.user.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.veltatix.hm.gamecore.ui.frag.user.MyDownloadListFragment;
import com.veltatix.hm.gamecore.ui.frag.user.MyDownloadListFragment$VHGameDownload_ViewBinding;

public class DownloadDeleteClickListener extends DebouncingOnClickListener {
    /**
     * Each listener is tied to one holder, so a row's delete click reaches its own holder.
     */
    public final MyDownloadListFragment.VHGameDownload download;

    public DownloadDeleteClickListener(MyDownloadListFragment$VHGameDownload_ViewBinding binding, MyDownloadListFragment.VHGameDownload download) {
        this.download = download;
    }

    @Override
    public void doClick(View v) {
        download.onDeleteClick(v);
    }
}
