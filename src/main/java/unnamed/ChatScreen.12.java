package unnamed;

import app.LadaMidlet;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;

public class ChatScreen extends TabbedForm implements ChatCallback, SelectListener, CommandListener, ScreenListener {

	private MessageList canvas;
	private BaseList menuList;

	private int baseY = 0;
	public int chatScreenId = 4;
	public int itemCount2 = 0;

	public ChoiceItem items[];

	private static FilterField emailField;
	private static FilterField passwordField;
	private static FilterField emailInput;
	private static FilterField passwordInput;

	public static int maxTabs = 6;
	public static int chatCount = 0;

	public static int activeTab3 = 0;

	private Command refreshCommand3;

	public static int forumCount = 0;
	public int forumOpen;

	private int pageSize;
	private LadaMidlet midlet;

	private int pendingCount;
	private static int adIndex2 = 0;
	private Image hourglassIcon;
	private String pictureOwner;
	private String pictureOwnerId;
	private String pictureSource;
	private String notifyCount;
	private String pictureLink;
	private Image pendingPicture;
	private String friendName;
	private String statusText;
	private String wallSource;
	private String fbStatusText;
	private String hintText;
	private String fbUserName;

	Hashtable fbFriendMap;
	Hashtable friendIds;
	private int itemCounter;
	private String statusText2;

	private String lastRequest;
	private int chatTopIndex;
	private int fbPageStart;
	private int blockedCount;
	private int commentOffset;

	private Command backCommand;
	private Command backCommand2;
	private Command homeCommand;
	private Command refreshCommand;
	private Command commentCommand;
	private Command cmdReply;
	private Command refreshCommand2;
	private Command cancelCommand2;

	public static int fbMode = -1;
	public static Vector navStack = new Vector();

	public static int loginStep = 1;

	private void clearTabState() {

		String inputText = "";
		switch (loginStep) {

		case 1:

			if (emailField.getText().length() != 0 && passwordField.getText().length() != 0) {

				midlet.session.username = emailField.getValue().trim();
				midlet.session.password = passwordField.getText().trim();
				midlet.session.save();

				loginStep = 2;
				showTwView();
			} else {
				midlet.showAlert("Login", AlertType.ERROR, "password tidak boleh kosong!");
			}

			System.out.println("USER: " + midlet.session.username + "|Pass: " + midlet.session.password);
			return;
		case 2:

			if (feedMode == 4) {
				loginStep = 2;
				feedMode = 5;
				reloadPage();
			} else {
				defaultRequestType = feedMode;
				loginStep = 5;
				showTwView();
			}

			return;
		case 3:

			if (inputField.getText().trim().length() == 0) {
				midlet.showAlert(getTitle(), AlertType.ERROR, "Isi status tidak boleh kosong.");
			} else {
				updateStatus(inputField.getText());
			}
			return;
		case 5:

			if (inputField.getText().trim().length() == 0) {
				midlet.showAlert(getTitle(), AlertType.ERROR, "Isi status tidak boleh kosong.");
			} else {
				if (defaultRequestType == 7)
					appendLine(lastRequest, inputField.getText()); 
				else
					postMessage(lastRequest, inputField.getText());
			}

			return;
		case 6:

			if (inputField.getText().trim().length() == 0) {
				midlet.showAlert(getTitle(), AlertType.ERROR, "Isi status tidak boleh kosong.");
			} else {
				retweet(lastRequest, inputField.getText());
			}
			return;
		}
	}

