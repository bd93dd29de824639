/*
 * Stand-in for the login SDK, a sign-in service that is not rebuilt here: a plain stand-in whose
 * login signs a player in at once and posts the authorization events as a login screen would.
 */
package com.taptap.sdk;

public class Profile {
    private final String openid;
    private final String unionid;
    private final String name;
    private final String avatar;

    Profile(String openid, String unionid, String name, String avatar) {
        this.openid = openid;
        this.unionid = unionid;
        this.name = name;
        this.avatar = avatar;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
