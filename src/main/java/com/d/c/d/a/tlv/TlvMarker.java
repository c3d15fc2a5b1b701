package com.d.c.d.a.tlv;

import com.pos.api.Response;

/**
 * Marker type with no members beyond those of Response.
 */
public interface TlvMarker extends Response {
}
