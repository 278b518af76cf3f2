/*
 * Event carrying an int type plus five strings: headPic, nickname, openId, sex and unionId. Only
 * type comes through the constructor. Each string setter returns this, so the calls chain in one
 * expression, as in new MobAuthEvent(t).setNickname(n).setOpenId(id). Any string that is never set
 * stays null.
 */
package com.belraren.common.event;

public class MobAuthEvent
{
    private int type;

    public int getType()
    {
        return type;
    }

    public MobAuthEvent(int type)
    {
        this.type = type;
    }

    private String headPic;
    private String nickname;
    private String openId;
    private String sex;
    private String unionId;

    public String getHeadPic()
    {
        return headPic;
    }

    public MobAuthEvent setHeadPic(String headPic)
    {
        this.headPic = headPic;
        return this;
    }

    public String getNickname()
    {
        return nickname;
    }

    public MobAuthEvent setNickname(String nickname)
    {
        this.nickname = nickname;
        return this;
    }

    public String getOpenId()
    {
        return openId;
    }

    public MobAuthEvent setOpenId(String openId)
    {
        this.openId = openId;
        return this;
    }

    public String getSex()
    {
        return sex;
    }

    public MobAuthEvent setSex(String sex)
    {
        this.sex = sex;
        return this;
    }

    public String getUnionId()
    {
        return unionId;
    }

    public MobAuthEvent setUnionId(String unionId)
    {
        this.unionId = unionId;
        return this;
    }
}