	public void selectListItem() {

		int selectedIdx = findSelectedUserIndex();
		System.out.println("IDX USER NO " + selectedIdx + "," + currentIndex() + " " + fbMode);

		if (selectedIdx >= 0) {
			String selectedUser = "";

			if (fbMode != 5) {
				try {
					selectedUser = ((ChoiceItem) getItem(selectedIdx)).getText();
				} catch (Exception ex) {

					if (getItem(selectedIdx) == inputField.getContainer()) {
						System.out.println("update status select");
						if (inputField.getText().equals("")) {
							midlet.showAlert("Warning", AlertType.WARNING, "Isi tidak boleh kosong");
							return;
						}

						if (fbMode == 2) {
							midlet.sendStatus(inputField.getText());
							midlet.showScreen("m_chatTextList");
							return;
						}

						if (fbMode == 7) {
							midlet.showScreen("m_chatTextList");
							midlet.sendReply(inputField.getText(), replyTargetLink, replyTargetName);
							return;
						}

						if (fbMode == 17) {
							midlet.showScreen("m_chatTextList");
							midlet.sendComment(inputField.getText(), replyTargetName);
							return;
						}
					}
				}
			} else {
				selectedUser = getItem(selectedIdx).tagName();

				if (getItem(selectedIdx) == currentUser) {
					inputField.setText("");
					return;
				}
			}
			System.out.println("USER SELECT " + selectedUser);

			Emoticon chatSession = findChatSession(selectedUser);

			if (chatSession == null) {

				selectedUser.length();

				if (fbMode == 3) {
					midlet.openChatFor(selectedUser);
					lastSelectedUser = selectedUser;
					fbMode = 4;
					midlet.showScreen("m_chatTextList");
				} else if (fbMode == 5) {

					if (fbFriendMap.size() > 0) {
						navStack.addElement(fbMode + "");
						showCommentsScreen();
					}
				} else if (fbMode == 4) {

					if (selectedUser.indexOf("Tulis di Wall") >= 0) {
						navStack.addElement("4");
						buildWallPostForm();
					}
				} else if (fbMode == 2) {

					if (selectedUser.indexOf("Notifikasi (") >= 0) {

						if (!selectedUser.toLowerCase().equals("notifikasi (0)")) {
							midlet.showScreen("m_chatTextList");
							midlet.showNotifications();
							fbMode = 8;
						}
					}
				}
			} else {
				midlet.showList("m_onlineUserList");
				midlet.openUserChat(chatSession, this);
			}
		}
	}

	private void submitFacebookIndex() {

		int stepIndex = fbMode;
		System.out.println("IDX FB" + stepIndex);

		switch (stepIndex) {

		case 1:

			midlet.session.fbUser = emailInput.getText();
			midlet.session.fbPassword = passwordInput.getText();
			midlet.session.save();
			fbMode = 2;
			midlet.showLoginView();
			midlet.showScreen("m_chatTextList");
			return;
		}
	}

	public void buildWallScreen() {

		clearScreen(chatScreenId);
		itemCounter = 0;

		ImageTextItem wallItem = new ImageTextItem(null,
				createStatusImage(friendName, statusText, wallSource, pendingPicture), Item.LAYOUT_CENTER, "",
				2);

		setItemWithCommands(chatScreenId, wallItem, Theme.MAIN_STYLE);
		itemCounter++;
		ChoiceItem wallPrompt = new ChoiceItem("Tulis di Wall " + friendName, LadaMidlet.loadIcon("notify"),
				Item.LAYOUT_CENTER, Theme.NOTIFY_STYLE);

		wallPrompt.setOnIcon(LadaMidlet.loadIcon("notify"));
		wallPrompt.setIcon(LadaMidlet.loadIcon("notify"));

		setItem(chatScreenId, wallPrompt);

		itemCounter++;

		if (fbUserName != null) {
			addRow(fbUserName, 2);
		}

		buildFbCommands();
	}

	public Image createStatusImage(String str, String fStatus, String date, Image img) {

		int h = img.getHeight() + 30;

		if (fStatus.length() > 200) {
			h = 230;
		} else if (fStatus.length() > 160) {
			h = 210;
		} else if (fStatus.length() > 140) {
			h = 175;
		} else if (fStatus.length() > 80) {
			h = img.getHeight() + 60;
		}

		int ratio = 8400 / getWidth();

		if (getWidth() <= 128) {
			h += ratio;
		} else if (getWidth() <= 176) {
			h += ratio;
		}

		System.out.println("Panjang status " + fStatus + " " + fStatus.length() + " h " + h);

		Image image = Image.createImage(ScreenConfig.screenWidth, h);
		Graphics graphics = image.getGraphics();

		graphics.setColor(0x3C5998);
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());

