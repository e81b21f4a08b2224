package unnamed;

import app.LadaMidlet;

import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ChatScreen extends TabbedForm implements ChatCallback, SelectListener, CommandListener, ScreenListener {

	private ClippedList chatScreenList;
	private ClippedList canvasList;
	private BaseList forum;
	private ImageTextItem titleItem = new ImageTextItem("", null, 0, "");
	private int currentTab = 0;
	private int fixedTabCount = 5;
	public int friendTab = 3;
	public int diaryTab = 1;
	public int canvasTab = 4;
	public int contentTab = 5;
	private int notifyTab = 2;
	private int pendingAction = -1;
	public int friendIndex = 0;
	public int scrollX = 0;
	public int scrollY = 0;
	public int totalHeight = 0;
	private static int addedOffset = 0;
	public static int forumTab = 6;
	public static int forumCount = 0;
	public static int photoTabCount = 0;
	private final int maxValue;
	public static int intCurrentUserIdx = 0;
	private Command backCommand;
	private Command profileCommand;
	private Command photoCommand;
	private Command cmdAdd;
	private Command addFriendCommand;
	private Command closeCommand;
	private Command okCommand;
	private Command refreshCommand;
	private Command cmdBack;
	private Command closeListCommand;
	private Command openCommand;
	private int historyStatus;
	private boolean exiting;
	public static int clipYMax = 173;
	public static int chatClipBase = 173;
	public static int defaultScroll = 150;
	public boolean exitSelect;
	public int itemCount;
	public int forumOpen;
	private Image iconForum;
	private Command notifyCommand;
	private Command helpBackCommand;
	private Command menuNotifyCommand;
	private Command showContentCommand;
	private TabContent aTabContent;
	private int portionH;
	private LadaMidlet midlet;
	private String activeUserName;
	private TickerItem aTicker;
	private int chatItemCount;
	private Emoticon tiChatDate;
	private FilterField txtMessage;
	public static boolean usingAds = false;
	public static Emoticon pendingRequest = null;
	private int delta;
	private static int addedWidth = 0;
	private static int addedHeight = 0;
	private String nickName;
	private String jabberService;
	private String lastContent;
	Hashtable forumRooms;
	private int expireTime;
	private String message;
	private String pendingMessage;
	private int messageCount;
	private int lineCount;
	public static int canvasMode = -1;
	private BaseList diaryList;
	public static int diaryIndex = -1;
	public static String chatText = "";
	private Command addUserCommand;
	private Command removeFriendCmd;
	private static final Command CHAT_COMMAND = new Command("Chat", 1, 4);
	private Command forwardCommand;
	private Command backwardCommand;
	private Vector chatItems;
	private Command prevPageCommand;
	private Command nextPageCommand;
	private Command leaveForumCommand;
	private Command closePhotoCommand;
	private Command tabListCommand;

	public void onTabChanged() {
		// The canvas tab and the photo tab return early, before the chat list is rebuilt or the
		// scroll is reset.
		currentTab = getSelectedIndex();
		System.out.println("CHANGE TAB last tab index " + currentTab);
		if (currentTab == canvasTab && LadaMidlet.canvasActive) {
			chatClipBase = 153;
			if (canvasMode == 6) {
				chatScreenList = this.canvasList;
			}
			return;
		}
		if (currentTab == forumTab && photoTabCount == 1) {
			if (usingAds) {
				String adText = tiChatDate.getText();
				AdItem ad = new AdItem("", adText, Strings.adStyle);
				ad.setLayout(1);
				if (forum.size() == 0) {
					forum.append(ad);
				} else {
					forum.setItem(0, ad);
				}
			}
			if (DeviceInfo.screenWidth <= 128) {
				applyLayout(Strings.smallLayout);
			} else if (DeviceInfo.screenWidth >= 240) {
				applyLayout(Strings.largeLayout);
			}
			return;
		}
		if (currentTab == diaryTab && getItemCount(diaryTab) == 0) {
			showDiaryList();
		}
		if (currentTab == notifyTab) {
			this.friendIndex = 0;
			refreshFriendList();
			pendingAction = 0;
			if (DeviceInfo.screenWidth <= 128) {
				applyLayout(Strings.smallLayout);
			} else if (DeviceInfo.screenWidth >= 240) {
				applyLayout(Strings.largeLayout);
			}
		}
		if (currentTab == friendTab) {
			openChatWith(LadaMidlet.currentChatUserName);
			if (DeviceInfo.screenWidth <= 128) {
				applyLayout(Strings.smallLayout);
			} else if (DeviceInfo.screenWidth >= 240) {
				applyLayout(Strings.largeLayout);
			}
			return;
		}
		System.out.println("ACTIVE TAB " + currentTab + ",Tab Title " + getActiveTabTitle() + " Forum Tab:"
				+ forumCount);
		// Chat tabs sit after the fixed, photo and forum tabs, so any index beyond fixedTabCount +
		// photoTabCount + forumCount is a private chat. The open forum tab sits exactly at that
		// sum. With the defaults (5 fixed, no photo, one forum) the forum is tab 6 and chats start
		// at 7.
		if (currentTab > fixedTabCount + photoTabCount + forumCount
				|| forumCount > 0 && forumOpen == 1 && currentTab == fixedTabCount + photoTabCount + forumCount) {
			boolean isForum = false;
			// the forum tab carries one extra item ahead of the chat items
			int offset = 0;
			if (currentTab == fixedTabCount + photoTabCount + forumCount && forumCount > 0 && forumOpen == 1) {
				isForum = true;
				offset = 1;
				clipYMax = defaultScroll;
				if (forum != null && forum.size() > 0) {
					forum.select(0);
					setItemFocus(forum, true);
				}
				System.out.println("Clip Y MAX " + clipYMax);
			}
			if (currentTab >= getTabCount()) {
				currentTab = 0;
			}
			if (currentTab >= getTabCount()) {
				currentTab = getTabCount() - 1;
			}
			showTab(currentTab, true);
			if (isForum) {
				setTabImage(currentTab, iconForum);
			} else {
				setTabImage(currentTab, (Image) null);
			}
			System.out.println("mau cast image item");
			// Chat tabs keep their items in the order list, title, ticker, message list, text
			// field. The casts below depend on that order, shifted by one on the forum tab.
			titleItem = (ImageTextItem) getItem(1 + offset);
			System.out.println("mau cast image item ok");
			titleItem.setHighlighted(false);
			System.out.println("mau cast ticker");
			aTicker = (TickerItem) getItem(2 + offset);
			System.out.println("mau cast ticker ok");
			System.out.println("mau cast container");
			chatScreenList = (ClippedList) getItem(3 + offset);
			if (currentTab > fixedTabCount + photoTabCount + forumCount
					&& this.midlet.getCurrent() == this.midlet.chatForm) {
				System.out.println("Rubah Mode Chat Con");
				if (forum.size() == 0) {
					// Leaves room below the list in proportion to screen width. For example, with
					// chatClipBase 173 and a 176-pixel screen, this is 173 + 40*176/240 = 173 + 29
					// = 202. The canvas tab lowers chatClipBase to 153, and that carries into this
					// sum.
					clipYMax = chatClipBase + 40 * DeviceInfo.screenWidth / 240;
					if (DeviceInfo.screenWidth >= 240) {
						applyChatLayout(Strings.emptyChatLayout);
					}
				} else if (usingAds) {
					clipYMax = chatClipBase + 33 * DeviceInfo.screenWidth / 240;
					if (DeviceInfo.screenWidth >= 240) {
						applyChatLayout(Strings.adChatLayout);
					}
				} else {
					clipYMax = chatClipBase;
					if (DeviceInfo.screenWidth >= 240) {
						applyChatLayout(Strings.chatLayout);
					}
				}
			}
			System.out.println("mau cast container ok");
			System.out.println("mau cast textfield");
			txtMessage = (FilterField) getItem(4 + offset);
			System.out.println("mau cast textfield ok");
			forum = (BaseList) getItem(0 + offset);
			if (txtMessage != null && !txtMessage.focused) {
				int startIdx = 0;
				int lastIdx = 0;
				int lineHeight = 14;
				// The list is rebuilt from the controller's history on every tab change. A blank
				// filler item is kept as the last entry, and appendMessage always inserts in front
				// of it.
				chatScreenList.removeAll();
				if (chatScreenList.size() == 0) {
					AdapterTextItem filler = new AdapterTextItem("", "", Strings.highlightText);
					chatScreenList.append(filler);
				}
				ChatController chat;
				// Only chat tabs have a title. An empty title means the room chat.
				if (getActiveTabTitle().equals("")) {
					chat = LadaMidlet.chats.getRoomChat(LadaMidlet.room);
				} else {
					chat = LadaMidlet.chats.getChat(getActiveTabTitle());
				}
				System.out.println("MG " + chat + "," + getActiveTabTitle());
				historyStatus = chat.getStatus();
				ProfileData profile = chat.getProfile();
				if (((chat != null ? 1 : 0) & (!chat.isLoaded() ? 1 : 0)) != 0 && historyStatus == 0) {
					int headerHeight = lineHeight + 53;
				}
				int count = chat.getMessageCount();
				for (int msgIdx = 0; msgIdx < count; msgIdx++) {
					if (msgIdx <= chat.getMessageCount() - 1) {
						System.out.println("change tab key windows idx X " + msgIdx);
						String sender = chat.getMessage(msgIdx).getSender();
						// Stored message text begins with one emoticon code character, which is
						// stripped here. Each message text must therefore hold at least one
						// character.
						String text = ": " + chat.getMessage(msgIdx).getText().substring(1);
						AdapterTextItem item;
						if (chat.hasIcons()) {
							String raw = chat.getMessage(msgIdx).getText();
							char emotChar = raw.charAt(0);
							String body = raw.substring(1);
							item = createChatItem(chat.getMessage(msgIdx).getSender(), body, emotChar);
						} else if (sender.toLowerCase().equals(activeUserName)) {
							if (!RichText.isRich(text)) {
								item = new AdapterTextItem(sender, text, Strings.highlightText);
							} else {
								item = new AdapterTextItem(sender, text, Strings.highlightRich);
							}
						} else if (!RichText.isRich(text)) {
							item = new AdapterTextItem(sender, text, Strings.normalText);
						} else {
							item = new AdapterTextItem(sender, text, Strings.normalRich);
						}
						int itemHeight = item.measureHeight(DeviceInfo.screenWidth, DeviceInfo.screenWidth);
						System.out.println("con height " + chatScreenList.getContentHeight() + ","
								+ chatScreenList.height + "," + itemHeight);
						relayout(chatScreenList);
						appendMessage(chatScreenList, item);
						lastIdx++;
					}
				}
				System.out.println("Last IDX " + lastIdx);
				if (forum != null) {
					setItemFocus(forum, false);
				}
				relayout(chatScreenList);
				int maxItems = 25;
				if (getSelectedIndex() == forumTab + photoTabCount && forumOpen == 1) {
					maxItems = 10;
				}
				// Short histories get a profile header above the first message, but not in the
				// forum. Longer ones are trimmed in the controller instead, mirroring the 25/10
				// cap in appendMessage.
				if (chat.getMessageCount() < maxItems) {
					System.out.println("change item label draw profile ksong " + chatScreenList.size()
							+ " isForum " + isForum);
					if (!isForum && profile != null) {
						chatScreenList.insert(0, createProfileHeader(profile));
					}
				} else {
					chat.trimMessages();
				}
				if (DeviceInfo.screenWidth <= 128) {
					applyLayout(Strings.smallChatLayout);
				} else if (DeviceInfo.screenWidth >= 240) {
					applyLayout(Strings.largeLayout);
				}
				// A failure while updating the menu commands is logged and ignored, so the tab
				// still repaints.
				try {
					String user = getActiveTabTitle();
					System.out.println("User Tab Active : " + user);
					updateCommandsFor(user);
				} catch (Exception e) {
					System.out.println("Failed to change command for user");
				}
			}
		}
		totalHeight = getTotalHeight();
		System.out.println("TOTAL HEIGTH " + totalHeight);
		scrollY = 0;
		ScreenManager.repaint(this);
	}

	public void onChange(BaseScreen current) {
		refreshView();
	}

	private void showTabMessage(int index) {
		showTabImage(index, false);
	}

	/**
	 * Draws the tab name in red on a grey strip, 15 pixels high, with the "msga" image 3 pixels to
	 * its right. For example, a 40-pixel name with a 12-pixel image gives a 55-pixel-wide tab
	 * image. Passing reset as true leaves the tab image unchanged.
	 */
	private void showTabImage(int index, boolean reset) {
		if (!reset) {
			String tabTxt = getTabName(index);

			AdapterTextItem it = new AdapterTextItem("", tabTxt, Strings.tabLabel);
			Image backimg = LadaMidlet.getImage("msga");

			int baseOffset = it.getFont().stringWidth(getTabName(index));
			int w = baseOffset + backimg.getWidth() + 3, h = 15;
			Image img = Image.createImage(w, h);

			Graphics gc = img.getGraphics();
			gc.setColor(0xD7D6D4);
			gc.fillRect(0, 0, w, h);
			gc.setColor(0xFF0000);
			gc.setFont(it.getFont());
			gc.drawString(tabTxt, 0, 0, 0);
			gc.drawImage(backimg, baseOffset + 3, 0, 0);

			setTabImage(index, img);
			img = null;
		}
		return;
	}

	/**
	 * The synchronized keyword serializes appends to this screen with one another. It does not
	 * guard other reads of the list.
	 */
	private synchronized void appendMessage(ClippedList con, AdapterTextItem ai) {

		// Caps the visible history: 25 lines in a chat, 10 in an open forum. When full, the oldest
		// line at index 0 is dropped before the new one is added.
		int maxChats = 25;

		if (getSelectedIndex() == forumTab && forumOpen == 1) {
			maxChats = 10;
			clipYMax = defaultScroll;
		} else {
			clipYMax = chatClipBase;
		}

		if (con.size() >= maxChats) {
			System.out.println("Remove conn ");
			con.remove(0);
		}

		ai.setLayout(1);
		if (con.size() == 0)
			con.append(new AdapterTextItem("", "", Strings.highlightText));

		// Inserting at size - 1 keeps the filler as the last entry, so the new message lands just
		// above it.
		con.insert(con.size() - 1, ai);

		// Records where focus was before the update: 2 means the list, 3 means the text field, 0
		// means neither. With no focus, focus goes to the forum list below.
		int selectMode = 0;
		if (con.focused)
			selectMode = 2;
		else if (txtMessage.focused)
			selectMode = 3;

		con.updateItem(0, ai);

		System.out.println("CONIDX " + con.scrollIndex);
		// Follows new messages only when the view is already near the end, or when the focused
		// list is at the top. It jumps to size - 2, the newest message. For example, with 6
		// entries it scrolls to index 4, and the filler stays at 5.
		if ((con.focused && con.scrollIndex < 1) || con.scrollIndex >= con.size() - 3) {

			con.scrollTo(con.size() - 2);
			con.select(con.size() - 2);
			con.scrollIndex = con.size() - 2;
		}

		if (selectMode == 0 && forum != null) {
			forum.focused = true;
			setItemFocus(forum, true);
		}

		if (selectMode == 3 && txtMessage != null) {
			txtMessage.focused = true;
			setItemFocus(txtMessage, true);
		}
	}

	/**
	 * Returns the chat partner's name for chat tabs. Every fixed tab, and any failure while
	 * reading the title item, gives "".
	 */
	public String getActiveTabTitle() {
		int tabIdx = getSelectedIndex();

		if (tabIdx > fixedTabCount + photoTabCount + forumCount) {
			try {
				int offset = 0;
				if (tabIdx == forumTab + photoTabCount && forumCount > 0 && forumOpen == 1)
					offset = 1;

				return ((ImageTextItem) getItem(1 + offset)).getText();

			} catch (Exception e) {
				System.out.println("Errornya getActiveTabTitle : " + e);
				return "";
			}
		}
		return "";
	}

	/**
	 * The content and canvas tabs take every command for themselves before the shared handling
	 * below runs.
	 */
	public void commandAction(Command c, Displayable d) {

		StatusNotifier.setActive(false);

		System.out.println(" " + c + "," + FilterField.backspaceCommand);

		if (getSelectedIndex() == contentTab && LadaMidlet.contentActive) {
			commandAction2(c, d);

			return;
		}

		if (getSelectedIndex() == canvasTab && LadaMidlet.canvasActive) {
			handleCommand(c, d);
			return;
		}

		// Closing the open forum drops its room and chat, then rebuilds the tab in its list state
		// (forumCount 1, forumOpen 0). This way the forum list stays reachable.
		if (c == closeCommand && getSelectedIndex() > fixedTabCount + photoTabCount) {
			if (getSelectedIndex() == forumTab + photoTabCount && forumCount > 0 && forumOpen == 1) {

				forumRooms.remove(LadaMidlet.room);
				System.out.println("Exit forum " + LadaMidlet.room);

				this.midlet.tabCounterRemove();
				LadaMidlet.chats.removeChat(LadaMidlet.chats.getRoomChat(LadaMidlet.room));
				LadaMidlet.room = "";

				clearTab(forumTab + photoTabCount);
				setActiveTab(forumTab + photoTabCount - 1);

				forumCount = 1;
				forumOpen = 0;
				System.out.println("Remove Forum Idx");

				addForumTab();
				LadaMidlet.firstVisibleTab = true;
				this.midlet.showList("m_chatTextList");
				this.midlet.showForums();
				setTabImage(forumTab - 1, LadaMidlet.getImage("tabonline"));

			} else {
				System.out.println("CLOSE TAB ");
				try {
					closeTab();
				} catch (Exception e) {
					System.out.println("Exception on commandAction -> closeTab");
				}
			}

		} else if (c.getLabel().compareTo("Ya") == 0) {
			if (pendingRequest != null) {
				(new Thread(new SmsSender(pendingRequest.getAddress(), pendingRequest.getMessage(),
						"Permintaan kamu sudah dikirim!", this.midlet, "m_chatTextList"))).start();
			}

		} else if (c.getLabel().compareTo("Tidak") == 0) {
			this.midlet.show(this.midlet.chatForm);
		} else if (c == backCommand || c == helpBackCommand) {
			setActiveTab(0);
		} else if (c == profileCommand) {
			try {
				String strUserName = titleItem.getText();
				this.midlet.openProfile("m_chatTextList", "Profil ", strUserName);
			} catch (Exception ex) {
			}

		} else if (c == photoCommand) {
			try {
				String strUserName = titleItem.getText();
				this.midlet.chatForm.setStatus("Foto " + strUserName, 0, 2);
				this.midlet.showList("m_chatTextList");
				this.midlet.loadPhoto(strUserName, 0);
			} catch (Exception ex) {
			}
		} else if (c == menuNotifyCommand) {
			if (getSelectedIndex() == friendTab) {
				System.out.println("notify user via menu ");
				notifyUser();
			} else if (getSelectedIndex() == diaryTab && diaryIndex == -1) {
				handleMenuAction();
			}
		} else if (c == showContentCommand) {
			aTabContent.selectPage(0);
			ScreenManager.show(Display.getDisplay(this.midlet), aTabContent);
		} else if (this.txtMessage != null && c == FilterField.backspaceCommand) {
			System.out.println("caret " + this.txtMessage.getCaretPosition());
			if (this.txtMessage.getString().length() > 0) {
				System.out.println("caret " + this.txtMessage.getCaretPosition());
				this.txtMessage.delete(this.txtMessage.getCaretPosition() - 1, 1);
			}
		} else if (c == refreshCommand && getSelectedIndex() == friendTab) {
			this.midlet.friendFetcher.refresh();
		} else if (c == refreshCommand && getSelectedIndex() == forumTab + photoTabCount && forumCount > 0
				&& forumOpen == 0) {
			this.midlet.showForums();
		} else if (c == cmdBack && getSelectedIndex() == forumTab + photoTabCount && forumCount > 0
				&& forumOpen == 0) {
			StatusNotifier.setActive(false);
			this.midlet.showInput("m_chatTextList");

		} else if (c == closeListCommand && getSelectedIndex() == forumTab + photoTabCount && forumCount > 0
				&& forumOpen == 0) {

			// Removes the forum tab entirely. User tab indexes past it are shifted down by one so
			// they keep pointing at the right tabs.
			clearTab(fixedTabCount + photoTabCount + forumCount);
			setActiveTab(fixedTabCount + photoTabCount + forumCount - 1);
			deleteTab(fixedTabCount + photoTabCount + forumCount);
			forumCount = 0;
			System.out.println("Remove Forum Idx " + (fixedTabCount + photoTabCount));

			shiftUserIndexes(fixedTabCount + photoTabCount);
			if (fixedTabCount + photoTabCount == friendTab) {
				openChatWith(LadaMidlet.currentChatUserName);
			}

		} else if (c == openCommand && getSelectedIndex() == forumTab + photoTabCount && forumCount > 0
				&& forumOpen == 1) {

			// Forum lines that contain '>' take the sender from between the first character and
			// the '>'. For example, "<ani>halo" gives "ani". A profile opens only for a name
			// without spaces.
			String cmd = ((AdapterTextItem) chatScreenList.itemAt(chatScreenList.getSelectedIndex())).getContent();

			if (cmd.indexOf(">") >= 0)
				cmd = cmd.substring(1, cmd.indexOf(">"));
			System.out.println("Itemnya " + cmd);
			int idx = cmd.indexOf(' ');
			System.out.println("idx " + idx);
			if (idx == -1)
				this.midlet.openProfile("m_chatForum", "Profil " + cmd, cmd);

		} else if (c == closePhotoCommand) {
			// The photo tab sits at forumTab. After it is deleted, later user tab indexes are
			// shifted down to match.
			if (photoTabCount == 1) {
				setActiveTab(forumTab - 1);
				deleteTab(forumTab);
				System.out.println("Remove Foto Tab");
				photoTabCount = 0;

				setActiveTab(forumTab - 1);
				setTabImage(forumTab - 1, LadaMidlet.getImage("tabonline"));

				shiftUserIndexes(forumTab + photoTabCount);
				this.midlet.friendFetcher.refresh();
			}

		} else if (c == nextPageCommand) {

			nextPage();

		} else if (c == prevPageCommand) {

			previousPage();

		} else if (c == leaveForumCommand) {

			leaveForum();

		} else if (c == forwardCommand) {

			moveForward();

		} else if (c == backwardCommand) {

			movePrevious();

		} else if (c == refreshCommand && getSelectedIndex() == diaryTab
				&& (diaryIndex == 1 || diaryIndex == 0)) {
			handleForumSelect();
		} else if (c == openCommand && getSelectedIndex() == diaryTab
				&& (diaryIndex == 1 || diaryIndex == 0)) {
			StatusNotifier.setActive(false);
			if (diaryIndex == 0) {

				joinSelectedForum();

			} else if (diaryIndex == 1 && chatText.length() > 0) {
				StatusNotifier.setActive(false);
				this.midlet.openProfile("m_chatTextList", "Profil " + chatText, chatText);
			}
		} else if (c == notifyCommand && getSelectedIndex() == notifyTab) {
			notifyUser();

		} else if (c == notifyCommand && getSelectedIndex() == diaryTab && diaryIndex == -1) {
			handleMenuAction();

		} else if (c == closeListCommand && getSelectedIndex() == diaryTab && diaryIndex >= 0) {
			showDiaryList();
		} else if (c == CHAT_COMMAND) {
			if (diaryIndex == 1) {
				if (chatText.length() > 0)
					openChat(chatText);
			} else if (diaryIndex == 0) {
				System.out.println("Item " + diaryList.getSelectedIndex() + " idx " + getFocusIndex());
				// The selected diary entry starts with a 7-character prefix. The user name is the
				// text after it, up to the first newline, trimmed. Entries of 7 characters or
				// fewer are ignored.
				String uidSelected = diaryList.getSelectedItem().getContent();
				if (uidSelected != null && uidSelected.length() > 7) {
					String user = uidSelected.substring(7);
					if (user.indexOf("\n") >= 0) {
						user = user.substring(0, user.indexOf("\n"));
					}
					user = user.trim();
					openChat(user);
				}
			}
		} else if (c == removeFriendCmd) {
			removeFriend(this.friendIndex);
			if (this.friendIndex == 0 && LadaMidlet.friendStore.getCount() <= 1)
				refreshFriendList();
		} else if (c == addUserCommand) {
			System.out.println("Masuk Add sini ");
			NameInputForm tn = new NameInputForm(this.midlet, this);
			tn.firstStep = false;
			tn.setup("Tambah", this);
			StatusNotifier.setActive(false);
			this.midlet.show(tn);

		} else if (c == addFriendCommand) {
			System.out.println("Masuk Add Friend sini ");
			if (getSelectedIndex() > fixedTabCount + photoTabCount + forumCount) {
				System.out.println("add Friends lho");
				String nick = titleItem.getText();

				this.midlet.addFriend(nick);
				this.midlet.showList("m_chatTextList");
				this.midlet.lastAction = "Add Friend";
				this.friendIndex = 0;
			}
		} else if (c == tabListCommand && getSelectedIndex() == forumTab) {
			openTabList();
		} else if (c == tabListCommand && getSelectedIndex() == diaryTab && diaryIndex == 2) {
			removeTab();
		} else if (c == cmdAdd) {
			// Opens the diary of the user in the current tab on the diary tab. chatText and
			// diaryIndex 1 are remembered so that Chat and Open can act on that user later.
			String strUserId = getTabName(getSelectedIndex());
			setActiveTab(diaryTab);
			this.midlet.openDiary(strUserId, 1);

			chatText = strUserId;
			diaryIndex = 1;
			this.midlet.showList("m_chatTextList");

			chatItems.removeAllElements();
		}

		// This check runs after the chain above, whatever branch matched. Select or OK on the
		// forum tab sends the forum message unless exitSelect is set.
		if (!exitSelect && getSelectedIndex() == forumTab + photoTabCount && forumCount > 0
				&& (c == MenuList.SELECT_COMMAND || c == okCommand)) {
			sendForumMessage();
		}
	}

	public String getTitle() {

		return getActiveTabTitle();
	}

	/**
	 * Commands change only when the active tab really belongs to this user, compared
	 * case-insensitively, and the controller has a profile for them.
	 */
	private void updateCommandsFor(String user) {
		ChatController tp = LadaMidlet.chats.getChat(user);
		if (tp != null && tp.getProfile() != null
				&& getActiveTabTitle().toLowerCase().equals(user.toLowerCase())) {
			ProfileData profile = tp.getProfile();

			if (profile.hasPhoto())
				addCommand(photoCommand);
			else
				removeCommand(photoCommand);

			if (profile.hasDiary()) {
				addCommand(cmdAdd);
			} else {
				removeCommand(cmdAdd);
			}

			addCommand(closeCommand);
		}
	}

	public void onIncomingMessage(String user, String msg, boolean incoming) {
		// The first character of msg is an emoticon code and is dropped here.
		String lastMessage = ": " + msg.substring(1);

		// Messages for a chat that is not on screen do not go into the list. They open a new tab,
		// or mark the existing tab with the message icon.
		if (!getActiveTabTitle().toLowerCase().equals(user.toLowerCase())
				&& !user.toLowerCase().equals(activeUserName)) {
			if (!hasTab(user)) {
				addChatWindow(user, false);
			} else {
				showTabMessage(findTabIndex(user));
			}
		} else {
			System.out.println("Mau tambah item con ");
			if (incoming) {
				if (!RichText.isRich(lastMessage)) {
					// Incoming lines are drawn in red and outgoing ones in blue.
					AdapterTextItem t = new AdapterTextItem(user, lastMessage, 0xFF0000, Strings.highlightText);

					appendMessage(chatScreenList, t);
				} else {
					AdapterTextItem t = new AdapterTextItem(user, lastMessage, 0xFF0000, Strings.highlightRich);

					appendMessage(chatScreenList, t);
				}
			} else {
				if (!RichText.isRich(lastMessage)) {
					AdapterTextItem t = new AdapterTextItem(user, lastMessage, 0x0000FF, Strings.normalText);

					appendMessage(chatScreenList, t);
				} else {
					AdapterTextItem t = new AdapterTextItem(user, lastMessage, 0x0000FF, Strings.normalRich);
					appendMessage(chatScreenList, t);
				}
			}
		}
	}

	/**
	 * Forum lines are appended only while the open forum tab is selected. Otherwise the line is
	 * not shown here.
	 */
	public void onChatItem(ChatMessage cterm) {
		// As with chat history, the first character is the emoticon code passed to createChatItem.
		String lastContent = cterm.getText();
		char emotIndex = lastContent.charAt(0);
		lastContent = lastContent.substring(1);

		cterm.getSender();
		boolean myMessage = false;
		if (cterm.getSender().equals(this.activeUserName))
			myMessage = true;

		AdapterTextItem t = createChatItem(cterm.getSender(), lastContent, emotIndex);

		System.out.println("Mau tambah forum chat item active tab " + getSelectedIndex());
		// forum chat
		if (getSelectedIndex() == forumTab + photoTabCount && forumOpen == 1 && forumCount > 0) {
			System.out.println("Mau tambah item con " + lastContent);
			LadaMidlet.firstVisibleTab = false;

			if (myMessage) {
				if (!RichText.isRich(lastContent)) {
					appendMessage(chatScreenList, t);
				} else {
					appendMessage(chatScreenList, t);
				}
			} else {
				if (!RichText.isRich(lastContent)) {
					appendMessage(chatScreenList, t);
				} else {
					appendMessage(chatScreenList, t);
				}
			}
		}
	}
}
