/*
 * Shows the current user's APK download records as a list and keeps each row's progress button in
 * step with download events. requestPage reads the records from the local database, wraps each in
 * a DownloadItem that owns its own ApkDownloadTask, and records each game's list position in
 * positionByGameId. onDownloadEvent uses that map to find and refresh a single row. A row's delete
 * confirmation removes the row, shifts later positions in the map down by one, stops the task and
 * deletes its database record and file. The fragment subscribes to events in onStart and
 * unsubscribes in onStop.
 */
package com.veltatix.hm.gamecore.ui.frag.user;

import app.common.util.AppHelper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.veltatix.hm.gamecore.R;
import app.cache.AppContext;
import app.model.DownloadEvent;
import app.download.ApkDownloadTask;
import app.download.AppLogger;
import app.image.loader.ImageLoaderProvider;
import app.image.loader.ScopedImageLoader;
import com.studio.game.core.net.http.ApiResponse;
import app.api.client.HttpUtils;
import com.veltatix.hm.gamecore.data.db.TGameDownload;
import com.veltatix.hm.gamecore.data.db.TGameDownloadDao;
import app.progress.GameDownloadHolder;
import app.adapter.ItemBinder;
import app.dialog.ConfirmDialog;
import app.dialog.DialogButtonListener;
import app.dialog.OptionalDialogListener;
import app.base.fragment.ListFragment;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

public class MyDownloadListFragment extends ListFragment {
    /**
     * Maps game id to the row's index in the data list. It is written by put in requestPage and by
     * remove and setValueAt in the delete callback, which keeps it aligned with the list after
     * removals.
     */
    public LongSparseArray<Integer> positionByGameId = new LongSparseArray<>();

    @Override
    public ApiResponse requestPage(boolean pullToRefresh, int page, int pageSize) {
        ApiResponse response = new ApiResponse();
        // page and pageSize are not used: the query returns every record of the current user,
        // newest CreateTime first, so one call loads the whole list, and load-more is turned off
        // in onActivityCreated.
        QueryBuilder<TGameDownload> query = AppContext.daoSession.getTGameDownloadDao().queryBuilder();
        query.where(TGameDownloadDao.Properties.UserId.eq(AppHelper.getCurrentUser().getUserId()));
        query.orderDesc(TGameDownloadDao.Properties.CreateTime);
        List<TGameDownload> downloadGames = query.list();
        boolean noResult = downloadGames == null || downloadGames.isEmpty();
        response.success = true;
        // With no records the response is marked successful and cached and has no data set;
        // otherwise data holds one DownloadItem per record.
        if (noResult) {
            response.cached = true;
        } else {
            List dataList = new ArrayList(downloadGames.size());
            for (int i = 0; i != downloadGames.size(); i++) {
                dataList.add(new DownloadItem(downloadGames.get(i)));
                // Index i matches the item's place in dataList, so the third newest record is
                // stored as 2.
                positionByGameId.put(downloadGames.get(i).getGameId(), i);
            }
            response.data = dataList;
        }
        return response;
    }

