package com.yanzhenjie.album;

/**
 * Stand-in for Album's AlbumFile (com.yanzhenjie.album): the device's photo library, so no registry
 * here serves it in a form that runs beside androidx. A picked file, known by its path.
 */
public class AlbumFile {

    private final String path;

    AlbumFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
