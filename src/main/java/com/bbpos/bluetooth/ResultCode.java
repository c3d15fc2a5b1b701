package com.bbpos.bluetooth;

@Deprecated
public enum ResultCode
{
    SUCCESS, FAIL;
}
