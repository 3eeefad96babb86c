/*
 * Carries only a login name, fixed at construction, with no verification code.
 */
package com.qualalix.hzj.api.body;

public class QuickLoginBody {
    private String login_name;

    public QuickLoginBody(String login_name) {
        this.login_name = login_name;
    }
}