		graphics.drawImage(img, 10, 5, 0);
		new BaseList(true, Theme.LIST_STYLE);
		int x1 = 2;
		int xTag = 5;
		int fontHeight = 0;
		int dx = img.getWidth() + 24;
		@SuppressWarnings("unused")
		int y = xTag;
		int y2 = xTag;
		Font TITLE_FONT1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

		graphics.setColor(0xFFFFFF);

		BaseList ItemFriendList = new BaseList(true, Theme.PANEL_STYLE);
		BaseList statusList = new BaseList(true, Theme.PANEL_STYLE);

		TextItem friendItem = new TextItem("", str, Theme.TITLE_STYLE);
		TextItem statusItem = new TextItem("", fStatus, Theme.TEXT_STYLE);
		TextItem dateItem = new TextItem("", date, Theme.TEXT_STYLE);

		ItemFriendList.addItem(friendItem);
		ItemFriendList.addItem(dateItem);

		statusList.addItem(statusItem);

		int paintY = 2;
		int paintX = 2;

		System.out.println("mau paint judul profile");

		ItemFriendList.paint(paintX + img.getWidth() + 20, paintY, paintX + img.getWidth() + 20, image.getWidth(), graphics);
		ItemFriendList.clearDirty();
		ItemFriendList = null;

		statusList.paint(paintX + 5, paintY + img.getHeight() + 10, paintX, image.getWidth() - 10, graphics);
		statusList.clearDirty();
		statusList = null;

