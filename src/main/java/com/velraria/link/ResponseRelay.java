/*
 * Response listener that posts each response to the shared event bus as a ResponseEvent carrying
 * the request's tag.
 */
package com.velraria.link;

import com.velraria.protocol.Response;

class ResponseRelay implements ResponseListener {
    final SendThread sender;
    final BaseReader session;
    final Command request;

    ResponseRelay(SendThread sender, BaseReader session, Command request) {
        this.sender = sender;
        this.session = session;
        this.request = request;
    }

    @Override
    public void onResponse(Response response) {
        EventBus.instance().post(new ResponseEvent(request.tag, response));
    }
}
