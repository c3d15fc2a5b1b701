package standin;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in helper, not product code: the DES work of the audio-jack reader stand-ins (the itron
 * CSwiper of the Spos family, the BBPOS CSwiperController of the Bpos family). Keys are single
 * (8 bytes) or double-length (16 bytes) DES keys; encryption is CBC with a zero IV over data
 * zero-padded to 8 bytes. A working key that the app loads into a reader comes as its value
 * encrypted (ECB) under the reader's master key, Card.masterKey(), and a check value: the leading
 * hex digits of 8 zero bytes encrypted under the clear key, of which the reader compares six.
 */
public final class ReaderCipher {
    private static final SecureRandom RANDOM = new SecureRandom();

    private ReaderCipher() {
    }

    public static byte[] masterKey() {
        return hex(Card.masterKey());
    }

    /** The clear working key, or null when the check value does not match it. */
    public static byte[] unwrap(String encryptedKey, String checkValue) {
        byte[] key = run(Cipher.DECRYPT_MODE, "ECB", masterKey(), hex(encryptedKey));
        String own = hex(run(Cipher.ENCRYPT_MODE, "ECB", key, new byte[8]));
        return checkValue != null && checkValue.length() >= 6
                && own.startsWith(checkValue.substring(0, 6).toUpperCase()) ? key : null;
    }

    public static byte[] encrypt(byte[] key, byte[] data) {
        return run(Cipher.ENCRYPT_MODE, "CBC", key, data);
    }

    /** CBC-MAC: the last block of the encryption. */
    public static byte[] mac(byte[] key, byte[] data) {
        byte[] out = encrypt(key, data);
        return Arrays.copyOfRange(out, out.length - 8, out.length);
    }

    public static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    /** One BER-TLV item with a one-byte length, all in hex. */
    public static String tlv(String tag, String value) {
        return tag + String.format("%02X", value.length() / 2) + value;
    }

    public static byte[] hex(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    public static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    private static byte[] run(int mode, String chaining, byte[] key, byte[] data) {
        byte[] k = new byte[24];
        for (int i = 0; i < 24; i++) {
            k[i] = key[i % 8 + (i >= 8 && i < 16 && key.length > 8 ? 8 : 0)];
        }
        byte[] padded = Arrays.copyOf(data, (data.length + 7) / 8 * 8);
        try {
            Cipher cipher = Cipher.getInstance("DESede/" + chaining + "/NoPadding");
            SecretKeySpec spec = new SecretKeySpec(k, "DESede");
            if (chaining.equals("CBC")) {
                cipher.init(mode, spec, new IvParameterSpec(new byte[8]));
            } else {
                cipher.init(mode, spec);
            }
            return cipher.doFinal(padded);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
