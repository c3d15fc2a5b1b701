package com.renveZa.logs;

/** The adaptation's debug log; it logs as O does. */
public class DebugLog extends O {
}
