// Stand-in for the real chat server: one connected client of the stub server.
package stub;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Reads the frames of one socket on its own thread and hands each text frame to the server.
 * Frames are int32 type (1976 text, 1977 binary), int32 length, payload, as the client's
 * ChatSocket/PacketWriter use them. Text is ISO-8859-1, so relayed bodies come back byte for byte.
 */
class Session implements Runnable {
    static final int TEXT = 1976;
    static final int BINARY = 1977;
    /** The client skips frames of 50*1024 bytes or more. */
    static final int MAX_PAYLOAD = 50 * 1024 - 1;
    /** Idle time allowed before login; a logged-in socket never times out (the client has no ping). */
    static final int LOGIN_TIMEOUT_MS = 60000;

    private final ChatServer server;
    private final Socket socket;
    private final DataOutputStream out;
    /** Set by the server after a successful login; null before. */
    Account account;
    /** The registration id handed out on this socket, if any (an SMS REG answers here). */
    String regId;

    Session(ChatServer server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        this.out = new DataOutputStream(socket.getOutputStream());
        socket.setSoTimeout(LOGIN_TIMEOUT_MS);
    }

    /** Called once the client is logged in. */
    void loggedIn(Account account) {
        this.account = account;
        try {
            socket.setSoTimeout(0);
        } catch (IOException e) {
            // the socket is already gone; the reader will notice
        }
    }

    /** Sends one text frame; a write error closes the session. */
    synchronized void send(String text) {
        write(TEXT, text.getBytes(StandardCharsets.ISO_8859_1), printable(text));
    }

    /** Sends one binary frame: the ASCII header (ending in '|') followed by the image bytes. */
    synchronized void sendBinary(String header, byte[] image) {
        byte[] h = header.getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[h.length + image.length];
        System.arraycopy(h, 0, data, 0, h.length);
        System.arraycopy(image, 0, data, h.length, image.length);
        write(BINARY, data, "binary " + header + "<" + image.length + " bytes>");
    }

    private void write(int type, byte[] data, String shown) {
        if (data.length == 0 || data.length > MAX_PAYLOAD) {
            server.log("not sent (size " + data.length + "): " + shown);
            return;
        }
        try {
            out.writeInt(type);
            out.writeInt(data.length);
            out.write(data);
            out.flush();
            server.log("-> " + who() + " " + shown);
        } catch (IOException e) {
            close();
        }
    }

    void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // nothing to do
        }
    }

    String who() {
        return account != null ? account.name : "#" + socket.getPort();
    }

    public void run() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int type = in.readInt();
                int length = in.readInt();
                if ((type != TEXT && type != BINARY) || length < 0 || length > MAX_PAYLOAD) {
                    server.log("bad frame from " + who() + ": type " + type + ", length " + length);
                    break;
                }
                byte[] data = new byte[length];
                in.readFully(data);
                if (type == TEXT && length > 0) {
                    String text = new String(data, StandardCharsets.ISO_8859_1);
                    server.log("<- " + who() + " " + printable(text));
                    server.handle(this, text);
                } else if (length > 0) {
                    server.log("binary frame from " + who() + " ignored");
                }
            }
        } catch (SocketTimeoutException e) {
            server.log(who() + " idle before login, closed");
        } catch (EOFException e) {
            // client closed
        } catch (IOException e) {
            // reset or closed by stop()
        } catch (RuntimeException e) {
            server.log("error in " + who() + ": " + e);
        } finally {
            close();
            server.disconnected(this);
        }
    }

    /** Shows control characters as \N for the log. */
    static String printable(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < ' ') {
                b.append('\\').append((int) c);
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }
}
