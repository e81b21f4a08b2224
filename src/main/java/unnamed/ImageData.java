package unnamed;

/**
 * A byte buffer paired with a count. The count is stored as given and is not checked against
 * data.length.
 */
class ImageData {

    public byte[] data;
    public int count;

    public ImageData(byte[] data, int count) {
        this.data = data;
        this.count = count;
    }
}
