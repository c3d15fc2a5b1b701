package com.renveZa.logs;

/** The adaptation's debug log; it logs as AudioLog does. */
public class DebugLog extends AudioLog {
}
