package com.a.a;

/**
 * Stand-in, not the vendor's code: the listener interface of the vendor audio-modem controller
 * (a_2), with the members the reader SDK implements (d/d/audio/AudioPortChannel).
 */
public interface c {
    void a();

    void a(int value);

    /**
     * An error; the link is given up.
     */
    void a(int code, String message);

    /**
     * Bytes received from the reader.
     */
    void a(byte[] data, int resendTimes);

    /**
     * No device while connecting.
     */
    void b();

    /**
     * The modem is up: the reader is connected.
     */
    void c();

    void d();

    /**
     * A device was plugged in.
     */
    void e();

    /**
     * The device was unplugged.
     */
    void f();
}
