/*
 * Callbacks for a TLV process: read, write, delete and update events with card data, errors with
 * their sink, completion, and a final success flag.
 */
package com.d.c.d.a.tlv;

public interface TlvListener {
    void onRead(NumberSink sink, CardData data);
    void onWrite(NumberSink sink, CardData data);
    void onDelete(NumberSink sink, CardData data);
    void onUpdate(NumberSink sink, CardData data);
    void onError(NumberSink sink, Exception ex);
    void onComplete(CardData cardData);
    void onResult(boolean success, CardData data);
}
