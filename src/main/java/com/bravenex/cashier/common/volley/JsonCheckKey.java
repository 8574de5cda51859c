/*
 * A field annotation kept at runtime so reflection can read its key, which defaults to "4001".
 */
package com.bravenex.cashier.common.volley;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 检查Json中key的字段注解
 */
@Target(value = ElementType.FIELD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface JsonCheckKey {
    String key() default "4001";

}
