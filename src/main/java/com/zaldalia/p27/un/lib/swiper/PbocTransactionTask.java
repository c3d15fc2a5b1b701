/*
 * Blocking worker that passes transType and amount to dealPbocStandTrans, stores the returned map
 * in resMap, then posts 1026 so the handler parses it on its own thread.
 */
package com.zaldalia.p27.un.lib.swiper;

import com.zaldalia.p27.un.lib.util.CodecUtil;

/** 开启一个线程用于使设备处于借记/贷记交易流程. */
final class PbocTransactionTask implements Runnable {
    final ControllerHandler handler;

    PbocTransactionTask(ControllerHandler controllerHandler) {
        handler = controllerHandler;
    }

    public void run() {
        CodecUtil.debug("CDCSwiperController",
                "dealPBOCStandTrans before..." + String.valueOf(handler.controller.transType));
        handler.controller.resMap = handler.controller.blueManager.dealPbocStandTrans(handler.controller.transType, handler.controller.amount);
        handler.controller.handler.sendEmptyMessage(1026);
    }
}
