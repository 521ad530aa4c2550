/*
 * Holds the status and percent of one game download; the constructor sets status and percent
 * starts at 0.
 */
package app.progress;

import com.veltatix.hm.gamecore.data.db.TGameDownload;

public final class GameDownloadHolder {
    public int status;
    public int percent;

    public GameDownloadHolder(int status) {
        this.status = status;
    }

    public void update(TGameDownload download) {


    }

}
