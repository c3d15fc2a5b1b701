package com.pos.api.module.common.storage;

import com.pos.api.Response;

/**
 * Marker type with no members beyond those of Response.
 */
public interface StorageMessage extends Response {
}
