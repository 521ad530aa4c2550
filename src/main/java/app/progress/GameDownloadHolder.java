package app.progress;

import com.veltatix.hm.gamecore.data.db.TGameDownload;

public final class GameDownloadHolder {
    public int downloadId;
    public int state;

    public GameDownloadHolder(int downloadId) {
        this.downloadId = downloadId;
    }

    public void update(TGameDownload download) {


    }

}