    @Override
    public View createTitleView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        return inflater.inflate(com.veltatix.hm.gamecore.R.layout.title_back, container, false);
    }

    @Override
    public ItemBinder createItemProvider(int viewType) {
        return new VHGameDownload();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setLoadOnStart(true);
        setNeedRefresh(false);
    }

    @Override
    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
        setTitleRes(com.veltatix.hm.gamecore.R.string.my_download);
        setNeedLoadMore(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        // Events for games that have no entry, such as ones not loaded or already deleted, are
        // ignored.
        Integer position = positionByGameId.get(event.gameId);
        if (position != null) {
            AppLogger.logger.info("MyDownloadListFragment", "onDownloadEvent, gameId: %s", event.gameId);
            DownloadItem item = (DownloadItem) getDataList().get(position);
            // bind() reads state.percent as the progress value and state.status as the status
            // code. Both must be set before the adapter call that follows.
            item.state.percent = event.progress.percent;
            item.state.status = event.progress.status;
            // Only this row is rebound, which reruns bind and redraws its button and description
            // from the new status.
            getAdapter().notifyItemChanged(position);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppHelper.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppHelper.unregister(this);
    }

    /**
     * Holds the views of one row plus the game, progress state and task of the item last bound to
     * it; the click listeners read these fields at click time, so they act on the row's current
     * item rather than the one bound when the listener was made.
     */
    public class VHGameDownload implements ItemBinder {
        public View.OnClickListener resumeClickListener = v -> this.task.requestDownload();
        public View.OnClickListener pauseClickListener = v -> this.task.stopDownload();
        public TGameDownload game;
        public GameDownloadHolder state;
        public ApkDownloadTask task;

        public TextView tvDescription;
        public AnimDownloadProgressButton btnDownload;
        public ImageView ivGameIcon;
        public TextView tvGameName;

        /**
         * Install opens the APK saved in the download dir under the record's file name; open
         * launches the app by its package name.
         */
        public View.OnClickListener installClickListener = v -> AppHelper.installApk(host, new File(AppContext.getDownloadDir(), game.getFileName()));
        public View.OnClickListener openClickListener = v -> AppHelper.launchApp(host, game.getApkPackageName());
        public int position;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
            return inflater.inflate(com.veltatix.hm.gamecore.R.layout.item_game_download, container, false);
        }

        @Override
        public void bindView(View itemView, int viewType) {
            ButterKnife.bind(this, itemView);
            // Progress runs from 0 to 100, so state.percent is expected to be in that range.
            btnDownload.setMaxProgress(100);
            // Converts 14 sp to pixels and rounds to the nearest whole number: with scaledDensity
            // 2.0 this is 14 * 2.0 + 0.5 = 28.5, cast to 28.
            btnDownload.setTextSize((int) (14 * host.getResources().getDisplayMetrics().scaledDensity + 0.5f));
        }

        @Override
        public void bind(int position, Object item, int viewType) {
            DownloadItem downloadItem = (DownloadItem) item;
            // The fields are set before the switch because the listeners and onDeleteClick read
            // them later.
            this.position = position;
            game = downloadItem.game;
            state = downloadItem.state;
            task = downloadItem.task;
            ((ScopedImageLoader) ImageLoaderProvider.get(host)).load(game.getGameIcon(), ivGameIcon, AppHelper.getDimensionPx(com.veltatix.hm.gamecore.R.dimen.game_icon_radius), com.veltatix.hm.gamecore.R.drawable.ic_default_game);
            tvGameName.setText(game.getGameName());
            String description = "";
            // Each handled status sets the button text, mode, listener and description; for a
            // status outside 0 to 4 the description is empty and the button keeps what the
            // previously bound item left on it.
            switch (state.status) {
                // Statuses 2 and 0 both show the resume text and listener; 2 shows downloaded size
                // over total size, while 0 shows only the total.
                case 2:
                    description = String.format("%s/%s",
                            HttpUtils.formatFileSize(game.getDownloadSize()),
                            HttpUtils.formatFileSize(game.getApkSize()));
                    btnDownload.setCurrentText(getString(com.veltatix.hm.gamecore.R.string.go_on));
                    btnDownload.setState(AnimDownloadProgressButton.DOWNLOADING);
                    btnDownload.setProgress(state.percent);
                    btnDownload.setOnClickListener(resumeClickListener);
                    break;
                case 0:
                    description = HttpUtils.formatFileSize(game.getApkSize());
                    btnDownload.setCurrentText(getString(com.veltatix.hm.gamecore.R.string.go_on));
                    btnDownload.setState(AnimDownloadProgressButton.DOWNLOADING);
                    btnDownload.setProgress(state.percent);
                    btnDownload.setOnClickListener(resumeClickListener);
                    break;
                // Status 1 is the only case wired to pauseClickListener, which stops the task.
                case 1:
                    description = String.format("%s/%s",
                            HttpUtils.formatFileSize(game.getDownloadSize()),
                            HttpUtils.formatFileSize(game.getApkSize()));
                    btnDownload.setCurrentText(getString(com.veltatix.hm.gamecore.R.string.pause));
                    btnDownload.setState(AnimDownloadProgressButton.DOWNLOADING);
                    btnDownload.setProgress(state.percent);
                    btnDownload.setOnClickListener(pauseClickListener);
                    break;
                // Statuses 3 and 4 switch the button to NORMAL with no progress and differ only in
                // install versus open.
                case 3:
                    btnDownload.setState(AnimDownloadProgressButton.NORMAL);
                    btnDownload.setOnClickListener(installClickListener);
                    btnDownload.setCurrentText(getString(com.veltatix.hm.gamecore.R.string.install));
                    description = HttpUtils.formatFileSize(game.getApkSize());
                    break;
                case 4:
                    btnDownload.setState(AnimDownloadProgressButton.NORMAL);
                    btnDownload.setOnClickListener(openClickListener);
                    btnDownload.setCurrentText(getString(com.veltatix.hm.gamecore.R.string.open));
                    description = HttpUtils.formatFileSize(game.getApkSize());
                    break;
            }
            tvDescription.setText(description);
        }

        /**
         * Reached from the delete icon's click listener; nothing is removed until the dialog's
         * positive button runs deleteCallback.
         */
        public void onDeleteClick(View view) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(host);
            builder.setTitleRes(com.veltatix.hm.gamecore.R.string.delete_asking);
            builder.params.positiveText(com.veltatix.hm.gamecore.R.string.delete);
            ConfirmDialog.DialogCallback deleteCallback = (dialog) -> {
                // The position is read again from the map rather than taken from the field, since
                // removing a row does not rebind the rows below it and their stored positions can
                // be too high.
                position = positionByGameId.get(game.getGameId());
                positionByGameId.remove(game.getGameId());
                dialog.dismiss();
                // Uses the row's current position from the map, which earlier deletes kept in step.
                getDataList().remove(position);
                RecyclerView.Adapter adapter = getAdapter();
                adapter.notifyItemRangeRemoved(position, 1);
                // items after the removed one moved up by one
                for (int i = 0; i < positionByGameId.size(); i++) {
                    int index = positionByGameId.valueAt(i);
                    // For a map of A:0, B:1, C:2, deleting B removes its entry and C goes from 2
                    // to 1, while A stays at 0.
                    if (index > position) {
                        positionByGameId.setValueAt(i, index - 1);
                    }
                }
                // The task is stopped before its database record, when it has one, and its
                // downloaded file are deleted.
                ApkDownloadTask task = this.task;
                task.stopDownload();
                TGameDownload download = task.record;
                if (download != null) {
                    task.downloadDao.delete(download);
                }
                HttpUtils.deleteIfExists(new File(AppContext.getDownloadDir(), task.fileName));
            };
            builder.params.onPositive(new DialogButtonListener(builder, deleteCallback));
            builder.params.negativeText(com.veltatix.hm.gamecore.R.string.cancel);
            // Cancel only dismisses the dialog.
            ConfirmDialog.DialogCallback cancelCallback = Dialog::dismiss;
            builder.params.onNegative(new OptionalDialogListener(builder, cancelCallback));
            builder.build().show();
        }
    }

    /**
     * Pairs one database record with a new ApkDownloadTask built from it; state starts as the
     * task's own progress object, so the holder and the event handler work on the object the task
     * holds.
     */
    static class DownloadItem {
        public final ApkDownloadTask task;
        public final TGameDownload game;
        public GameDownloadHolder state;

        public DownloadItem(TGameDownload game) {
            this.game = game;
            this.task = new ApkDownloadTask(game);
            this.state = this.task.progress;
        }
    }
}
