/*
 * Base for tagged card-data classes. Each instance gets its own Storage from an instance
 * initializer, which runs before any subclass constructor body. store() writes raw tag values into
 * that Storage. getFieldTags lists, by reflection, the FieldTag numbers declared on a given
 * subclass.
 */
package com.d.c.d.a.tlv;

import com.mpos.core.tlv.Storage;
import com.sdk.core.util.ByteUtil;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public abstract class TlvEntity {

    private Storage storage;

    /**
     * Reads only fields declared directly on clazz, not inherited ones, and ignores fields without
     * a FieldTag. Duplicate tags collapse into one set entry.
     */
    public static Set<Integer> getFieldTags(Class<? extends TlvEntity> clazz) {
        Field[] fields = clazz.getDeclaredFields();
        Set<Integer> set = new HashSet<Integer>();
        for (Field field : fields) {
            FieldTag fieldTag = field.getAnnotation(FieldTag.class);
            if (fieldTag != null) {
                set.add(fieldTag.tag());
            }
        }

        return set;
    }

    {
        storage = ByteUtil.newStorage();
    }

    public Storage getStorage() {
        return storage;
    }

    /**
     * Removes any existing entry first, so addValue is never called while the tag is still
     * present.
     */
    public void store(int tagName, byte[] tagValue) {
        if (storage.containsTag(tagName)) {
            storage.removeByTag(tagName);
        }

        storage.addValue(tagName, tagValue);
    }
}
