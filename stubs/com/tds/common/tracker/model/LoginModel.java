/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.tracker.model;

public class LoginModel {
    public String loginType;
    public String loginAction;
    public String loginSessionId;
    public String loginErrorMsg;

    public LoginModel withLoginType(String loginType) {
        this.loginType = loginType;
        return this;
    }

    public LoginModel withLoginAction(String loginAction) {
        this.loginAction = loginAction;
        return this;
    }

    public LoginModel withLoginSessionId(String loginSessionId) {
        this.loginSessionId = loginSessionId;
        return this;
    }

    public LoginModel withLoginErrorMsg(String loginErrorMsg) {
        this.loginErrorMsg = loginErrorMsg;
        return this;
    }
}
