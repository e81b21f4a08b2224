package unnamed;

class ChatOpenTaskB implements Runnable {

    private final ChatScreen owner;

    ChatOpenTaskB(ChatScreen owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            Thread.sleep(1200);
            ChatScreen.getMidlet(owner).showScreen("m_chatTextList");
            owner.reloadTwFeed();
        } catch (InterruptedException ex) {
        }
    }
}
