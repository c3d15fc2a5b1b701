package com.pos.api.module.common.swipe;

import com.d.c.d.a.crypto.KeyInfo;
import com.pos.api.Response;

/**
 * Reads a card with the given modes, key and algorithm name.
 */
public interface SwipeService extends Response {
    SwipeResult swipeCard(ReadMode[] modes, KeyInfo key, String algorithmName);
}
