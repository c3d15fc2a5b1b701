/*
 * Waits one second, then, only if the link's resending flag is still set, writes one fixed hex
 * command through that link.
 */
package com.bbpos.controller2;

final class DelayedCheckTask implements Runnable
{
    DelayedCheckTask(BluetoothLink link)
    {
        this.owner = link;
    }

    private BluetoothLink owner;

    public final void run()
    {
        try
        {
            Thread.sleep(1000L);
        }
        catch (InterruptedException e) {}
        if (this.owner.resending)
            this.owner.writeBytes(HexUtils.hexToBytes("5507003F0000000101B8"));
    }
}
