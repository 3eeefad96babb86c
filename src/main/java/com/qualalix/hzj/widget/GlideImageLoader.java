/*
 * Adapts the album picker's image loading to Glide: each overload center-crops into the given
 * ImageView, one reading a local file path and one a URL string.
 */
package com.qualalix.hzj.widget;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

import java.io.File;

public class GlideImageLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        // The path is wrapped in a File so Glide reads local storage.
        Glide.with(imageView)
                .load(new File(albumFile.getPath()))
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView)
                .load(url)
                .centerCrop()
                .into(imageView);
    }
}
