/*
 * Sets up app-wide libraries once per process, before any activity is created.
 */
package com.qualalix.hzj;

import android.app.Application;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.qualalix.hzj.widget.GlideImageLoader;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

/**
 * 初始化 UserUtils 用到的 Hawk、MyLogUtil 用到的 Logger 和 ProfileActivity 用到的 Album
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        // Logger prints only through adapters added to it, so without this line its calls produce
        // no output.
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Album draws its pictures through this Glide-based loader.
        Album.initialize(AlbumConfig.newBuilder(this).setAlbumLoader(new GlideImageLoader()).build());
    }
}
