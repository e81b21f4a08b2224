/*
 * When run, waits 600 ms and then shows an error alert about a failed Twitter login through the
 * owner's MIDlet. An interrupt skips the alert.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

class TwitterFailTask implements Runnable {
	private final ChatScreen owner;

	TwitterFailTask(ChatScreen owner) {
		this.owner = owner;

	}

	public void run() {
		try {
			Thread.sleep(600);
			ChatScreen.getMidlet(owner).showAlert("Twitter Gagal", AlertType.ERROR,
					"Login Twitter Gagal, Periksa user dan password twitter Anda");
		} catch (InterruptedException ignore) {
		}
	}
}
