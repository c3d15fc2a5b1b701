/*
 * Marker interface extending Response, with no members of its own.
 */
package com.d.c.d.a.request;

import com.pos.api.Response;

public interface RequestMessage extends Response {
}
