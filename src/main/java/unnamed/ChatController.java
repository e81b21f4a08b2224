package unnamed;

import app.LadaMidlet;

import java.util.Vector;

public class ChatController
{
	LadaMidlet midlet;
	private String nickname;
	private Vector messages;
	public boolean hasNewMessages;
	/** This is used to denote that this chat is a forum chat and
	 * not a chat room */
	private boolean forumMode;
	public boolean enabled;

	private String pendingText = "";
	private String draft;
	private ProfileData profile;
	public boolean profileLoaded = false;
	public int emotionState = 1;
	private boolean trimmed = false;
	private int scrollPosition = 0;
	private int unreadCount = 0;

	public ChatController(LadaMidlet midlet, boolean pForumMode)
	{
		// The private constructor runs first, so midlet is still null while it runs.
		this(pForumMode);
		this.midlet = midlet;
	}

	public int getUnreadCount()
	{
		return this.unreadCount;
	}

	/** Creates a new ChatController enabled for chatting */
	private ChatController(boolean pForumMode)
	{
		enabled = true;
		forumMode = pForumMode;
		messages = new Vector();
		if (forumMode)
		{
			pendingText = "";
			// Outside forum mode, draft stays null while pendingText is "".
			draft = "";
		}
		clearMessages();
	}

	/**
	 * Sets emotionState to 2, 4 or 3 for the first group that matches, tested in that order, and
	 * to 1 when none matches. A null text leaves the state unchanged.
	 */
	public void detectEmotion(String chat) {

	  if ( chat!=null ) {
		chat = chat.toUpperCase();

		// The test is > 0, so an emoticon at the very start of the text is not detected. The text
		// is uppercased first, so lowercase letters in an emoticon match too.
		if (chat.indexOf(":)")>0 || chat.indexOf(":-O")>0 || chat.indexOf( "O:-)")>0 ||
				chat.indexOf(":X")>0 || chat.indexOf(";)")>0 || chat.indexOf(":D")>0 ||
				chat.indexOf(  "D-)")>0 || chat.indexOf(":-H")>0 || chat.indexOf(":-P")>0 ||
				chat.indexOf( ";;)")>0 || chat.indexOf(":-*")>0 || chat.indexOf( "8-}")>0 ||
				chat.indexOf( "=D>")>0 || chat.indexOf( ">:D<")>0 || chat.indexOf( "=))")>0 ||
				chat.indexOf( "<:-P")>0 || chat.indexOf( ":))")>0) {
			//state emotion sedang gembira/senang

			this.emotionState = 2; 
	  	}else
	  	if (chat.indexOf( "=;")>0 || chat.indexOf( ":|")>0 || chat.indexOf( ":^O")>0 ||
	  			chat.indexOf( "~X(")>0 || chat.indexOf( "#-O")>0 || chat.indexOf( ">:P")>0 ||
	  			chat.indexOf( ">:)")>0 || chat.indexOf("X-(")>0 || chat.indexOf( ":-SS")>0 ||
	  			chat.indexOf( ":-(")>0) {
	  		//state emotion sedang serius

			this.emotionState = 4; 
	  	}else
	  	if (chat.indexOf( ":(")>0 || chat.indexOf("=((")>0 || chat.indexOf( ":-S")>0 ||
	  			chat.indexOf( "8-|")>0 || chat.indexOf(":-&")>0 || chat.indexOf( ":((")>0) {
	  		//state emotion sedang sedih

			this.emotionState = 3; 
	  	}else
	  	{
	  		//other
	  		
	  		this.emotionState = 1;
	  	}
	  	System.out.println("Change emotions to "+this.emotionState);
	
	  }
		
	  }
	

	public void clearMessages()
	{
		this.messages.removeAllElements();
		this.hasNewMessages = false;
	}

	/**
	 * Returns the chat partner's profile, or null until one has arrived.
	 */
	public ProfileData getView()
	{
		return this.profile;
	}

	/**
	 * Sets the chat partner's profile (ChatScreen.parseProfile).
	 *
	 * @param profile
	 *            The profile.
	 */
	public void setProfile(ProfileData profile)
	{
		this.profile = profile;
	}