		return image;
	}

	public void showCommentsScreen() {

		ChoiceItem selectedItem = (ChoiceItem) getCurrentItem();

		String friendData = (String) fbFriendMap
				.get(selectedItem.tagName() + " " + selectedItem.getText());

		String friendCommentData = (String) friendIds
				.get(selectedItem.tagName() + " " + selectedItem.getText());

		System.out.println("itemFriendList " + friendData);

		if (friendData == null) {
			return;
		}

		clearScreen(chatScreenId);
		itemCounter = 0;
		fbMode = 7;

		String updateLabel = "Update Status:";
		String commentLabel = "Add Comments:";

		Tokenizer friendTokens = new Tokenizer(friendData, "\u0001");

		@SuppressWarnings("unused")
		String part5 = "", part6 = "", part7 = "", part8 = "0", part9 = "", part10 = "";
		String part11 = "", part12 = "", part13 = "", part14 = "", part15 = "", part16 = "";

		if (friendTokens.hasMoreTokens()) {
			part11 = friendTokens.nextToken();
		}

		if (friendTokens.hasMoreTokens()) {
			part12 = friendTokens.nextToken();
		}

		if (friendTokens.hasMoreTokens()) {
			part13 = friendTokens.nextToken();
		}

		if (friendTokens.hasMoreTokens()) {
			part14 = friendTokens.nextToken();
		}

		if (friendTokens.hasMoreTokens()) {
			part15 = friendTokens.nextToken();
		}

		if (friendTokens.hasMoreTokens()) {
			part16 = friendTokens.nextToken();
		}

		String nameText = part11;
		String idText = part12;
		String linkText = part13;
		String photoText = part14;
		String dateText = part15;
		String tagText = "\n" + part16;
		String statusDate2 = "\n" + part15;

		String bodyLine = photoText + " " + tagText + " " + statusDate2;

		// pad short texts so the bubble keeps a minimum width
		if (ScreenConfig.screenWidth >= 176) {
			while (bodyLine.length() < 140) {
				bodyLine += " ";
			}
		}

		replyTargetName = idText;
		replyTargetLink = linkText;

		ChoiceItem statusItem = new ChoiceItem(bodyLine, null, Item.LAYOUT_LEFT, Theme.BUBBLE_STYLE);
		statusItem.setTagName(nameText);
		statusItem.setIcon(LadaMidlet.loadIcon("ico-bubble"));
		statusItem.setOnIcon(LadaMidlet.loadIcon("ico-bubble"));

		setItem(chatScreenId, statusItem);
		itemCounter++;

		AdapterTextItem commentHeader = new AdapterTextItem(commentLabel, null,
				LadaMidlet.icons[1], Theme.HEADER_STYLE);

		commentHeader.setAdapterValue(0);
		setItem(chatScreenId, commentHeader);
		itemCounter++;

		inputField = new TextBoxItem(null, "", 200, 0, Theme.INPUT_STYLE);
		setItem(chatScreenId, inputField.getContainer());
		itemCounter++;

		Tokenizer commentTokens = new Tokenizer(friendCommentData, "\u0004");

		if (commentTokens != null) {

			while (commentTokens.hasMoreTokens()) {

				String commentEntry = commentTokens.nextToken();
				Tokenizer commentParts = new Tokenizer(commentEntry, "\u0003");

				if (commentParts != null) {

					String commentAuthor = commentParts.nextToken();

					@SuppressWarnings("unused")
					String commentDate = commentParts.nextToken();

					String commentBody = commentParts.nextToken();

					while (commentBody.length() < 140) {
						commentBody += " ";
					}

					ChoiceItem commentItem = new ChoiceItem(commentBody, null, Item.LAYOUT_LEFT, Theme.BUBBLE_STYLE);
					commentItem.setTagName(commentAuthor);
					commentItem.setIcon(LadaMidlet.loadIcon("ico-bubble"));
					commentItem.setOnIcon(LadaMidlet.loadIcon("ico-bubble"));

					setItem(chatScreenId, commentItem);
					itemCounter++;
				}
			}
		}

		buildFbCommands();
	}

	public void reportLoginProblem(String reply) {
		try {
			Thread.sleep(3000L);
		} catch (InterruptedException e) {}

		if (reply.compareTo(FacebookReplies.LOGIN_FAILED) == 0) {
			midlet.showAlert("Problem", AlertType.ERROR, "Login Facebook Problem");
		}
	}

	public void showPictureStatus(String friend, String friendId, String source, String count, String link, byte[] bytes, boolean notify) {

		byte buffer[] = new byte["Maaf kami belum bisa memproses pesan anda".length()];
		String imageText = "";

		clearScreen(chatScreenId);
		itemCounter = 0;

		// a reply that starts with this text is an error message instead of a picture
		if (bytes.length > 20) {
			System.arraycopy(bytes, 0, buffer, 0, "Maaf kami belum bisa memproses pesan anda".length());
			try {
				imageText = new String(buffer, "ISO-8859-1");
			} catch (UnsupportedEncodingException exception) {
				System.out.println("error" + exception);
			}
		} else {
			imageText = "null";
		}

		Object unusedImage = null;
		if (!imageText.equals("Maaf kami belum bisa memproses pesan anda")) {

			if (imageText.equals("")) {
				System.out.println("imagestr " + imageText);
			} else {

				System.out.println("process gambar " + bytes.length);
				Runtime.getRuntime().gc();

				try {
					if (imageText == null || imageText.equals("null")) {
						midlet.currentImage = LadaMidlet.loadIcon("friend");
					} else {
						midlet.currentImage = Image.createImage(bytes, 0, bytes.length);
					}

					ImageTextItem pictureItem = new ImageTextItem(null,
							createStatusImage(friend, friendId, source, midlet.currentImage),
							Item.LAYOUT_CENTER, "", 2);

					setItemWithCommands(chatScreenId, pictureItem, Theme.MAIN_STYLE);
					itemCounter++;

					if (notify) { 
						hourglassIcon = midlet.currentImage;
						pictureOwner = friend;
						pictureOwnerId = friendId;
						pictureSource = source;
						notifyCount = count;
						pictureLink = link;
						System.out.println("NOTIFY " + count);
						ChoiceItem notifyItem = new ChoiceItem("Notifikasi (" + count + ")", LadaMidlet.loadIcon("notify"),
								Item.LAYOUT_CENTER, Theme.NOTIFY_STYLE);

						notifyItem.setOnIcon(LadaMidlet.loadIcon("notify"));
						notifyItem.setIcon(LadaMidlet.loadIcon("notify"));

						setItem(chatScreenId, notifyItem);
						itemCounter++;

						String headerLabel = "Update Status:";

						if (fbMode == 4) {
							headerLabel = "Add Comments:";
						}

						AdapterTextItem headerItem = new AdapterTextItem(headerLabel, null,
								LadaMidlet.icons[1], Theme.HEADER_STYLE);

						headerItem.setAdapterValue(0); 
						setItem(chatScreenId, headerItem);
						itemCounter++;

						inputField = new TextBoxItem(null, "", 200, 0, Theme.INPUT_STYLE);
						setItem(chatScreenId, inputField.getContainer());
						itemCounter++;

						AdapterTextItem feedItem = new AdapterTextItem("News Feed", null,
								LadaMidlet.icons[1], Theme.HEADER_STYLE);

						feedItem.setAdapterValue(0);
						setItem(chatScreenId, feedItem);
						itemCounter++;
					}

					if (!notify) {
						pendingPicture = midlet.currentImage;
						friendName = friend;
						statusText = friendId;
						wallSource = source;
						fbStatusText = count;
						hintText = link;
						ChoiceItem wallItem = new ChoiceItem("Tulis di Wall " + friend, LadaMidlet.loadIcon("notify"),
								Item.LAYOUT_CENTER, Theme.NOTIFY_STYLE);

						wallItem.setOnIcon(LadaMidlet.loadIcon("notify"));
						wallItem.setIcon(LadaMidlet.loadIcon("notify"));

						setItem(chatScreenId, wallItem);
						itemCounter++;
					}

				} catch (Exception memoryError) {
					System.out.println("Error memory " + memoryError);
				}
			}
		}

		LadaMidlet.busy = false;
		refreshCommands();
	}

	public static int feedMode = 1;
	public static int defaultRequestType = 1;
	public static int friendsTop = 0;
	public static int feedCount = 0;
	public static int mentionPage = 0;
	public static int dmPage = 0;
	public static int friendsMax = 100;
	public static int feedLimit = 100;
	public static int dmMax = 100;
	public static int mentionsMax = 100;
	private static String lastSelectedUser = "";
	public TextBoxItem inputField;
	public static ImageTextItem currentUser;
	private String replyTargetName;
	private String replyTargetLink;

	public void loadPreviousPage() {
		new Thread(new LastPageNotifierTask(this)).start();

		if (fbMode == 3) {
			blockedCount = fbPageStart - 1;
			fbPageStart--;
		} else if (fbMode == 5) {
			commentOffset = chatTopIndex - 1;
			chatTopIndex--;
		}

		buildFbCommands();
	}

	public void loadNextPage() {
		new Thread(new LastPageNotifier(this)).start();

		if (feedMode == 1) {
			friendsMax = friendsTop - 1;
			friendsTop--;
		} else if (feedMode == 2) {
			feedLimit = feedCount - 1;
			feedCount--;
		} else if (feedMode == 3) {
			mentionsMax = mentionPage - 1;
			mentionPage--;
		} else if (feedMode == 7) {
			dmMax = dmPage - 1;
			dmPage--;
		}

		buildTwCommands();
	}

	static LadaMidlet getMidlet(ChatScreen screen) {
		return screen.midlet;
	}
}
