/*
 * Runnable that sleeps 20 ms and then calls showLogin on the midlet; an interrupt during the sleep
 * prints the trace and skips the login.
 */
package unnamed;

import app.LadaMidlet;

public class DelayedLogin implements Runnable
{
    private final LadaMidlet ladaMidlet;
    
    public DelayedLogin(final LadaMidlet ladaMidlet) {
        this.ladaMidlet = ladaMidlet;
    }
    
    public void run() {
        try {
            Thread.sleep(20L);
            this.ladaMidlet.showLogin();
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
