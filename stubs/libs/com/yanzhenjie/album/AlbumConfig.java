package com.yanzhenjie.album;

import android.content.Context;

/**
 * Stand-in for Album's AlbumConfig (com.yanzhenjie.album): the device's photo library, so no registry
 * here serves it in a form that runs beside androidx. Carries the image loader the app registers.
 */
public class AlbumConfig {

    private final AlbumLoader albumLoader;

    private AlbumConfig(Builder builder) {
        this.albumLoader = builder.albumLoader;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private AlbumLoader albumLoader;

        private Builder() {
        }

        public Builder setAlbumLoader(AlbumLoader albumLoader) {
            this.albumLoader = albumLoader;
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(this);
        }
    }
}
