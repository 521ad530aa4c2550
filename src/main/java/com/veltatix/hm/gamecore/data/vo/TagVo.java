/*
 * Names one game tag by ID and name and carries a string for its game list address, all read by
 * fastjson.
 */
package com.veltatix.hm.gamecore.data.vo;

import com.studio.game.core.net.ApiModel;

import com.alibaba.fastjson.annotation.JSONField;

public class TagVo implements ApiModel {

    /**
     * 标签名称
     */
    public String name;

    /**
     * 标签 ID
     */
    public long tagId;

    /**
     * 游戏列表地址
     */
    public String listUrl;

    public String getListUrl() {
        return listUrl;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    @JSONField(name = "tagId")
    public long getTagId() {
        return tagId;
    }

    public void setListUrl(String listUrl) {
        this.listUrl = listUrl;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "tagId")
    public void setTagId(long tagId) {
        this.tagId = tagId;
    }
}
