package unnamed;

/**
 * Mutable key/value holder. Either field may be null.
 */
class StringPair {

    public String key;
    public String value;

    public StringPair(String k, String v) {
        this.key = k;
        this.value = v;
    }
}
