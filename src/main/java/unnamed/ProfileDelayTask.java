/*
 * Runnable that sleeps one second, then opens the account's own profile via openProfile; an
 * interrupt skips the opening and prints the trace.
 */
package unnamed;

import app.LadaMidlet;

public class ProfileDelayTask implements Runnable {

	private final LadaMidlet midlet;

        public ProfileDelayTask(LadaMidlet midlet) {
          this.midlet = midlet;
        }

public void run() {
	try {
		Thread.sleep(1000);
		midlet.openProfile("m_subMenuList", "Profileku", midlet.account.userName);
	} catch (InterruptedException e) {
		e.printStackTrace();
	}
}

}
