package com.qualalix.hzj.util;

import android.content.Intent;
import android.net.Uri;

public class AppStoreUtils {

    /**
     * Opens the app's listing in whatever store handles market:// links.
     */
    public static Intent getAppStoreIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }
}
