package com.pos.protocol.packet;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One field of a packet body. Fields go on the wire by index, each as a two-byte length and the
 * bytes that the converter makes; a value shorter than minLength is padded with padByte on the side
 * that padAlign leaves free, and one longer than maxLength is refused.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PacketField {
    String name();

    int index();

    int maxLength();

    int minLength() default 0;

    byte padByte() default 0;

    Align padAlign() default Align.LEFT;

    /**
     * A class with encode(Object) to bytes and decode(byte[], offset, length) to a value.
     */
    Class<?> converter();
}
