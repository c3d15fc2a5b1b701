/*
 * A TlvEntity with no tagged fields, so getFieldTags returns an empty set for it.
 */
package com.d.c.d.a.tlv;

public class DefaultCardData extends TlvEntity {
}
