/*
 * Shows the connecting screen while midlet.connection works on a login, and finishes the login
 * once it is done. start shows a progress screen and launches a worker thread running run. run
 * repaints the logo and social icons until `stopped` is set or the connection reports it is
 * finished. After the loop, a logged-in connection marks the account activated, enters the online
 * user list, refreshes the chat menu, requests the online list and may start the banner refresher.
 * The cancel command sets `stopped` from the command thread, which makes the worker take the
 * disconnect path instead.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas
    extends BaseScreen
    implements Runnable, CommandListener {

	private LadaMidlet midlet;
	/**
	 * start creates a thread only while this is null. stop clears it, so a later start can launch
	 * a new worker.
	 */
	private Thread worker;
	private final byte frameInterval = 50;
	private long lastTime;
	private long elapsed;
	private int animFrame = 0;
	private int animState = 1;
	private Image splashImage;
	private Image facebookIcon;
	private Image twitterIcon;
	private Image [] animFrames = new Image[] {
	    null,
	    null,
	    null
	};
	public static Command  cancelCommand = new Command ("Batal", Command.BACK, 1);
	
	/**
	 * Written by start and the cancel command and read by the worker. It ends the loop and decides
	 * whether the worker logs in or disconnects.
	 */
	public boolean stopped = false;
	/**
	 * paintLogo moves this between 0 and 70 in steps of 10. At 70 the step becomes -10, at 0 it
	 * becomes +10.
	 */
	private int animOffset = 0;
	int animStep = 0;
    private boolean interactive = false;
    
public SplashCanvas (LadaMidlet midlet, Style style)
{
	this (midlet);
}

public void setInteractive (boolean value) {
    this.interactive = value;
}
public SplashCanvas(LadaMidlet midlet) {
    super("", true);
    setTitle ("");
    this.midlet = midlet;
    this.worker = null;
    this.animFrames[0] = LadaMidlet.loadImage("anim1");
    this.animFrames[1] = LadaMidlet.loadImage("anim2");
    this.animFrames[2] = LadaMidlet.loadImage("anim3");
    this.facebookIcon = LadaMidlet.loadImage("fb32");
    this.twitterIcon = LadaMidlet.loadImage("tw32");

    try
    {
    	// Example: 240x320 gets "splash1", while 176x208 or any width below 176 gets "splash2".
    	if (ScreenConfig.screenWidth < 176) {
    		
    		splashImage = LadaMidlet.loadImage("splash2");
    		if (ScreenConfig.screenHeight < 140) {
    		}
    		
    	} else {
    		
    		splashImage = LadaMidlet.loadImage("splash2");
    		if (ScreenConfig.screenWidth >= 240 && ScreenConfig.screenHeight >= 300) {
    			splashImage = LadaMidlet.loadImage("splash1");
    		}
    	}

    }
    catch(Exception e){
    	System.out.println("error di sini");
    }
    setCommandListener(this);
    addCommand(cancelCommand );
}

public void applyAttributes(Style style) {
		applyStyle (style);
	}
/**
 * Widths from 129 to 239 keep the current style. Resetting animOffset restarts the bounce from 0
 * going up.
 */
public void chooseLayout()
{
	this.animOffset = 0;
	//artinya device layarnyakecil sekali
	 if (ScreenConfig.screenWidth <= 128) { 
	    	applyAttributes(Theme.smallScreenStyle); 
	    }
	 else if (ScreenConfig.screenWidth >= 240)
	 {
		 applyAttributes (Theme.largeScreenStyle);
	 }
}
protected String getSubtitle() {
    return "";
}

/**
 * Synchronized with stop so checking and setting `worker` cannot interleave with clearing it. The
 * progress screen is shown before the thread starts.
 */
public synchronized void start() {
    if (this.worker == null) {
    	this.stopped = false;
    	
    	this.midlet.showProgress("m_ads","Sedang Terhubung \n ke Server ..");
    	if (this.midlet.notice != null)
    	{
    	}
        this.worker = new Thread(this);
        this.worker.start();
    }
}

/**
 * Clearing the reference does not end the loop, which checks only `stopped` and the connection.
 */
public synchronized void stop() {
    this.worker = null;
}



