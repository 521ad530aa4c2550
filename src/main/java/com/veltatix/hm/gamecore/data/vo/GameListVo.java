/*
 * Pairs one tag with the games listed under it, as fastjson reads them from the keys gameList and
 * tag. HomeVo holds an array of these in tagGameList.
 */
package com.veltatix.hm.gamecore.data.vo;

import com.studio.game.core.net.ApiModel;

import com.alibaba.fastjson.annotation.JSONField;

public class GameListVo implements ApiModel {

    /**
     * 游戏列表
     */
    public GameVo[] gameList;

    /**
     * 标签信息
     */
    public TagVo tag;

    /**
     * gameList is null when the key is absent.
     */
    @JSONField(name = "gameList")
    public GameVo[] getGameList() {
        return gameList;
    }

    @JSONField(name = "tag")
    public TagVo getTag() {
        return tag;
    }

    @JSONField(name = "gameList")
    public void setGameList(GameVo[] gameList) {
        this.gameList = gameList;
    }

    @JSONField(name = "tag")
    public void setTag(TagVo tag) {
        this.tag = tag;
    }
}
