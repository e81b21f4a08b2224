// Stand-in for a phone's SMS sender inside MicroEmulator: records messages instead of sending them.
package org.microemu.cldc.sms;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Client-mode MessageConnection for "sms://&lt;number&gt;". Each sent text is kept in {@link #outbox}
 * and appended as "number TAB text" to the file named by the system property sms.outbox (default
 * sms-outbox.txt in the working directory). Line breaks in the text are written as \n.
 */
public class SmsConnection implements MessageConnection {
    /** One recorded message. */
    public static class Sms {
        public final String number;
        public final String text;

        Sms(String number, String text) {
            this.number = number;
            this.text = text;
        }

        public String toString() {
            return number + "\t" + text;
        }
    }

    /** Every message sent so far, oldest first (for tests). */
    public static final Vector<Sms> outbox = new Vector<Sms>();

    private final String number;

    SmsConnection(String url) {
        this.number = url.substring(url.indexOf("://") + 3);
    }

    public Message newMessage(String type) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("only text messages: " + type);
        }
        return new Text();
    }

    public void send(Message msg) throws IOException {
        String text = ((Text) msg).payload;
        Sms sms = new Sms(number, text == null ? "" : text);
        synchronized (outbox) {
            outbox.addElement(sms);
            Writer w = new OutputStreamWriter(
                    new FileOutputStream(System.getProperty("sms.outbox", "sms-outbox.txt"), true), "UTF-8");
            try {
                w.write(sms.number + "\t" + sms.text.replace("\n", "\\n") + "\n");
            } finally {
                w.close();
            }
        }
    }

    public void close() {
    }

    private static class Text implements TextMessage {
        String payload;

        public void setPayloadText(String data) {
            payload = data;
        }
    }
}
