package standin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in data, not product code: the card that every reader stand-in presents, and the master key
 * that every reader stand-in holds as if injected at its factory. The card comes from
 * card.properties beside this class, or from the file that -Dstandin.card names; the key from
 * reader.properties. The backend stand-in encrypts the working keys it hands out under that key.
 */
public final class Card {
    public final String pan;
    public final String expiry;        // YYMM
    public final String holder;
    public final String serviceCode;
    public final String sequence;      // PAN sequence number, tag 5F34
    public final String discretionary;
    public final String pin;
    public final boolean chip;         // presented inserted (chip) rather than swiped

    private Card(Properties p) {
        pan = p.getProperty("pan");
        expiry = p.getProperty("expiry");
        holder = p.getProperty("holder", "");
        serviceCode = p.getProperty("serviceCode", "101");
        sequence = p.getProperty("sequence", "00");
        discretionary = p.getProperty("discretionary", "");
        pin = p.getProperty("pin");
        chip = Boolean.parseBoolean(p.getProperty("chip", "false"));
    }

    /** The card file as it stands now, so that a run can change it between reads. */
    public static Card load() {
        String file = System.getProperty("standin.card");
        return new Card(file == null ? resource("card.properties") : read(file));
    }

    /** The reader's master key (double-length 3DES, hex). */
    public static String masterKey() {
        return resource("reader.properties").getProperty("masterKey");
    }

    public String track2() {
        return pan + "=" + expiry + serviceCode + discretionary;
    }

    public String track1() {
        return "B" + pan + "^" + holder + "^" + expiry + serviceCode + discretionary;
    }

    /** First six and last four digits shown, the rest as '*'. */
    public String maskedPan() {
        StringBuilder sb = new StringBuilder(pan.substring(0, 6));
        for (int i = 6; i < pan.length() - 4; i++) sb.append('*');
        return sb.append(pan.substring(pan.length() - 4)).toString();
    }

    private static Properties resource(String name) {
        try (InputStream in = Card.class.getResourceAsStream(name)) {
            return parse(in);
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    private static Properties read(String file) {
        try (InputStream in = new FileInputStream(file)) {
            return parse(in);
        } catch (IOException e) {
            throw new IllegalStateException(file, e);
        }
    }

    private static Properties parse(InputStream in) throws IOException {
        Properties p = new Properties();
        p.load(in);
        return p;
    }
}
