package com.yanzhenjie.album;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Stand-in for Album (com.yanzhenjie.album): the device's photo library and camera can't be had
 * here, and the served build runs on the old support library only. Written from the app's calls:
 * picking one image hands back the newest image file in the app's external Pictures folder, and
 * taking a photo hands back that file's path as the photo taken. With no such file there is no
 * callback, as when the user backs out. Results are posted to the main thread, as they come back
 * after the picker or camera screen closes.
 */
public class Album {

    private static AlbumConfig albumConfig;

    private Album() {
    }

    /**
     * The stand-in shows no picker screen, so the registered loader is kept but not used.
     */
    public static void initialize(AlbumConfig config) {
        albumConfig = config;
    }

    public static ImageChoice image(Context context) {
        return new ImageChoice(context);
    }

    public static Camera camera(Context context) {
        return new Camera(context);
    }

    private static File newestPicture(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        File newest = null;
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase(Locale.ROOT);
                boolean image = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                        || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp");
                if (file.isFile() && image && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        return newest;
    }

    public static class ImageChoice {
        private final Context context;

        private ImageChoice(Context context) {
            this.context = context;
        }

        public SingleImage singleChoice() {
            return new SingleImage(context);
        }
    }

    public static class SingleImage {
        private final Context context;
        private Action<ArrayList<AlbumFile>> result;

        private SingleImage(Context context) {
            this.context = context;
        }

        public SingleImage onResult(Action<ArrayList<AlbumFile>> result) {
            this.result = result;
            return this;
        }

        public void start() {
            File file = newestPicture(context);
            if (file != null && result != null) {
                ArrayList<AlbumFile> files = new ArrayList<>();
                files.add(new AlbumFile(file.getPath()));
                new Handler(Looper.getMainLooper()).post(() -> result.onAction(files));
            }
        }
    }

    public static class Camera {
        private final Context context;

        private Camera(Context context) {
            this.context = context;
        }

        public CameraImage image() {
            return new CameraImage(context);
        }
    }

    public static class CameraImage {
        private final Context context;
        private Action<String> result;

        private CameraImage(Context context) {
            this.context = context;
        }

        public CameraImage onResult(Action<String> result) {
            this.result = result;
            return this;
        }

        public void start() {
            File file = newestPicture(context);
            if (file != null && result != null) {
                String path = file.getPath();
                new Handler(Looper.getMainLooper()).post(() -> result.onAction(path));
            }
        }
    }
}
