package com.bbpos.controller;

/**
 * Passes the flag to reader.callback.setPowered when run.
 */
final class SetFlagOnlyTask implements Runnable {

    private BaseReader reader;

    private final boolean flag;

    SetFlagOnlyTask(BaseReader reader, boolean flag) {
        this.reader = reader;
        this.flag = flag;
    }

    public final void run() {
        this.reader.callback.setPowered(this.flag);
    }

}
