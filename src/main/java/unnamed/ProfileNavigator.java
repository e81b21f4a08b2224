/*
 * Run on its own thread, waits one second and then opens the profile submenu for the current
 * account, skipping it if interrupted.
 */
package unnamed;

import app.LadaMidlet;

public class ProfileNavigator implements Runnable
{
	private final LadaMidlet midlet;

	public ProfileNavigator(LadaMidlet midlet)
	{
		this.midlet = midlet;
	}

	public void run() {
		try {
			Thread.sleep(1000L);
			this.midlet.openProfile("m_subMenuList", "Profileku", this.midlet.account.userName);
		}
		catch (InterruptedException exception) {
			exception.printStackTrace(); }
	}
}