	/** The same value as getView(). */
	public ProfileData getProfile()
	{
		return this.profile;
	}

	/**
	 * True once the profile has arrived: ChatScreen.parseProfile sets profileLoaded together with
	 * the profile.
	 */
	public boolean isLoaded()
	{
		return this.profileLoaded;
	}

	/**
	 * Forum lines carry a nick colour code as their first character and are drawn with it.
	 */
	public boolean hasIcons()
	{
		return this.forumMode;
	}

	/** The saved scroll position of the message list. Nothing sets it, so it stays 0. */
	public int getScrollPosition()
	{
		return this.scrollPosition;
	}

	/**
	 * Add a message to the list of messages in the chat room
	 */
	public void addMessageText(String nick, String msg)
	{
		addMessage(new ChatMessage(nick, msg));
	}

	public boolean isTrimmed()
	{
		return this.trimmed;
	}

	public void setTrimmed()
	{
		this.trimmed = true;
	}

	/**
	 * Drops the oldest messages beyond the 25 that addMessage keeps, and marks the history as
	 * trimmed so no profile header is put in front of it.
	 */
	public void trimMessages()
	{
		while (this.messages.size() > 25)
		{
			this.messages.removeElementAt(0);
		}
		setTrimmed();
	}

	/**
	 * Add a message to the list of messages in the chat room, keeping at most 25.
	 */
	public void addMessage(ChatMessage message)
	{
		// Only the user's own messages outside forum mode change emotionState. A null nickname
		// never matches.
		if (!isForumMode() && (message.getNick().equals(nickname)))
		{

			//	for detecting emotions
			this.detectEmotion(message.getText());

		}

		this.messages.addElement(message);
		// Keeps the 25 newest messages. Once set, trimmed is never cleared, not even by
		// clearMessages.
		if (this.messages.size() > 25)
		{
			this.messages.removeElementAt(0);
			setTrimmed();
		}
		this.hasNewMessages = true;
	}

	/**
	 * Returns the message index.
	 *
	 * @param index
	 *            the index.
	 * @return the message
	 */
	public ChatMessage getMessage(int index)
	{
		return (ChatMessage) this.messages.elementAt(index);
	}

	/**
	 * Returns the number of messages.
	 *
	 * @return the message count
	 */
	public int getMessageCount()
	{
		return this.messages.size();
	}

	/** Sets the nickname for the user in this chat */
	public void setNickname(String pNickname)
	{
		this.nickname = pNickname;
	}

	public String getNickname()
	{
		return this.nickname;
	}

	/** Sets the pending text */
	public void setPendingText(String pPendingText)
	{
		this.pendingText = pPendingText;
	}

	/** Gets the pending text */
	public String getPendingText()
	{
		return this.pendingText;
	}

	/** Gets the forum mode */
	public boolean isForumMode()
	{
		return this.forumMode;
	}

	public boolean isRecentMessage(String newRequest)
	{
		// The shared list's lock is held for the whole check.
		synchronized (LadaMidlet.recentMessages)
		{
			if (isForumMode())
			{
				System.out.println("msg forum "+newRequest);
				// In forum mode, a text ending in "datang" or "cabut" counts as recent only if it
				// equals the newest entry, and lastElement needs the list to be non-empty. indexOf
				// finds the first occurrence, so a text that holds the word twice, or is only the
				// word, falls through to contains().
				if (newRequest.indexOf("datang")>=1 &&
					newRequest.indexOf("datang")==newRequest.length()-"datang".length())
				{
					String last = (String)LadaMidlet.recentMessages.lastElement();
					if (last.equals(newRequest))
					{
						return true;
					}else
					{
						return false;
					}
				}
				else if (newRequest.indexOf("cabut")>=1 &&
						newRequest.indexOf("cabut")==newRequest.length()-"cabut".length())
				{
					String last = (String)LadaMidlet.recentMessages.lastElement();
					if (last.equals(newRequest))
					{
						return true;
					}else
					{
						return false;
					}
				}
			}
			return LadaMidlet.recentMessages.contains(newRequest);
		}
	}


}
