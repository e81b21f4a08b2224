package unnamed;

/**
 * Started when the server refuses a registration id: after a pause the MIDlet connects again.
 */
public class Reconnector implements Runnable {

    private final ChatSocket socket;

    public Reconnector(ChatSocket socket) {
        this.socket = socket;
    }

    public void run() {
        try {
            Thread.sleep(2000);
            socket.midlet.reconnect();
        } catch (InterruptedException e) {
        }
    }
}
