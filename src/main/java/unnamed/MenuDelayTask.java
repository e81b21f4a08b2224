package unnamed;

import app.LadaMidlet;

public class MenuDelayTask implements Runnable {

	private final LadaMidlet midlet;	
	
	public MenuDelayTask(LadaMidlet midlet){
		
		this.midlet = midlet;
	}
	
	/**
	 * Blocks this thread for one second; an interrupt skips opening the menu.
	 */
	public void run() {
		try
		{
			Thread.sleep(1000);
			// after a one second delay, open the profile sub menu
			 midlet.openProfile("m_subMenuList", "Profileku", midlet.account.userName);
		} 
		catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
