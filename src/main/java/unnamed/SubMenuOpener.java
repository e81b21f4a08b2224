/*
 * Waits one second, then opens the profile screen for the account's user name, passing
 * "m_subMenuList" and the title "Profileku"; an interrupt prints the stack trace and skips
 * opening.
 */
package unnamed;

import app.LadaMidlet;

/**
 * Membuka sub menu profil setelah jeda satu detik.
 */
public class SubMenuOpener implements Runnable{

	private final LadaMidlet midlet;
	
	public SubMenuOpener(LadaMidlet midlet){
		this.midlet = midlet;
	}
	
	public void run(){
		try {
			Thread.sleep(1000);
			midlet.openProfile("m_subMenuList","Profileku",midlet.account.userName);
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
