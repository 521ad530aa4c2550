/*
 * Carries one banner entry from a JSON response: a cover image, a target ID, a numeric type and a
 * link. fastjson fills it through the annotated setters, each bound to the key of the same name,
 * and the getters write those keys back out. HomeVo holds an array of these in banners.
 */
package com.veltatix.hm.gamecore.data.vo;

import com.studio.game.core.net.ApiModel;

import com.alibaba.fastjson.annotation.JSONField;

public class BannerVo implements ApiModel {

    /**
     * 封面
     */
    public String cover;

    /**
     * 目标 ID
     */
    public long targetId;

    /**
     * 类型
     */
    public int type;

    /**
     * 链接地址
     */
    public String url;

    @JSONField(name = "cover")
    public String getCover() {
        return cover;
    }

    @JSONField(name = "targetId")
    public long getTargetId() {
        return targetId;
    }

    @JSONField(name = "type")
    public int getType() {
        return type;
    }

    @JSONField(name = "url")
    public String getUrl() {
        return url;
    }

    @JSONField(name = "cover")
    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * targetId is a primitive long, so a response without this key leaves it at 0 rather than
     * null.
     */
    @JSONField(name = "targetId")
    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    @JSONField(name = "type")
    public void setType(int type) {
        this.type = type;
    }

    @JSONField(name = "url")
    public void setUrl(String url) {
        this.url = url;
    }
}
