package com.velraria.link;

import com.d.c.result.BaseResult;
import com.velraria.protocol.Response;

public class ResponseEvent extends BaseResult {
    private Response response;
    /**
     * The package-private constructor limits creation to com.velraria.link. The request tag becomes
     * the event tag.
     */
    ResponseEvent(String tag, Response response) {
        super(null, tag);
        this.response = response;
    }
}
