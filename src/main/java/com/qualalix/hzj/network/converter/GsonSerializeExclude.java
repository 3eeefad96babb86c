package com.qualalix.hzj.network.converter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义注解，序列化时跳过带有此注解的字段
 */
@Target(ElementType.FIELD)
@Retention( RetentionPolicy.RUNTIME)
public @interface GsonSerializeExclude {
}
