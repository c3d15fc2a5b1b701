/*
 * Two start choices: START and START_WITH_FORCE_ONLINE.
 */
package com.bbpos.controller;

public enum StartMode {
    START, START_WITH_FORCE_ONLINE
}
