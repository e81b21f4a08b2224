package unnamed;

/**
 * A packet waiting in PacketWriter's queue: its bytes and its type (1976 text, 1977 binary). The
 * type is sent as given.
 */
class Packet {

    public byte[] data;
    public int type;

    public Packet(byte[] data, int type) {
        this.data = data;
        this.type = type;
    }
}
