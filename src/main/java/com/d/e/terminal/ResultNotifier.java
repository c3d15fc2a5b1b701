package com.d.e.terminal;

import com.pos.core.driver.common.swiper.Response;
import com.pos.device.api.ReadType;

class ResultNotifier implements Runnable {
    final CallbackDispatcher dispatcher;
    final ReadType type;
    final Response result;

    ResultNotifier(CallbackDispatcher dispatcher, ReadType type, Response result) {
        this.dispatcher = dispatcher;
        this.type = type;
        this.result = result;
    }

    @Override
    public void run() {
        if (dispatcher.listener != null) {
            dispatcher.listener.onResult(type, result);
        }
    }
}
