/*
 * Wraps a string array in a Runnable whose run body is empty.
 */
package com.bbpos.controller2;

final class ArgsTask implements Runnable
{
    private final String[] args;

    ArgsTask(DeviceController controller, String[] args)
    {
        this.args = args;
    }

    public final void run()
    {
    }
}
