/*
 * Looks up the views of one download row in the source view and assigns them to the row holder's
 * fields, with each Utils lookup failing if a view is missing or of the wrong type. The delete
 * icon gets a DownloadDeleteClickListener built from this binding and the target, and unbind
 * releases nothing, so the holder keeps its view references.
 */
package com.veltatix.hm.gamecore.ui.frag.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.user.listeners.DownloadDeleteClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltatix.hm.gamecore.R;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

public class MyDownloadListFragment$VHGameDownload_ViewBinding implements Unbinder {
    public MyDownloadListFragment$VHGameDownload_ViewBinding(MyDownloadListFragment.VHGameDownload target, View source) {
        target.ivGameIcon = Utils.findRequiredViewAsType(source, com.veltatix.hm.gamecore.R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
        target.tvGameName = Utils.findRequiredViewAsType(source, com.veltatix.hm.gamecore.R.id.tv_game_name, "field 'tvGameName'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, com.veltatix.hm.gamecore.R.id.tv_description, "field 'tvDescription'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onDeleteClick'");
        // The icon is cast only to check its type; the result is never stored on the target.
        ImageView deleteView = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        view.setOnClickListener(new DownloadDeleteClickListener(this, target));
        target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", AnimDownloadProgressButton.class);
    }

    @Override
    public void unbind() {
    }
}
