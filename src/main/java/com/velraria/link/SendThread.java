/*
 * Thread that sends one Command over its reader session's connection and completes the command
 * with the result. A tagged command also gets a ResponseRelay, so its response goes to the event
 * bus as well; an untagged command passes a null listener. An exception marks the session failed,
 * stores the error and becomes a SessionFailedResult.
 */
package com.velraria.link;

import com.velraria.protocol.Response;

/**
 * 发送和接收线程
 */
class SendThread extends Thread {

    final BaseReader session;
    private final Command request;
    private ResponseListener responseListener;

    public SendThread(BaseReader session, Command request) {
        this.session = session;
        this.request = request;
        if (request.tag != null) {
            // 带标签的请求通过事件总线转发响应
            responseListener = new ResponseRelay(this, session, request);
        }
    }

    @Override
    public void run() {
        if (request != null) {
            Response response;
            try {
                if (session.base.logger.isEnabled()) {
                    session.base.logger.debug("start send innerMessage!");
                }
                response = session.connection.sendRequest(request.handler, responseListener, request.timeoutMillis);
                if (session.base.logger.isEnabled()) {
                    session.base.logger.debug("send innerMessage finished!");
                }
            } catch (Exception e) {
                session.base.logger.error("send request meet error!,connection should be closed!", e);
                session.failed = true;
                session.error = e;
                // 发送失败
                response = new SessionFailedResult(session.base, e);
            }
            // A null from sendRequest is turned into a failure as well, so complete is always
            // called with a non-null response.
            if (response == null) {
                if (session.base.logger.isEnabled()) {
                    session.base.logger.debug("send innerMessage meet null response!");
                }
                response = new SessionFailedResult(session.base, new NullPointerException("send but return null response!"));
            }
            request.complete(response);
        }
    }
}
