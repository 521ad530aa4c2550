/*
 * Holds one user profile as parsed by fastjson: user ID, avatar, description, nickname, a numeric
 * sex code and the login session token. Every accessor is bound by @JSONField to the key equal to
 * its field name. Serializing this object therefore writes loginToken out along with the profile
 * fields.
 */
package com.veltatix.hm.gamecore.data.vo;

import com.studio.game.core.net.ApiModel;

import com.alibaba.fastjson.annotation.JSONField;

public class UserVo implements ApiModel {

    /**
     * 用户ID
     */
    public long userId;

    /**
     * 头像
     */
    public String avatar;

    /**
     * 简介
     */
    public String descr;

    /**
     * 登录会话 Token
     */
    public String loginToken;

    /**
     * 昵称
     */
    public String nickname;

    /**
     * 性别
     */
    public int sex;

    @JSONField(name = "avatar")
    public String getAvatar() {
        return avatar;
    }

    @JSONField(name = "descr")
    public String getDescr() {
        return descr;
    }

    /**
     * loginToken is a public field, so any code holding this object can read or replace it
     * directly, not only through these accessors.
     */
    @JSONField(name = "loginToken")
    public String getLoginToken() {
        return loginToken;
    }

    @JSONField(name = "nickname")
    public String getNickname() {
        return nickname;
    }

    /**
     * sex is a primitive int code, so a missing key reads as 0; the meaning of each code is not
     * defined here.
     */
    @JSONField(name = "sex")
    public int getSex() {
        return sex;
    }

    @JSONField(name = "userId")
    public long getUserId() {
        return userId;
    }

    @JSONField(name = "avatar")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @JSONField(name = "descr")
    public void setDescr(String descr) {
        this.descr = descr;
    }

    @JSONField(name = "loginToken")
    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    @JSONField(name = "nickname")
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @JSONField(name = "sex")
    public void setSex(int sex) {
        this.sex = sex;
    }

    @JSONField(name = "userId")
    public void setUserId(long userId) {
        this.userId = userId;
    }
}
