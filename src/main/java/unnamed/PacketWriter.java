/*
 * Sender thread for a ChatSocket that starts itself on construction. enqueue appends a Packet and
 * wakes it, and run writes the head packet, removing it only after the flush succeeds. Both hold
 * this object's lock, which run gives up only inside wait, so enqueue blocks while a packet is
 * being written. stopWriting and clearQueue end the loop the next time it checks the flag.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

public class PacketWriter extends Thread
{
    private ChatSocket socket;
    private final Vector queue;
    private boolean stopped;
    
    public PacketWriter(final ChatSocket socket) {
        this.queue = new Vector();
        this.socket = socket;
        this.stopped = false;
        this.start();
    }
    
    /**
     * Each packet goes out as the type int, then the length int, then the bytes.
     */
    public synchronized void enqueue(final byte[] data, final int packetType) {
        synchronized (this.queue) {
            this.queue.addElement(new Packet(data, packetType));
            this.notify();
        }
    }
    
    public synchronized void run() {
        while (true) {
            if (this.isQueueEmpty()) {
                try {
                    this.wait();
                }
                catch (InterruptedException ex) {}
            }
            if (this.stopped) {
                return;
            }
            // After an IOException the packet stays at the head and the loop goes on with it.
            final Packet packet = (Packet) this.queue.elementAt(0);
            final byte[] data = packet.data;
            final int packetType = packet.type;
            try {
                this.socket.output.writeInt(packetType);
                this.socket.output.writeInt(data.length);
                this.socket.output.write(data);
                this.socket.output.flush();
                this.queue.removeElement(packet);
            }
            catch (IOException e) {
                // A write failure while the midlet is exiting is not reported.
                if (!this.socket.midlet.exiting) {
                    this.socket.midlet.onConnectionLost();
                    this.socket.closeConnection();
                    this.socket.midlet.setConnecting(false);
                    this.socket.midlet.showLogin();
                }
            }
            catch (Exception ex2) {}
        }
    }
    
    public void stopWriting() {
        this.stopped = true;
    }
    
    public synchronized void clearQueue() {
        // Stops first, so the woken loop returns instead of reading an empty queue.
        this.stopWriting();
        synchronized (this.queue) {
            this.queue.removeAllElements();
            this.notify();
        }
    }
    
    public synchronized boolean isQueueEmpty() {
        return this.queue.isEmpty();
    }
}
