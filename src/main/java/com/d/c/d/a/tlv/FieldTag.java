/*
 * Marks a field with its tag number; runtime retention lets TlvEntity.getFieldTags read it by
 * reflection.
 */
package com.d.c.d.a.tlv;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldTag {
    int tag();
}
