/*
 * A user of a social platform as the sign-in answered it. OnAuthListener builds it from the
 * platform's user map.
 */
package com.milatec.share.login;

public class PlatformUser {

    /**
     * The user's id on the platform (key "openid" of the platform's user map).
     */
    private final String openId;

    public PlatformUser(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
