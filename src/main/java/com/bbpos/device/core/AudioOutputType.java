package com.bbpos.device.core;

/**
 * Audio output type
 */
public enum AudioOutputType {
    /**
     * Reader is not connected
     */
    NONE,

    /**
     * Reader is connected via audio jack
     */
    AUDIO
}
