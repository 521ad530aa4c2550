/*
 * Describes one game server as parsed by fastjson: its name, a numeric server number, and a start
 * time kept as the raw string sent. GameDetailVo lists these, and GameVo holds one as its newest
 * server.
 */
package com.veltatix.hm.gamecore.data.vo;

import com.studio.game.core.net.ApiModel;

import com.alibaba.fastjson.annotation.JSONField;

public class GameServerVo implements ApiModel {

    /**
     * 服务器名称
     */
    public String name;

    /**
     * 服务器编号
     */
    public long num;

    /**
     * 开服时间
     */
    public String startTime;

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    /**
     * num is a primitive long and reads as 0 when the key is missing.
     */
    @JSONField(name = "num")
    public long getNum() {
        return num;
    }

    @JSONField(name = "startTime")
    public String getStartTime() {
        return startTime;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "num")
    public void setNum(long num) {
        this.num = num;
    }

    @JSONField(name = "startTime")
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
