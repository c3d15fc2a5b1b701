package com.velraria.protocol;

import com.pos.protocol.packet.Align;
import com.pos.protocol.packet.Command;
import com.pos.protocol.packet.PacketField;
import com.sdk.core.util.ByteUtil;
import com.velraria.protocol.descriptor.Descriptor;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The packet codec. A body is the PacketField fields of its class in index order, each as a
 * two-byte big-endian length and the bytes its converter makes; a null value goes as an empty
 * field. A reply is read the same way into the class that the request's Command names; an empty
 * field leaves its value unset, and a field the class does not declare is skipped.
 */
public class Codec {
    private final Map<Class<?>, Field[]> layouts = new ConcurrentHashMap<Class<?>, Field[]>();
    private final Map<Class<?>, Object> converters = new ConcurrentHashMap<Class<?>, Object>();

    public byte[] encode(Request request) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Field field : layout(request.getClass())) {
            byte[] value = field == null ? new byte[0] : encodeField(field, request);
            out.write(ByteUtil.toBytes(value.length, 2, true), 0, 2);
            out.write(value, 0, value.length);
        }
        return out.toByteArray();
    }

    public Response decode(Request request, byte[] body) {
        return read(command(request).response(), body);
    }

    /**
     * Reads a notification that the reader sent while the request ran.
     */
    public Response parse(Request request, byte[] body) {
        return read(command(request).notification(), body);
    }

    public Descriptor describe(Request request) {
        return new Descriptor(command(request).code());
    }

    private static Command command(Request request) {
        Command command = request.getClass().getAnnotation(Command.class);
        if (command == null) {
            throw new IllegalArgumentException("no command on " + request.getClass().getName());
        }
        return command;
    }

    private byte[] encodeField(Field field, Object owner) {
        PacketField spec = field.getAnnotation(PacketField.class);
        Object value = get(field, owner);
        byte[] bytes = value == null ? new byte[0] : (byte[]) call(spec.converter(), "encode", value);
        if (bytes.length > spec.maxLength()) {
            throw new IllegalArgumentException(spec.name() + " longer than " + spec.maxLength() + ": " + bytes.length);
        }
        if (bytes.length < spec.minLength()) {
            byte[] padded = new byte[spec.minLength()];
            Arrays.fill(padded, spec.padByte());
            System.arraycopy(bytes, 0, padded, spec.padAlign() == Align.RIGHT ? padded.length - bytes.length : 0,
                    bytes.length);
            bytes = padded;
        }
        return bytes;
    }

    private Response read(Class<?> type, byte[] body) {
        Object response = newInstance(type);
        Field[] fields = layout(type);
        for (int index = 0, offset = 0; offset < body.length; index++) {
            int length = ByteUtil.toInt(body, offset, 2, true);
            offset += 2;
            if (offset + length > body.length) {
                throw new IllegalArgumentException(type.getSimpleName() + " field " + index + " runs past the body");
            }
            if (length > 0 && index < fields.length && fields[index] != null) {
                Field field = fields[index];
                set(field, response, call(field.getAnnotation(PacketField.class).converter(), "decode", body, offset, length));
            }
            offset += length;
        }
        return (Response) response;
    }

    /**
     * The packet fields of a class by index, null where an index has none.
     */
    private Field[] layout(Class<?> type) {
        Field[] fields = layouts.get(type);
        if (fields == null) {
            fields = new Field[0];
            for (Field field : type.getDeclaredFields()) {
                PacketField spec = field.getAnnotation(PacketField.class);
                if (spec != null) {
                    if (spec.index() >= fields.length) {
                        fields = Arrays.copyOf(fields, spec.index() + 1);
                    }
                    field.setAccessible(true);
                    fields[spec.index()] = field;
                }
            }
            layouts.put(type, fields);
        }
        return fields;
    }

    private Object call(Class<?> converterType, String method, Object... args) {
        Object converter = converters.computeIfAbsent(converterType, Codec::newInstance);
        try {
            Class<?>[] types = args.length == 1 ? new Class<?>[]{Object.class}
                    : new Class<?>[]{byte[].class, int.class, int.class};
            return converterType.getMethod(method, types).invoke(converter, args);
        } catch (InvocationTargetException e) {
            throw new IllegalArgumentException(converterType.getSimpleName() + "." + method + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(converterType.getName(), e);
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName(), e);
        }
    }

    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(field.getName(), e);
        }
    }

    private static void set(Field field, Object owner, Object value) {
        try {
            field.set(owner, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(field.getName(), e);
        }
    }
}
