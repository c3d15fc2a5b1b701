package com.pos.api.module.common.config;

import com.pos.api.Response;

/**
 * Marker type with no members beyond those of Response.
 */
public interface ConfigMessage extends Response {
}
