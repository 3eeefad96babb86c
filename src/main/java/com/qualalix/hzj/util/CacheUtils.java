/*
 * Measures the disk space taken by Glide's photo cache folder for the current top activity and
 * turns it into a readable size string, which is logged before it is returned.
 */
package com.qualalix.hzj.util;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;

import java.io.File;

public class CacheUtils {

    /**
     * 获取缓存大小
     */
    public static String getCacheSize() {
        long cacheSize = getDirSize(Glide.getPhotoCacheDir(ActivityUtils.getTopActivity()));
        // The second argument is the number of decimal places in the formatted size.
        String glideSize = ConvertUtils.byte2FitMemorySize(cacheSize, 1);
        MyLogUtil.warn("glideSize:" + glideSize);
        return glideSize;
    }

    /**
     * Adds up file lengths under dir, recursing into each subfolder. A path that is not a folder,
     * or a folder whose listing fails, counts as 0.
     */
    public static long getDirSize(File dir) {
        if (!dir.isDirectory()) {
            return 0;
        }
        long dirSize = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file != null && file.isFile()) {
                    dirSize += file.length();
                } else if (file != null && file.isDirectory()) {
                    dirSize += getDirSize(file);
                }
            }
        }
        return dirSize;
    }

}
