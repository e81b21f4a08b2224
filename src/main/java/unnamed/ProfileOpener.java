/*
 * Runnable that sleeps one second and then calls openProfile with "m_subMenuList", "Profileku" and
 * the account's userName; an interrupt during the sleep prints the trace and opens nothing.
 */
package unnamed;

import app.LadaMidlet;

public class ProfileOpener implements Runnable
{
    private final LadaMidlet ladaMidlet;
    
    public ProfileOpener(final LadaMidlet ladaMidlet) {
        this.ladaMidlet = ladaMidlet;
    }
    
    public void run() {
        try {
            Thread.sleep(1000L);
            this.ladaMidlet.openProfile("m_subMenuList", "Profileku", this.ladaMidlet.account.userName);
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
