/*
 * Represents one gift entry as parsed by fastjson. It holds the gift's ID, name, code, type,
 * description and instruction text, a validity string, a gain time, total and used counts, and the
 * owning game's ID, name and icon. Times and validity are kept as the raw strings from the
 * response, with no parsing here. Getters and setters are bound by @JSONField to keys equal to the
 * field names. GameDetailVo holds these in its gifts array.
 */
package com.veltatix.hm.gamecore.data.vo;

import com.studio.game.core.net.ApiModel;

import com.alibaba.fastjson.annotation.JSONField;

public class GameGiftVo implements ApiModel {

    /**
     * 领取时间
     */
    public String gainTime;

    /**
     * 描述
     */
    public String descr;

    /**
     * 游戏图标
     */
    public String gameIcon;

    /**
     * 游戏 ID
     */
    public Long gameId;

    /**
     * 游戏名称
     */
    public String gameName;

    /**
     * 礼包 Code
     */
    public String giftCode;

    /**
     * 礼包 ID
     */
    public long giftId;

    /**
     * 说明
     */
    public String instruction;

    /**
     * 有效期
     */
    public String limitTime;

    /**
     * 礼包名称
     */
    public String name;

    /**
     * 总数量
     */
    public long totalCount;

    /**
     * 礼包类型
     */
    public int type;

    /**
     * 使用量
     */
    public long usedCount;

    @JSONField(name = "descr")
    public String getDescr() {
        return descr;
    }

    @JSONField(name = "gainTime")
    public String getGainTime() {
        return gainTime;
    }

    @JSONField(name = "gameIcon")
    public String getGameIcon() {
        return gameIcon;
    }

    /**
     * gameId is a boxed Long, unlike the primitive IDs elsewhere in this package. It stays null
     * when the key is missing or null, and unboxing it into a long without a check throws
     * NullPointerException.
     */
    @JSONField(name = "gameId")
    public Long getGameId() {
        return gameId;
    }

    @JSONField(name = "gameName")
    public String getGameName() {
        return gameName;
    }

    /**
     * giftCode stays null when the key is absent; nothing here fills in a default.
     */
    @JSONField(name = "giftCode")
    public String getGiftCode() {
        return giftCode;
    }

    /**
     * giftId is primitive, so a missing key reads as 0, which cannot be told apart from an actual
     * ID of 0.
     */
    @JSONField(name = "giftId")
    public long getGiftId() {
        return giftId;
    }

    @JSONField(name = "instruction")
    public String getInstruction() {
        return instruction;
    }

    /**
     * limitTime and gainTime are strings, so any date comparison needs the caller to parse them in
     * whatever format the server sends.
     */
    @JSONField(name = "limitTime")
    public String getLimitTime() {
        return limitTime;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    /**
     * totalCount and usedCount are stored separately, and no remaining count is derived here. A
     * caller computing what is left subtracts them: for example, totalCount 100 and usedCount 37
     * leave 63.
     */
    @JSONField(name = "totalCount")
    public long getTotalCount() {
        return totalCount;
    }

    @JSONField(name = "type")
    public int getType() {
        return type;
    }

    @JSONField(name = "usedCount")
    public long getUsedCount() {
        return usedCount;
    }

    @JSONField(name = "descr")
    public void setDescr(String descr) {
        this.descr = descr;
    }

    @JSONField(name = "gainTime")
    public void setGainTime(String gainTime) {
        this.gainTime = gainTime;
    }

    @JSONField(name = "gameIcon")
    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    @JSONField(name = "gameId")
    public void setGameId(Long gameId) {
        this.gameId = gameId;
    }

    @JSONField(name = "gameName")
    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    @JSONField(name = "giftCode")
    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    @JSONField(name = "giftId")
    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    @JSONField(name = "instruction")
    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    @JSONField(name = "limitTime")
    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "totalCount")
    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    @JSONField(name = "type")
    public void setType(int type) {
        this.type = type;
    }

    @JSONField(name = "usedCount")
    public void setUsedCount(long usedCount) {
        this.usedCount = usedCount;
    }
}
