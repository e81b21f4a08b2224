package unnamed;

/**
 * One line of a chat. The first character of text is a code (emoticon or nick colour), not
 * part of the shown message.
 */
public class ChatMessage {

    private String nick;
    private String text;

    public ChatMessage(String nick, String text) {
        this.nick = nick;
        this.text = text;
    }

    public String getNick() {
        return nick;
    }

    /** The same value as getNick(). */
    public String getSender() {
        return nick;
    }

    public String getText() {
        return text;
    }
}
