/*
 * Runs a blocking wait screen. It shows an alert that cycles the anim frames every 220 ms or so
 * while LadaMidlet.progressRunning stays true, until a timeout. The timeout is 32 s by default, 5
 * s in quick mode, and 120 s on the fb or tw chat tab. Two seconds before the limit, the title
 * changes to a timeout message and a fb mode is stepped back once. Afterwards the task goes to
 * returnScreen unless the trigger form is showing, and calls onProgressTimeout if the wait timed
 * out on the progress canvas.
 */
package unnamed;

import app.LadaMidlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Image;

public class LoadingAlertTask implements Runnable {

	Image animFrame;
	private final String statusText;
	private final String returnScreen;
	private final LadaMidlet midlet;

	public LoadingAlertTask(LadaMidlet midlet, String statusText, String returnScreen) {
		this.midlet = midlet;
		this.statusText = statusText;
		this.returnScreen = returnScreen;
	}

	public void run() {
			animFrame = LadaMidlet.loadImage("anim1");	
			AlertMessage alert = new AlertMessage("Tunggu Sebentar", " "
					+ statusText, animFrame, AlertType.INFO,	
					Theme.alertStyle);

			alert.show();

			// The cancel command is offered only when the connection is not silent.
			if (!midlet.connection.isSilent()) {
				alert.addCommand(SplashCanvas.cancelCommand);	
				alert.setCommandListener(midlet.splashCanvas.commandListener());	
			}

			// Widths up to 128 get the small style and widths of 240 or more get the large one.
			// Widths in between keep the alert's own style.
			if (ScreenConfig.screenWidth <= 128) {
				midlet.applyStyle(alert, Theme.smallScreenStyle);
			} else if (ScreenConfig.screenWidth >= 240) {
				midlet.applyStyle(alert, Theme.largeScreenStyle);	
			} 
			alert.setDisplayTimeout(Alert.FOREVER);
			// an answer that came before this thread ran has ended the wait already: its screen stays
			if (LadaMidlet.progressRunning)
				DisplayUtil.show(midlet.getDisplay(), alert);

			int frame = 0, step = 1;
			boolean isTimeOut = false;
			long start = System.currentTimeMillis();
			long elapsed = 0;
			long timeout = 32000;

			if (LadaMidlet.quickProgress)
				timeout = 5000;
			// This check comes after the quick setting, so the fb and tw tabs get 120 s even in
			// quick mode.
			if (midlet.chatScreen != null
					&& (midlet.chatScreen.getSelectedIndex() == midlet.chatScreen.fbTabIndex || midlet.chatScreen.getSelectedIndex() == midlet.chatScreen.twTabIndex)) {
				timeout = 120000;
			}
			while (LadaMidlet.progressRunning && elapsed < timeout) {
				try {
					// Starting from frame 0 with step 1, the frames run 1,2,3,2,1,1,2,3,2,1,1 and
					// so on, because 4 resets to 2 and 0 resets to 1.
					frame = frame + step;
					if (frame > 3) {
						step = -1;
						frame = 2;
					} else if (frame < 1) {
						step = 1;
						frame = 1;
					}

					animFrame = LadaMidlet.loadImage("anim" + frame);
					// The timeout title and mode rollback start 2 s before the limit; the rollback runs
					// on the first such pass only.
					if (elapsed > (timeout - 2000) && !LadaMidlet.quickProgress) {
						alert.setTitle("Time out");	
						if (!isTimeOut && midlet.chatScreen != null
										&& midlet.chatScreen.getSelectedIndex() == midlet.chatScreen.fbTabIndex
										&& LadaMidlet.resetModeOnTimeout) {
							// Rollback: mode 2 goes to 1, modes 3 and 5 go to 2, and mode 4 goes
							// to the navigation stack's top entry, or to 2 when the stack is
							// empty.
							if (ChatScreen.fbMode == 2)
								ChatScreen.fbMode = 1;
							else if (ChatScreen.fbMode == 3)
								ChatScreen.fbMode = 2;
							else if (ChatScreen.fbMode == 5)
								ChatScreen.fbMode = 2;
							else if (ChatScreen.fbMode == 4) {
								if (ChatScreen.navStack.size() > 0)
									ChatScreen.fbMode = Integer
											.parseInt(midlet.chatScreen
													.topNavEntry());
								else
									ChatScreen.fbMode = 2;
							}
							midlet.chatScreen.buildFbCommands();	
						}
						isTimeOut = true;
					}
					alert.setAnimationFrame(animFrame);	
					Thread.sleep(20);	
					midlet.updateAlert(alert);	
					Thread.sleep(200);
					// Elapsed time is measured by the clock, not by counting passes, so slow image
					// loads still count toward the timeout.
					elapsed = System.currentTimeMillis() - start;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Quick mode lasts for one wait only.
			if (LadaMidlet.quickProgress)
				LadaMidlet.quickProgress = false;
			if (!midlet.getCurrentScreenName().equals("m_triggerForm")) {
				midlet.showScreen(returnScreen);	
			}		
			// isTimeOut is set only outside quick mode, so a quick wait never calls
			// onProgressTimeout.
			if (midlet.getCurrentScreenName().equals("m_progressCanvas") && isTimeOut) {	
				midlet.onProgressTimeout();	
			}
	}
}
