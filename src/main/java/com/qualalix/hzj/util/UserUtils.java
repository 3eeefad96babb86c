/*
 * Keeps the login token and user profile in Hawk storage and decides where to send a user who must
 * log in. A user counts as logged in only while a non-empty token is stored; the cached profile
 * only chooses between the full and the fast login screen.
 */
package com.qualalix.hzj.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.orhanobut.hawk.Hawk;
import com.qualalix.hzj.model.UserInfo;
import com.qualalix.hzj.ui.profile.FastLoginActivity;
import com.qualalix.hzj.ui.profile.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息工具
 */
public class UserUtils {

    public static final String MALE = "MALE";
    public static final String FEMALE = "FEMALE";
    public static final Map<String, String> GENDER_MAP = new HashMap<String, String>() {
        {
            put(MALE, "男");
            put(FEMALE, "女");
        }
    };
    /**
     * Inverse of GENDER_MAP, turning a shown label back into the stored value.
     */
    public static final Map<String, String> GENDER_REVERSE_MAP = new HashMap<String, String>() {
        {
            put("男", MALE);
            put("女", FEMALE);
        }
    };


    private static final String KEY_TOKEN = "TOKEN";
    private static final String KEY_USER_INFO = "USER_INFO";

    public static void cacheToken(String token) {
        Hawk.put(KEY_TOKEN, token);
    }

    public static String getToken() {
        return Hawk.get(KEY_TOKEN);
    }

    public static void clearToken() {
        Hawk.delete(KEY_TOKEN);
    }

    public static void clearAvatar() {
        // Reads, changes and writes back the whole stored profile; without a cached profile
        // nothing happens.
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setAvatar(null);
            cacheUserInfo(userInfo);
        }
    }

    /**
     * 判断用户是否登录
     */
    public static boolean isUserLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static void cacheUserInfo(UserInfo userInfo) {
        Hawk.put(KEY_USER_INFO, userInfo);
    }

    public static UserInfo getUserInfo() {
        return Hawk.get(KEY_USER_INFO);
    }

    /**
     * 跳转登录页
     */
    public static void gotoLogin() {
        // A cached profile leads to fast login even after clearToken, since only the token is
        // removed.
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            ActivityUtils.startActivity(FastLoginActivity.class);
        }
    }

    /**
     * 判断登录，未登录自动跳转登录页
     */
    public static boolean checkLogin() {
        if (isUserLogin()) {
            return true;
        } else {
            // Opens a login screen and returns false so the caller can stop its action.
            gotoLogin();
            return false;
        }
    }
}
