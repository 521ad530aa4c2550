/*
 * Carries a game's progress holder and id, posted by the download listener on each change.
 */
package app.model;

import app.progress.GameDownloadHolder;

/**
 * 下载回调事件
 */
public class DownloadEvent {
    public GameDownloadHolder progress;
    public Long gameId;

    public DownloadEvent(GameDownloadHolder progress, Long gameId) {
        this.progress = progress;
        this.gameId = gameId;
    }
}
