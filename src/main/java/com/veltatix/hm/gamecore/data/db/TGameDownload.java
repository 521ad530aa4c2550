/*
 * Row model for the download-record table, read and written through TGameDownloadDao. Every column
 * is a boxed, nullable public field with a plain getter and setter. DelApkService and
 * ApkInstallReceiver rely on three of them: apkPackageName is matched against installed packages,
 * fileName is resolved under AppContext's download directory, and status is compared with 3 and
 * set to 4.
 */
package com.veltatix.hm.gamecore.data.db;

import com.studio.game.core.net.ApiModel;

import java.util.Date;

public class TGameDownload implements ApiModel {

    /**
     * nullable
     */
    public Long id;
    /**
     * nullable
     */
    public Long userId;
    /**
     * nullable
     */
    public Long gameId;
    /**
     * nullable
     */
    public String gameIcon;
    /**
     * nullable
     */
    public String gameName;
    /**
     * nullable
     */
    public String apkUrl;
    /**
     * nullable
     */
    public String fileName;
    /**
     * nullable
     */
    public String apkPackageName;
    /**
     * nullable
     */
    public Integer status;
    /**
     * nullable
     */
    public Long apkSize;
    /**
     * nullable
     */
    public Long downloadSize;
    /**
     * nullable
     */
    public Date createTime;
    /**
     * nullable
     */
    public Date updateTime;

    /**
     * Leaves every field null, including status and id.
     */
    public TGameDownload() {
    }

    /**
     * Arguments follow the field declaration order. Neighbours of the same type, such as userId
     * and gameId (both Long) or apkSize and downloadSize, still compile when swapped, so
     * positional callers must keep this order.
     */
    public TGameDownload(Long id, Long userId, Long gameId, String gameIcon, String gameName, String apkUrl, String fileName, String apkPackageName, Integer status, Long apkSize, Long downloadSize, Date createTime, Date updateTime) {
        this.id = id;
        this.userId = userId;
        this.gameId = gameId;
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.apkUrl = apkUrl;
        this.fileName = fileName;
        this.apkPackageName = apkPackageName;
        this.status = status;
        this.apkSize = apkSize;
        this.downloadSize = downloadSize;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getGameId() {
        return gameId;
    }

    public void setGameId(Long gameId) {
        this.gameId = gameId;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    /**
     * Holds only a name; readers join it with AppContext.getDownloadDir() to get the file path.
     */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * ApkInstallReceiver looks up records with unique() on this value, so at most one record per
     * package name is expected.
     */
    public String getApkPackageName() {
        return apkPackageName;
    }

    public void setApkPackageName(String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * DelApkService sets 4 only after PackageManager confirms the package is installed, and
     * ApkInstallReceiver never changes status.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getApkSize() {
        return apkSize;
    }

    public void setApkSize(Long apkSize) {
        this.apkSize = apkSize;
    }

    public Long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(Long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

}
