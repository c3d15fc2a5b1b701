package com.bbpos.controller2;

public enum PrintResult
{
    SUCCESS, NO_PAPER, WRONG_CMD;
}
