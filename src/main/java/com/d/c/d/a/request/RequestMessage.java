package com.d.c.d.a.request;

import com.sdk.core.Response;

/**
 * Marker type with no members beyond those of Response.
 */
public interface RequestMessage extends Response {
}
