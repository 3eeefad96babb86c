package com.yanzhenjie.album;

import androidx.annotation.NonNull;

/**
 * Stand-in for Album's Action (com.yanzhenjie.album): the device's photo library and camera, so no
 * registry here serves it in a form that runs beside androidx. Hands back a result.
 */
public interface Action<T> {
    void onAction(@NonNull T result);
}
