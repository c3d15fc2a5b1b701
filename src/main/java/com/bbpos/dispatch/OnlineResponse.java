package com.bbpos.dispatch;

/**
 * One record of a host response that postTransactionEvent and postItems hand to the listener; the
 * reader of this SDK sends none.
 */
public final class OnlineResponse {
}
