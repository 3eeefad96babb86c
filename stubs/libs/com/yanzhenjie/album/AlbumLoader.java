package com.yanzhenjie.album;

import android.widget.ImageView;

/**
 * Stand-in for Album's AlbumLoader (com.yanzhenjie.album): the device's photo library, so no
 * registry here serves it in a form that runs beside androidx. Loads a picked file or a URL into an
 * image view; the app implements it with Glide.
 */
public interface AlbumLoader {
    void load(ImageView imageView, AlbumFile albumFile);

    void load(ImageView imageView, String url);
}
