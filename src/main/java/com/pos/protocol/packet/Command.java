package com.pos.protocol.packet;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The command code of a request, the class its reply decodes into, and the class of the
 * notifications the reader sends while it runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Command {
    byte[] code();

    Class<?> response();

    Class<?> notification() default Object.class;
}
