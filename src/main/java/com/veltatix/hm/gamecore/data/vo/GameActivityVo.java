/*
 * Describes one activity attached to a game, as fastjson reads it from JSON: its ID, the owning
 * game's ID, a URL, a name, a description, a numeric type and a display name for that type. Every
 * getter and setter carries @JSONField with the key equal to the field name, so renaming a Java
 * field leaves the wire key unchanged as long as the annotations stay. GameDetailVo holds these in
 * its activities array.
 */
package com.veltatix.hm.gamecore.data.vo;

import com.studio.game.core.net.ApiModel;

import com.alibaba.fastjson.annotation.JSONField;

public class GameActivityVo implements ApiModel {

    /**
     * 活动 ID
     */
    public long activityId;

    /**
     * 活动地址
     */
    public String activityUrl;

    /**
     * 描述
     */
    public String descr;

    /**
     * 游戏 ID
     */
    public long gameId;

    /**
     * 名称
     */
    public String name;

    /**
     * 类型
     */
    public int type;

    /**
     * 类型字典名称
     */
    public String typeDictName;

    /**
     * activityId and gameId are primitive longs, so a missing key leaves them at 0.
     */
    @JSONField(name = "activityId")
    public long getActivityId() {
        return activityId;
    }

    @JSONField(name = "activityUrl")
    public String getActivityUrl() {
        return activityUrl;
    }

    @JSONField(name = "descr")
    public String getDescr() {
        return descr;
    }

    @JSONField(name = "gameId")
    public long getGameId() {
        return gameId;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    /**
     * The code in type and its label in typeDictName are stored independently; no lookup happens
     * here, so each holds the response value as sent.
     */
    @JSONField(name = "type")
    public int getType() {
        return type;
    }

    @JSONField(name = "typeDictName")
    public String getTypeDictName() {
        return typeDictName;
    }

    @JSONField(name = "activityId")
    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    @JSONField(name = "activityUrl")
    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    @JSONField(name = "descr")
    public void setDescr(String descr) {
        this.descr = descr;
    }

    @JSONField(name = "gameId")
    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "type")
    public void setType(int type) {
        this.type = type;
    }

    @JSONField(name = "typeDictName")
    public void setTypeDictName(String typeDictName) {
        this.typeDictName = typeDictName;
    }
}
