// Stand-in for an SMS protocol handler in MicroEmulator 2.0.4 (the emulator ships none).
package org.microemu.cldc.sms;

import java.io.IOException;

import org.microemu.microedition.io.ConnectionImplementation;

/**
 * Found by name: MicroEmulator's ConnectorImpl opens "scheme://..." by instantiating
 * org.microemu.cldc.&lt;scheme&gt;.Connection and, for a ConnectionImplementation, calling
 * openConnection(url, mode, timeouts). So with this class on the emulator's classpath,
 * Connector.open("sms://9554") returns an SmsConnection.
 */
public class Connection implements ConnectionImplementation {
    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts)
            throws IOException {
        return new SmsConnection(name);
    }
}
