/*
 * Marker interface extending Response, with no members of its own.
 */
package com.d.c.d.a.reply;

import com.pos.api.Response;

public interface ReplyMessage extends Response {
}
