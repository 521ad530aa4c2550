/*
 * Holds one home response: banners, new and recommended games, and games grouped by tag. fastjson
 * builds each array from the key named in the annotations, with element types BannerVo, GameVo and
 * GameListVo. Any array whose key is absent stays null.
 */
package com.veltatix.hm.gamecore.data.vo;

import com.studio.game.core.net.ApiModel;

import com.alibaba.fastjson.annotation.JSONField;

public class HomeVo implements ApiModel {

    /**
     * 轮播图列表
     */
    public BannerVo[] banners;

    /**
     * 最新游戏
     */
    public GameVo[] newGames;

    /**
     * 推荐游戏
     */
    public GameVo[] recommendGames;

    /**
     * 按标签分组的游戏列表
     */
    public GameListVo[] tagGameList;

    @JSONField(name = "banners")
    public BannerVo[] getBanners() {
        return banners;
    }

    @JSONField(name = "newGames")
    public GameVo[] getNewGames() {
        return newGames;
    }

    @JSONField(name = "recommendGames")
    public GameVo[] getRecommendGames() {
        return recommendGames;
    }

    /**
     * tagGameList nests two levels, since each GameListVo holds a tag and its own GameVo array.
     * Reaching a game therefore means indexing both, as in tagGameList[0].gameList[2].
     */
    @JSONField(name = "tagGameList")
    public GameListVo[] getTagGameList() {
        return tagGameList;
    }

    @JSONField(name = "banners")
    public void setBanners(BannerVo[] banners) {
        this.banners = banners;
    }

    @JSONField(name = "newGames")
    public void setNewGames(GameVo[] newGames) {
        this.newGames = newGames;
    }

    @JSONField(name = "recommendGames")
    public void setRecommendGames(GameVo[] recommendGames) {
        this.recommendGames = recommendGames;
    }

    @JSONField(name = "tagGameList")
    public void setTagGameList(GameListVo[] tagGameList) {
        this.tagGameList = tagGameList;
    }
}
