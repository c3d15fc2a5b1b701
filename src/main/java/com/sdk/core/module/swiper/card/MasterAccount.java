package com.sdk.core.module.swiper.card;

/**
 * The account of a card read: the number as the reader gives it, and the hex of its hash.
 */
public class MasterAccount {
    private final String pan;
    private final String hash;

    public MasterAccount(String pan, String hash) {
        this.pan = pan;
        this.hash = hash;
    }

    public String getPan() {
        return pan;
    }
}
