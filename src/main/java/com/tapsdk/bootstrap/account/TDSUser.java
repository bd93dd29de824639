package com.tapsdk.bootstrap.account;

import cn.leancloud.LCUser;
import cn.leancloud.annotation.LCClassName;

/**
 * The game's player in the cloud. Start-up makes the cloud SDK create every user as this class.
 */
@LCClassName(LCUser.CLASS_NAME)
public class TDSUser extends LCUser {

    public static TDSUser currentUser() {
        return getCurrentUser(TDSUser.class);
    }
}
