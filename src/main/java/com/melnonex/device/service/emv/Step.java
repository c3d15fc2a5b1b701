package com.melnonex.device.service.emv;

/**
 * Run by processNextStep after each kernel exchange; the return value is ignored.
 */
interface Step {

    Object process();
}
