package com.qualalix.hzj;

import android.app.Application;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * 初始化 UserUtils 用到的 Hawk 和 MyLogUtil 用到的 Logger
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
