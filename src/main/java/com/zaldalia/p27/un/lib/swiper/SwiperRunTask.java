/*
 * Worker started by startSwiper that blocks on the device's swipe command, stores its map in
 * resMap and posts 1014 so the handler dispatches the next step.
 */
package com.zaldalia.p27.un.lib.swiper;

import com.zaldalia.p27.un.lib.util.CodecUtil;

/** 按银联交易命令进行发送. */
final class SwiperRunTask implements Runnable {
    final SwiperController controller;

    /** 阻塞时间 */
    private final long timeout;

    SwiperRunTask(SwiperController controller, long time) {
        this.controller = controller;
        timeout = time;
    }

    public void run() {
        // Reset to 3, so encryptPin reports an error until a later result sets mode 1 or 2.
        controller.pinMode = '\003';
        if (controller.blueManager != null) {
            controller.resMap = controller.blueManager.startCSwiper(controller.pinMode, (int) this.timeout);
            CodecUtil.debug("CDCSwiperController",
                    "startCSwiper end......");

            controller.handler.sendEmptyMessage(1014);
        } else {
            CodecUtil.info("CDCSwiperController",
                    "startCSwiper... m_blueManager is null");
        }
    }
}
