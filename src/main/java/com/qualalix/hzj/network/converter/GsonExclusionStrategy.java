/*
 * Tells Gson to skip every field that carries GsonSerializeExclude, while whole classes are never
 * skipped, so only annotated fields are left out.
 */
package com.qualalix.hzj.network.converter;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class GsonExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(GsonSerializeExclude.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

}
