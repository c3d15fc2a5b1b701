package com.bbpos.controller2;

@Deprecated
public enum CommandResult
{
    SUCCESS, FAIL;
}
