/*
 * Carries a login name and a verification code, both fixed by the only constructor.
 */
package com.qualalix.hzj.api.body;

public class LoginBody {
    private String login_name;
    private String verification_code;

    public LoginBody(String login_name, String verification_code) {
        this.login_name = login_name;
        this.verification_code = verification_code;
    }
}
