package com.valvanex.baselib.bus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method for ModuleBus.register. eventType names the group the method is posted
 * under and defaults to "module".
 */
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ModuleEvent {
    /**
     * 事件类型
     */
    String eventType() default "module";
}
