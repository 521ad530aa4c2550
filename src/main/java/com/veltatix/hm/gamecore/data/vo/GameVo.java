/*
 * Models one game as parsed by fastjson and is the element type of every game array in this
 * package: home, detail, tag lists and search results. It carries identity and display data,
 * namely the ID, name, phrases, description, icon, cover and a flag for showing the cover. It also
 * holds the download URL, size and count, the tag array, and the newest server as a nested
 * GameServerVo. Each nested object is built from its own class's mappings.
 */
package com.veltatix.hm.gamecore.data.vo;

import com.studio.game.core.net.ApiModel;

import com.alibaba.fastjson.annotation.JSONField;

public class GameVo implements ApiModel {

    /**
     * 游戏 ID
     */
    public long gameId;

    /**
     * 短语
     */
    public String phrases;

    /**
     * 是否展示封面
     */
    public boolean showCover;

    /**
     * 游戏封面
     */
    public String cover;

    /**
     * 游戏名称
     */
    public String name;

    /**
     * 游戏简介
     */
    public String descr;

    /**
     * 游戏图标
     */
    public String icon;

    /**
     * 下载地址
     */
    public String apkUrl;

    /**
     * apk包大小
     */
    public double apkSize;

    /**
     * 下载次数
     */
    public long downloadCount;

    /**
     * 游戏标签列表
     */
    public TagVo[] gameTags;

    /**
     * 最新服信息
     */
    public GameServerVo newestServer;

    /**
     * apkSize is a double stored as received, so fractional sizes are kept; no unit conversion
     * happens here.
     */
    @JSONField(name = "apkSize")
    public double getApkSize() {
        return apkSize;
    }

    @JSONField(name = "apkUrl")
    public String getApkUrl() {
        return apkUrl;
    }

    @JSONField(name = "cover")
    public String getCover() {
        return cover;
    }

    @JSONField(name = "descr")
    public String getDescr() {
        return descr;
    }

    /**
     * downloadCount is a primitive long, so a missing key reads as 0 downloads.
     */
    @JSONField(name = "downloadCount")
    public long getDownloadCount() {
        return downloadCount;
    }

    @JSONField(name = "gameId")
    public long getGameId() {
        return gameId;
    }

    /**
     * gameTags elements are TagVo objects, read with that class's mappings.
     */
    @JSONField(name = "gameTags")
    public TagVo[] getGameTags() {
        return gameTags;
    }

    @JSONField(name = "icon")
    public String getIcon() {
        return icon;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    /**
     * newestServer is null when the key is absent, so callers must check it before reading its
     * fields.
     */
    @JSONField(name = "newestServer")
    public GameServerVo getNewestServer() {
        return newestServer;
    }

    @JSONField(name = "phrases")
    public String getPhrases() {
        return phrases;
    }

    public boolean isShowCover() {
        return showCover;
    }

    @JSONField(name = "apkSize")
    public void setApkSize(double apkSize) {
        this.apkSize = apkSize;
    }

    @JSONField(name = "apkUrl")
    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    @JSONField(name = "cover")
    public void setCover(String cover) {
        this.cover = cover;
    }

    @JSONField(name = "descr")
    public void setDescr(String descr) {
        this.descr = descr;
    }

    @JSONField(name = "downloadCount")
    public void setDownloadCount(long downloadCount) {
        this.downloadCount = downloadCount;
    }

    @JSONField(name = "gameId")
    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    @JSONField(name = "gameTags")
    public void setGameTags(TagVo[] gameTags) {
        this.gameTags = gameTags;
    }

    @JSONField(name = "icon")
    public void setIcon(String icon) {
        this.icon = icon;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "newestServer")
    public void setNewestServer(GameServerVo newestServer) {
        this.newestServer = newestServer;
    }

    @JSONField(name = "phrases")
    public void setPhrases(String phrases) {
        this.phrases = phrases;
    }

    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }
}
