/*
 * Asks the midlet to show an info alert carrying the account's user name and password, naming the
 * main menu as the screen to follow, then sleeps one second; an interrupted sleep only prints its
 * stack trace.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.AlertType;

public class WelcomeAlertTask implements Runnable {
	private final LadaMidlet midlet;

	public WelcomeAlertTask(LadaMidlet midlet) {
		this.midlet = midlet;
	}

	public void run() {

		try {
			midlet.showAlertThen(
					"Nama Dan Password",
					AlertType.INFO,
					"Selamat km tlah b’gabung dg LadaChat. Nama km "
							+ midlet.account.userName + ",Password " + midlet.account.password
							+ " \n Km bisa Chatting dan Flirting Gratis hny di LadaChat!. CS:0215550100",
					LadaMidlet.mainMenu);
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
