/*
 * Waits 1.2 seconds and then has the midlet show the given alert; if the wait is interrupted, the
 * alert is never shown.
 */
package unnamed;

import app.LadaMidlet;

/**
 * Menampilkan alert setelah jeda singkat.
 */
public class DelayedNotice implements Runnable {

    private final AlertMessage notice;
    private final  LadaMidlet midlet;
    
    public DelayedNotice(LadaMidlet midlet, AlertMessage notice) {
	this.midlet = midlet;
	this.notice = notice;
    }
    
    public void run() {
	try {
	    Thread.sleep(1200);
	    midlet.showAlert(notice);
	    
	} catch(InterruptedException ex) {}
    }
}
