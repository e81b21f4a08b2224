/*
 * Run on its own thread, waits one second, then shows an info alert through the chat screen's
 * midlet; an interrupt skips the alert.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

class LastPageNotifier implements Runnable {
    private final ChatScreen chatScreen;

    LastPageNotifier(ChatScreen chatScreen) {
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
