/*
 * Worker task storing the card-number result in resMap, then posting 1022 so the handler parses
 * it.
 */
package com.zaldalia.p27.un.lib.swiper;

final class CardInfoReader implements Runnable {
  final ControllerHandler handler;

  CardInfoReader(ControllerHandler ch) {
    handler = ch;
  }

  public void run() {
    handler.controller.resMap = handler.controller.blueManager.getCardNumber();
    handler.controller.handler.sendEmptyMessage(1022);
  }
}
