package com.pos.api.module.common.scanner;

import com.pos.api.Response;

/**
 * Marker type with no members beyond those of Response.
 */
public interface ScannerMessage extends Response {
}