/**
 * The splash and logo are drawn under the base screen's content, and the bottom band is drawn last
 * so it covers it.
 */
protected void paintScreen(Graphics g) {
    paintSplashBackground(g);
    paintLogo(g);
    super.paintScreen(g);
    if (ScreenConfig.screenHeight > 210)
    {
    	g.setColor (0xffffff);
    	g.fillRect (0, ScreenConfig.screenHeight -40, ScreenConfig.screenWidth, 35);
    	g.setColor (0x72BB);
    	g.fillRect (0, ScreenConfig.screenHeight - 40, ScreenConfig.screenWidth, 35);
    } else
    {
    	g.setColor (0xffffff);
    	g.fillRect (0, ScreenConfig.screenHeight -25, ScreenConfig.screenWidth, 25);
    	g.setColor (0x72BB);
    	g.fillRect (0, ScreenConfig.screenHeight - 25, ScreenConfig.screenWidth, 25);
    }
}

private void paintSplashBackground(Graphics g) {
	g.setColor(255, 255, 255);

    g.fillRect(0, 0, getWidth(), ScreenConfig.screenHeight);
}

private void paintLogo(Graphics g) {
	
	int range = 80;
	if (animOffset >= (range - (range / 8)))
		animStep = -(range / 8);
	if (animOffset <= 0)
		animStep = (range / 8);
	
	g.setColor(0xAD2E);

	// ScreenConfig.screenHeight is only ever raised here, never lowered.
	if (getHeight() > ScreenConfig.screenHeight) ScreenConfig.screenHeight = getHeight();
	g.fillRect(0, 0, getWidth(), ScreenConfig.screenHeight);
	// the social icons shown depend on which services are enabled
	if (getHeight() <= 130)
    {
		g.drawImage(splashImage, (getWidth() - splashImage.getWidth()) / 2, ((ScreenConfig.screenHeight - splashImage.getHeight())/3)-15, 0);
		// With no account both icons are drawn. With one service enabled its icon is centered, and
		// with neither enabled no icon is drawn.
		if ( this.midlet.account != null)
		{
			if (this.midlet.account.facebookEnabled && this.midlet.account.twitterEnabled)
			{
       		 	g.drawImage(facebookIcon, (getWidth() / 2) - facebookIcon.getWidth () - 4 ,ScreenConfig.screenHeight - facebookIcon.getHeight() - 2,  0);
        	 	g.drawImage(twitterIcon, (getWidth() / 2) + 4 ,ScreenConfig.screenHeight - twitterIcon.getHeight() - 2,  0);
			} else
			{
				if (this.midlet.account.twitterEnabled)
				{
					g.drawImage(twitterIcon, (getWidth() / 2) - twitterIcon.getWidth() /2  ,ScreenConfig.screenHeight - twitterIcon.getHeight() - 2,  0);
				} else
					if (this.midlet.account.facebookEnabled)
					{
						 g.drawImage(facebookIcon, (getWidth() / 2) - facebookIcon.getWidth()/2   ,ScreenConfig.screenHeight - facebookIcon.getHeight() - 2,  0);
					}
			}
		} else
		{
				g.drawImage(facebookIcon, (getWidth() / 2) - facebookIcon.getWidth () - 4 ,ScreenConfig.screenHeight - facebookIcon.getHeight() - 2,  0);
       	 		g.drawImage(twitterIcon, (getWidth() / 2) + 4 ,ScreenConfig.screenHeight - twitterIcon.getHeight() - 2,  0);
		}
	
    } else
    {
		g.drawImage(splashImage, (getWidth() - splashImage.getWidth()) / 2, ((ScreenConfig.screenHeight - splashImage.getHeight())/4)-20, 0);
		if ( this.midlet.account != null)
		{
			if (this.midlet.account.facebookEnabled && this.midlet.account.twitterEnabled)
			{
       		 	g.drawImage(facebookIcon, (getWidth() / 2) - facebookIcon.getWidth () - 20 ,ScreenConfig.screenHeight - facebookIcon.getHeight() - 60,  0);
        	 	g.drawImage(twitterIcon, (getWidth() / 2) + 20 ,ScreenConfig.screenHeight - twitterIcon.getHeight() - 60,  0);
			} else
			{
				if (this.midlet.account.twitterEnabled)
				{
					g.drawImage(twitterIcon, (getWidth() / 2) - twitterIcon.getWidth() /2  ,ScreenConfig.screenHeight - twitterIcon.getHeight() - 60,  0);
				} else
					if (this.midlet.account.facebookEnabled)
					{
						 g.drawImage(facebookIcon, (getWidth() / 2) - facebookIcon.getWidth()/2   ,ScreenConfig.screenHeight - facebookIcon.getHeight() - 60,  0);
					}
			}
		} else
		{
			g.drawImage(facebookIcon, (getWidth() / 2) - facebookIcon.getWidth () - 20 ,ScreenConfig.screenHeight - facebookIcon.getHeight() - 60,  0);
        	 g.drawImage(twitterIcon, (getWidth() / 2) + 20 ,ScreenConfig.screenHeight - twitterIcon.getHeight() - 60,  0);
		}
		 
    }
	if (!this.interactive)
	{
	}
	animOffset+= animStep;

}



