package unnamed;

import app.LadaMidlet;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.AlertType;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SmsSender implements Runnable {
    String message;
    String okText;
    LadaMidlet midlet;
    /**
     * When null, run calls closeProgress on success and on I/O failure, and returnToPrevious goes
     * to the main menu.
     */
    String returnScreen;
    /**
     * The default "9554" is kept by the two constructors that take no number.
     */
    String number = "9554";

	public SmsSender(String message, String okText, LadaMidlet midlet)
	{
		this.midlet = midlet;
		this.message = message;
		this.okText = okText;
	}
	public SmsSender(String message, String okText, LadaMidlet midlet, String returnScreen)
	{
		this.midlet = midlet;
		this.message = message;
		this.okText = okText;
		this.returnScreen = returnScreen;
	}
	
	public SmsSender(String number, String message, String okText, LadaMidlet midlet)
	{
		this.number = number;
		this.midlet = midlet;
		this.message = message;
		this.okText = okText;
	}
	public SmsSender(String number, String message, String okText, LadaMidlet midlet, String returnScreen)
	{
		this.number = number;
		this.midlet = midlet;
		this.message = message;
		this.okText = okText;
		this.returnScreen = returnScreen;
	}
	
	/**
	 * "m_ads", "m_profileCanvas" and "m_progressCanvas" are shown as screen objects, and the other
	 * recognized names go through showScreen. A null name or any name not listed here leads to
	 * "m_mainMenuList".
	 */
	public void returnToPrevious()
	{
		if (this.returnScreen == null)
		{
			this.midlet.showScreen ("m_mainMenuList");
		} else
		if (this.returnScreen.equals("m_ads"))
		{
			midlet.show(LadaMidlet.adsScreen);
		} else
		if (this.returnScreen!= null && this.returnScreen.equals("m_onlineUserList"))
		{
			midlet.showScreen("m_onlineUserList");
		}else if (this.returnScreen.equals("m_chatForum"))
		{
			this.midlet.showScreen("m_chatForum");
		} else
		if (this.returnScreen.equals("m_chatTextList"))
		{
			this.midlet.showScreen("m_chatTextList");
		} else
		if (this.returnScreen.equals("m_PhotoListPolishView"))
		{
			this.midlet.showScreen("m_PhotoListPolishView");
		} else if (this.returnScreen.equals("m_profileCanvas")){
			this.midlet.show(this.midlet.profileCanvas);
		} else
    	if (this.returnScreen!= null && this.returnScreen.equals("m_progressCanvas"))
    	{
    		this.midlet.show(midlet.progressCanvas);
    	}else
			this.midlet.showScreen ("m_mainMenuList");
	}
    public void run() {
    	try {
    		// number is placed in the address part of the URL.
    		String url = "sms://"+number;
    		// Failures while opening the connection skip the inner block and are handled by the
    		// outer catches, which alert and return without closing anything.
    		MessageConnection smsConnection = (MessageConnection)Connector.open(url);
    		System.out.println(url + " " + message);
    		
    		try {
    			TextMessage smsMessage = (TextMessage)smsConnection.newMessage(MessageConnection.TEXT_MESSAGE);
    			smsMessage.setPayloadText(message);
				smsConnection.send(smsMessage);
				
				// With a null or empty okText, a successful send shows nothing and leaves the
				// current screen as it is.
				if (okText != null && okText.length() > 0) {
					System.out.println("mprev " + this.returnScreen);
					
					if (this.returnScreen == null)
		    			this.midlet.closeProgress();
					Thread.sleep(100);
					// For these screens a DelayedReturn thread also starts after the confirmation
					// alert.
					if (this.returnScreen != null && (this.returnScreen.equals("m_ads") ||
							this.returnScreen.equals("m_onlineUserList") ||
							this.returnScreen.equals("m_forumList") ||
							this.returnScreen.equals("m_chatTextList") ||
							this.returnScreen.equals("m_chatForum") ||
							this.returnScreen.equals("m_PhotoListPolishView") ||
							this.returnScreen.equals("m_profileCanvas")
							
							))
					{
						midlet.showAlert("Lada Chat", AlertType.CONFIRMATION, okText);
						new Thread(new DelayedReturn(this)).start();
					} else
						midlet.showAlert("Lada Chat", AlertType.CONFIRMATION, okText);
				}
			} catch (InterruptedIOException e) {
				if (this.returnScreen == null)				
					this.midlet.closeProgress();
				Thread.sleep(100);
				midlet.showAlert("Lada Chat", AlertType.ERROR, "Kirim pesan gagal, cek sinyal dan pulsa!");
				e.printStackTrace();
				returnToPrevious();
			} catch (IOException e) {
				if (this.returnScreen == null)
					this.midlet.closeProgress();
				Thread.sleep(100);
				midlet.showAlert("Lada Chat", AlertType.ERROR, "Kirim pesan gagal, cek sinyal dan pulsa!");
				e.printStackTrace();
				returnToPrevious();
			}catch (Exception e)
			{
				System.out.println("gagal kirim sms e");
				returnToPrevious();
				if (midlet.progressCanvas != null &&
						(this.midlet.getCurrentScreen() == midlet.progressCanvas))
			    	this.midlet.closeProgress();
			}
			finally {
				// Runs after success and after every inner failure. An error while closing is
				// ignored so it cannot replace the outcome already reported.
				try {
					smsConnection.close();
				} catch (IOException e) 
				{
					
				}
			}
		} catch (InterruptedIOException e) {
			midlet.showAlert("Lada Chat", AlertType.ERROR, "Kirim pesan gagal, cek sinyal dan pulsa!");
			e.printStackTrace();
			returnToPrevious();
		} catch (IOException e) {
			midlet.showAlert("Lada Chat", AlertType.ERROR, "Kirim pesan gagal, cek sinyal dan pulsa!");
			e.printStackTrace();
			returnToPrevious();
		} catch (SecurityException e) {
			midlet.showAlert("Lada Chat", AlertType.ERROR, "Kirim pesan gagal, cek sinyal dan pulsa!");
			e.printStackTrace();
			returnToPrevious();
		} catch (Exception e) {
			midlet.showAlert("Lada Chat", AlertType.ERROR, "Kirim pesan gagal, cek sinyal dan pulsa!");
			e.printStackTrace();
			returnToPrevious();
		}
    }
}
