/*
 * Entity for one search-history row with public fields and plain getters and setters. The
 * constructor takes id, gameId, gameName, createTime and updateTime in the order of
 * TSearchHistoryDao's Properties ordinals.
 */
package com.veltatix.hm.gamecore.data.db;

import com.studio.game.core.net.ApiModel;

import java.util.Date;

/**
 * One row per game opened from search results; the search page lists the 10 latest by updateTime.
 */
public class TSearchHistory implements ApiModel {

    /**
     * Null until the row is inserted; the DAO then sets it to the new row id.
     */
    public Long id;
    public Long gameId;
    public String gameName;
    public Date createTime;
    /**
     * HistoryItemClickListener sets this to the click time before writing the row back.
     */
    public Date updateTime;

    public TSearchHistory() {
    }

    /**
     * Keep this argument order in line with the DAO column order if a field is added.
     */
    public TSearchHistory(Long id, Long gameId, String gameName, Date createTime, Date updateTime) {
        this.id = id;
        this.gameId = gameId;
        this.gameName = gameName;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGameId() {
        return gameId;
    }

    public void setGameId(Long gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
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
