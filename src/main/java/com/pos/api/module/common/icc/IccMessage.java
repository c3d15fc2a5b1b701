package com.pos.api.module.common.icc;

import com.pos.api.Response;

/**
 * Marker type with no members beyond those of Response.
 */
public interface IccMessage extends Response {
}
