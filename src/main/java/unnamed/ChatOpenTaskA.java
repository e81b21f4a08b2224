package unnamed;

class ChatOpenTaskA implements Runnable {

    private final ChatScreen owner;

    ChatOpenTaskA(ChatScreen owner) {
        this.owner = owner;
    }

    /**
     * Waits 1.2 s, then shows the chat text list and advances the Twitter page. An interrupt skips
     * both.
     */
    public void run() {
        try {
            Thread.sleep(1200);
            ChatScreen.getMidlet(owner).showScreen("m_chatTextList");
            owner.reloadTwFeed();
        } catch (InterruptedException ex) {
        }
    }
}
