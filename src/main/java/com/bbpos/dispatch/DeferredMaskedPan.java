/*
 * When enabled, reads the maskedPAN entry from parseData(data), rewrites it and sends it to
 * callback.text; when disabled, it sends an empty string.
 */
package com.bbpos.dispatch;

final class DeferredMaskedPan implements Runnable {
    private final boolean enabled;
    private final String data;

    DeferredMaskedPan(EmvSwipeController controller, boolean enabled, String str) {
        this.enabled = enabled;
        this.data = str;
    }

    public final void run() {
        if (enabled) {
            String value = (String) EmvSwipeController.parseData(data).get("maskedPAN");
            if (value == null) {
                value = "";
            }
            // Every f and F becomes X, then trailing X characters are cut: "1234FFFF" gives
            // "1234XXXX", then "1234". A missing entry stays "".
            String filtered = value.replaceAll("f", "X").replaceAll("F", "X");
            while (filtered.endsWith("X")) {
                filtered = filtered.substring(0, filtered.length() - 1);
            }
            EmvSwipeController.callback.text(filtered);
            return;
        }
        EmvSwipeController.callback.text("");
    }
}
