package app;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Test helper: a second user of the stub chat server, speaking the wire protocol directly
 * (int32 type, int32 length, payload; text as ISO-8859-1), as another phone would.
 */
public class Peer {

    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    public String name;
    public String password;

    public Peer(int port) throws IOException {
        socket = new Socket("127.0.0.1", port);
        socket.setSoTimeout((int) Phone.WAIT);
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
    }

    /** Registers name on a new connection and logs in with the password the server made. */
    public static Peer online(int port, String name) throws IOException {
        return online(port, name, "w");
    }

    /** The same for sex "p" or "w". */
    public static Peer online(int port, String name, String sex) throws IOException {
        Peer peer = new Peer(port);
        peer.send("regid");
        String regId = peer.expect("regid|").split("\\|")[1];
        peer.send("gprsreg|" + regId + "|" + name + " " + sex + " 22 Bandung");
        String[] account = peer.expect("gprsrspreg|").substring(11).split("&");
        peer.name = account[0];
        peer.password = account[1];
        peer.send("login|" + peer.name + "|" + peer.password);
        peer.expect("system|logpass");
        return peer;
    }

    public void send(String text) throws IOException {
        byte[] data = text.getBytes("ISO-8859-1");
        out.writeInt(1976);
        out.writeInt(data.length);
        out.write(data);
        out.flush();
    }

    /** The next text frame that starts with prefix; other frames are skipped. */
    public String expect(String prefix) throws IOException {
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (System.currentTimeMillis() < end) {
            int type;
            try {
                type = in.readInt();
            } catch (SocketTimeoutException e) {
                break;
            }
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            String text = new String(data, "ISO-8859-1");
            if (type == 1976 && text.startsWith(prefix))
                return text;
        }
        throw new AssertionError("no frame " + prefix);
    }

    public void close() throws IOException {
        socket.close();
    }
}
