package unnamed;

import javax.microedition.lcdui.AlertType;

class LastPageNotifierTask implements Runnable {
    private final ChatScreen chatScreen;

    LastPageNotifierTask(ChatScreen chatScreen) {
        this.chatScreen = chatScreen;
    }

    public void run() {
        try {
            Thread.sleep(1000);
            ChatScreen.getMidlet(chatScreen).showAlert("Last Page", AlertType.INFO, "Halaman terakhir");
        } catch (InterruptedException ie) {
        }
    }
}
