/*
 * Image helpers: they find or create an image folder under the app's external files directory,
 * decode base64 data-URI text into a Bitmap, look up the file Glide's disk cache holds for a URL,
 * and add an image file to the system photo album. The cache lookup rebuilds Glide's data-cache
 * key with MyDataCacheKey, turns it into the cache's file-safe key string and reads that entry.
 * The decode, lookup and save methods log any exception and return null or false instead of
 * throwing.
 */
package com.qualalix.hzj.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.EmptySignature;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.security.MessageDigest;

/**
 * 图像工具类
 *
 */
public class MyImageUtils {

    /**
     * Header of PNG data-URI text; base64ToBitmap does not compare against it but drops whatever
     * comes before the first comma.
     */
    public static final String IMAGE_IN_BASE64_PREFIX = "data:image/png;base64,";

    /**
     * 获取项目图片存储目录
     */
    public static String getInnerImageDir(Context context) {

        // Null when shared storage is unavailable, in which case no directory is made and the
        // caller gets null.
        File external = context.getExternalFilesDir(null);
        if (external == null || !external.exists()) {
            return null;
        }

        // Example: an external files directory of /X/files gives /X/files/image.
        File dir = new File(external.getAbsolutePath() + "/image");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir.getAbsolutePath();
    }

    /**
     * 将base64转换为bitmap
     */
    public static Bitmap base64ToBitmap(String src) {
        Bitmap bitmap = null;
        try {
            // Takes the segment after the first comma, so for "data:image/png;base64,XYZ" only
            // "XYZ" is decoded; text with no comma makes index 1 out of range, which the catch
            // turns into a null result.
            byte[] bytes = Base64.decode(src.split(",")[1], Base64.DEFAULT);
            // Gives null without an exception when the bytes are not a decodable image.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            Logger.e("base64ToBitmap:" + e);
        }
        return bitmap;
    }

    public static File getGlideCacheFile(String src) {
        // Same shape as Glide's data-cache key: the URL as source plus the empty signature, so
        // only entries stored without a custom signature are found.
        Key key = new MyDataCacheKey(new GlideUrl(src), EmptySignature.obtain());
        // The file-name key is derived from the digest that MyDataCacheKey.updateDiskCacheKey
        // fills.
        String safeKey = new SafeKeyGenerator().getSafeKey(key);
        // Directory name, one value per entry and 250 * 1024 * 1024L = 262,144,000 bytes
        // follow Glide's default internal disk cache. The handle is closed on every path; the
        // cache's files stay.
        try (DiskLruCache diskLruCache = DiskLruCache.open(
                new File(Utils.getApp().getCacheDir(), "image_manager_disk_cache"),
                1,
                1,
                250 * 1024 * 1024L
        )) {
            DiskLruCache.Value value = diskLruCache.get(safeKey);
            Logger.w("");
            if (value != null) {
                // Index 0 is the only value slot, because the cache is opened with one value per
                // entry.
                return value.getFile(0);
            }
        } catch (Exception e) {
            Logger.e("getGlideCacheFile:" + e);
        }

        return null;
    }

    /**
     * 保存图片到相册
     */
    public static boolean saveImageToAlbum(File file) {
        boolean ok = false;
        try {
            // Copies the image into MediaStore with the file name as title and no description.
            MediaStore.Images.Media.insertImage(
                    Utils.getApp().getContentResolver(),
                    file.getPath(),
                    file.getName(),
                    null
            );
            // Also asks the media scanner to index the original file path.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            Utils.getApp().sendBroadcast(intent);
            ok = true;
        } catch (Exception e) {
            Logger.e("saveImageToAlbum:" + e);
        }

        return ok;
    }

    /**
     * 与Glide数据缓存一致的Key，用于查找磁盘缓存文件
     */
    public static class MyDataCacheKey implements Key {
        private final Key sourceKey;
        private final Key signature;

        public MyDataCacheKey(Key sourceKey, Key signature) {
            this.sourceKey = sourceKey;
            this.signature = signature;
        }

        public Key getSourceKey() {
            return sourceKey;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof MyDataCacheKey) {
                MyDataCacheKey other = (MyDataCacheKey) o;
                return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Mixes the same two fields that equals compares; example: hashes 1 and 2 give 31 * 1
            // + 2 = 33.
            int result = sourceKey.hashCode();
            result = 31 * result + signature.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "DataCacheKey{" + "sourceKey=" + sourceKey + ", signature=" + signature + '}';
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Source key first, then signature: swapping the order changes the digest and so the
            // file-name key, and lookups would no longer match Glide's entries.
            sourceKey.updateDiskCacheKey(messageDigest);
            signature.updateDiskCacheKey(messageDigest);
        }
    }

}
