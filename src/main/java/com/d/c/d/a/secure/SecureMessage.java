/*
 * Marker interface extending Response, with no members of its own.
 */
package com.d.c.d.a.secure;

import com.pos.api.Response;

public interface SecureMessage extends Response {
}
