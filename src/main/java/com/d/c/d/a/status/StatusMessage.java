/*
 * Marker interface extending Response, with no members of its own.
 */
package com.d.c.d.a.status;

import com.pos.api.Response;

public interface StatusMessage extends Response {
}
