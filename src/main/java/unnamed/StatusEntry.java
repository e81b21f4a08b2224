package unnamed;

/**
 * One entry of the latest-status list.
 */
public class StatusEntry {

    public String date;
    public String text;
    public String author;

    public StatusEntry(String date, String text, String author) {
        this.date = date;
        this.text = text;
        this.author = author;
    }
}
