/*
 * Five swiper variants as constants with a private constructor and no other members.
 */
package com.bbpos.dispatch;

enum SwiperType {
    NORMAL,
    MOTOROLA,
    NexusOneWithOldSwiper,
    DiffNew2K,
    DiffNew4K;

    private SwiperType() {
    }
}