/**
 * Each pass repaints and flushes the paint with serviceRepaints, then sleeps 200 ms. elapsed
 * measures the time since the previous pass, and when it is 0 the pass is skipped without
 * painting. The 20 ms wait applies only when a pass took less than frameTime.
 */
public void run() {
    try {
        long frameTime = 20;
        lastTime=System.currentTimeMillis();
        while (!stopped&&!midlet.connection.isFinished()) {
            long now = System.currentTimeMillis();
            elapsed=now-lastTime;
            if (elapsed==0)
                continue;
            lastTime= now;
            DisplayUtil.repaint(this, 0, 0, getWidth(), ScreenConfig.screenHeight);
            serviceRepaints();
            Thread.sleep(200);
            if (elapsed < frameTime) {
                synchronized (this) {
                    wait(frameTime - elapsed);
                }
            }
            else if (this.worker != null)
                Thread.yield();
        }
    }
    catch (InterruptedException e) {
    }
    catch (Exception e2)
    {
    }
    if (!stopped)
    {
    	if (midlet.connection.isLoggedIn()){
    		
    		// The account flags are set and saved only on the first successful login.
    		if (!this.midlet.account.activated)
    		{
    			this.midlet.account.connected = true;
    			this.midlet.account.registered = true;
    			this.midlet.account.activated = true;
    			this.midlet.account.save();
    		}
    		// Read again because commandAction can set it on another thread while the account is
    		// being saved.
    		if (!stopped)
    		{
		    	this.midlet.onLoggedIn("m_onlineUserList");

		    	// The menu is built once with "m_chatTextList" as its return screen, but it is
		    	// refreshed on every login.
		    	if (this.midlet.chatMenu==null)
		       	 midlet.chatMenu = new ChatMenuList(midlet, "m_chatTextList");
		        midlet.chatMenu.refreshMenu();
		        this.midlet.chatScreen.requestOnlineList();
		        // bannerRefresher is static, so at most one is started across logins. None is
		        // started while banners are disabled in the settings.
		        if (LadaMidlet.bannerRefresher == null && !midlet.settings.bannerDisabled)
		        	{LadaMidlet.bannerRefresher = new BannerRefresher(midlet);
		        	LadaMidlet.bannerRefresher.start();
		        	}
    		}
    	} else
    		midlet.closeProgress();
    }
    // Clears `worker` so that a later start() can launch a new thread.
    stop();
    if (stopped)
    {
    midlet.disconnect();
    this.midlet.resetSession();
    this.midlet.closeProgress();
    }

}
/**
 * Runs on the command thread. The worker notices `stopped` at the top of its next pass, usually
 * within the 200 ms sleep, while this thread waits one second before closing the progress screen.
 */
public void commandAction (Command c, Displayable d)
{
	
	if (c== cancelCommand)
	{
		this.stopped = true;
		stop();
		LadaMidlet.connecting = false;
    	try {
    		Thread.sleep(1000);
    	} catch (InterruptedException e) {
    		e.printStackTrace();
    	}
    	this.midlet.closeProgress();
	}
	
}

}
