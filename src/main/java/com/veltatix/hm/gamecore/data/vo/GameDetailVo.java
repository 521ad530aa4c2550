/*
 * Holds the data of a single game detail response: the GameVo itself, screenshot strings, and
 * arrays of activities, gifts, servers and recommended games. fastjson builds the nested GameVo,
 * GameActivityVo, GameGiftVo and GameServerVo objects from the keys named in the annotations. Each
 * nested type's own mappings decide how its elements are read.
 */
package com.veltatix.hm.gamecore.data.vo;

import com.studio.game.core.net.ApiModel;

import com.alibaba.fastjson.annotation.JSONField;

public class GameDetailVo implements ApiModel {

    /**
     * 游戏活动列表
     */
    public GameActivityVo[] activities;

    /**
     * 游戏信息
     */
    public GameVo game;

    /**
     * 游戏截图
     */
    public String[] gamePics;

    /**
     * 礼包列表
     */
    public GameGiftVo[] gifts;

    /**
     * 推荐游戏
     */
    public GameVo[] recommendGames;

    /**
     * 游戏服务器列表
     */
    public GameServerVo[] servers;

    /**
     * Each array field stays null when its key is absent from the JSON, while an empty JSON array
     * gives a zero-length array, so code iterating it must handle null separately from empty.
     */
    @JSONField(name = "activities")
    public GameActivityVo[] getActivities() {
        return activities;
    }

    @JSONField(name = "game")
    public GameVo getGame() {
        return game;
    }

    @JSONField(name = "gamePics")
    public String[] getGamePics() {
        return gamePics;
    }

    @JSONField(name = "gifts")
    public GameGiftVo[] getGifts() {
        return gifts;
    }

    @JSONField(name = "recommendGames")
    public GameVo[] getRecommendGames() {
        return recommendGames;
    }

    @JSONField(name = "servers")
    public GameServerVo[] getServers() {
        return servers;
    }

    @JSONField(name = "activities")
    public void setActivities(GameActivityVo[] activities) {
        this.activities = activities;
    }

    @JSONField(name = "game")
    public void setGame(GameVo game) {
        this.game = game;
    }

    @JSONField(name = "gamePics")
    public void setGamePics(String[] gamePics) {
        this.gamePics = gamePics;
    }

    @JSONField(name = "gifts")
    public void setGifts(GameGiftVo[] gifts) {
        this.gifts = gifts;
    }

    @JSONField(name = "recommendGames")
    public void setRecommendGames(GameVo[] recommendGames) {
        this.recommendGames = recommendGames;
    }

    @JSONField(name = "servers")
    public void setServers(GameServerVo[] servers) {
        this.servers = servers;
    }
}
