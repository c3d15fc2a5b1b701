/*
 * Concrete DeviceController subclass with only a protected no-argument constructor.
 */
package com.bbpos.controller2;

public final class BasicReader extends DeviceController
{
    protected BasicReader()
    {
    }
}
