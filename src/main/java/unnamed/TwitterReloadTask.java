package unnamed;

class TwitterReloadTask implements Runnable {

    private final ChatScreen owner;

    TwitterReloadTask(ChatScreen owner) {
        this.owner = owner;
    }

    /**
     * Waits 1.2 s, then shows the chat text list and reloads the Twitter feed. An interrupt skips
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
