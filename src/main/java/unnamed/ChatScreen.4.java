package unnamed;

import app.LadaMidlet;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

public class ChatScreen extends TabbedForm implements ChatListener,ChatEvents,CommandListener, Lifecycle {

    private ClippedList activeTab2;
    private ClippedList menuList;
    private BaseList canvas;	
    private ImageTextItem chatWindow =
            new ImageTextItem("", null, 0, "");
    /**
     * Every fixed tab index derives from baseIndex 5: diaryTabIndex 1, chatMode 2, friendsTab 3,
     * chatScreenId 4, contentIndex 5, and tab 0 is the menu. Changing baseIndex shifts all of them
     * together.
     */
    private int baseIndex  = 5;  
    public int friendsTab   = baseIndex  - 2;
    public int diaryTabIndex = baseIndex  - 4;
    public int chatScreenId = baseIndex  - 1;
    public int contentIndex = baseIndex  ;
       
    private int chatMode    = baseIndex  - 3;   
    private int pendingAction   = -1;
    
    public int itemCount2 = 0;  
    
    public static int maxTabs = 6;
    public static int chatCount = 0;
    public static int activeTab3 = 0;
    public static int cursorPos = 0;    
    
    private Command backCommand3;
    private Command deleteCommand;
    private Command addFriendCommand;
    private Command closeCommand;
    private Command notifyCommand;
    private Command refreshCommand3;
    private Command cmdBack;
    private Command backCommand4;
    private Command openCommand;
    private boolean busy;
    public int forumOpen;
    private Command addFriendCmd;
    private Command backCommand5;
    private Command composeCommand;
    private Command backCommand6;
    private EmoticonPicker picker;
    private int pageSize;
    private LadaMidlet midlet;
    private String activeUserName;
    private TickerItem formPanel;
    private long lastAdTime;
    private int diaryAdIndex;
    private int chatAdIndex;
    private Emoticon chatHistory;
    private FilterField inputField2;
    public static boolean adMode = false;
    private int pendingCount;
    private static Vector chatSessions = new Vector();
    private static int tabCounter = 0;
    private String hintText;
    private String statusText2;
    private String lastRequest;
    private String lastForum;
    private int chatTopIndex;
    private int fbPageStart;
    private int blockedCount;
    private Command cancelCommand2;
    private Command refreshCommand;
    public static int fbMode = -1;
    public static int loginStep = 1;
    public static int diaryIndex = -1;
    public TextBoxItem inputField;        
    public static String chatText = "";
    private Command addCommand;
    private Command removeFriendCmd;
    private static final Command chatCommand2 = new Command("Chat", 1, 4);
    private Command helpCommand2;
    private Command prevCommand2;
    private int anchorX;
    private int diaryPage;
    Vector pathItems;
    Vector pathLevels;
    private Vector chatItems;
    private boolean endOfList;
    private Command lastPageCommand;
    private Command nextCommand2;   
    private Command closeTabCommand;
    private Command cmdSearch;
    
    
    /**
     * Parses an '&'-separated profile by field position. 0 is the name, 1 the status, 2 the age, 3
     * the location, 4 and 5 flags, 7 GPRS, 8 the signature and 9 premium. Field 6 and any past 9
     * are ignored. Field 0 must name an existing chat controller or the whole profile is dropped.
     */
    public void parseProfile(String text) {
        try {
            int index = 0;
            ProfileData profileData = new ProfileData();
            ChatController userTab = null; 

            System.out.println("Profile Lengkap : "+text);
            
            // Profile fields are '&'-separated and identified by their position
            Tokenizer tokenizer = new Tokenizer(text, "&");
            if (tokenizer != null) {
                while (tokenizer.hasMoreTokens()) {
                    String token = tokenizer.nextToken();

                    if(index == 0){
                    String user = token;
                    user = user.trim();
                    
                    userTab = LadaMidlet.userChats.findUser(user.toLowerCase());
                    if (userTab == null) { 
                      System.out.println("Message Group for "+user+" is not created yet");
                      // This is thrown out of the method through the catch below. loadingProfile
                      // is then left unchanged, because it is only cleared on success.
                      throw new Exception("User not found in message group list, ignored");		
                     }                   

                      profileData.setName(user.toLowerCase());
                   }
                   if(index == 1){
                    // The status is 1 only for "w", case-insensitive; anything else gives 0.
                    if("w".compareTo(token.toLowerCase())==0){
                    profileData.setStatus((byte) 1);
                   	}
                   	else {
                    profileData.setStatus((byte) 0);
                   	}
                   }
                   if(index == 2){
                   	try{
                   	// A non-numeric age is stored as 0.
                   	int age = Integer.parseInt(token);
                    profileData.setAge(age);
                   	}
                   	catch(Exception e){
                    profileData.setAge(0);
                   	}
                   }
                   if(index == 3){
                    profileData.setLocation(token);
                   }
                   // Fields 4 and 5 are only ever set to true, and only by "1". Any other value
                   // leaves the profile's existing value.
                   if(index >= 4 && index <= 5){
                    if("1".compareTo(token.toLowerCase())==0){
                    	    if(index == 4){
                                profileData.setPhotoPublic(true);
                    	   }		        	
                    	    if(index == 5){
                                profileData.setFriendsVisible(true);
                    	   }
                   	}       
                   }
                   // Field 7 sets both the profile's GPRS flag and the controller's enabled flag.
                   // handleFirePress refuses to send to a chat whose controller is not enabled.
                   if(index == 7){
                   	 String publicPhotoOrFriend = "";
                    if("1".compareTo(token.toLowerCase())==0){
                        profileData.setGprs(true);
                        userTab.enabled = true;
                         publicPhotoOrFriend = "GPRS";
                   	}
                   	else{
                     profileData.setGprs(false);
                     userTab.enabled = false;
                     publicPhotoOrFriend = "SMS";
                   	}
                   }
                   if(index == 8){
                   	if(token != null){
                      profileData.setSignature(token);
                      userTab.setPendingText(token);
                    }
                      else{
                        userTab.setPendingText("");
                      }
                   }
                   if(index == 9){
                      // Case-sensitive exact match on this literal.
                      if(token.equals("cnd8002")){
                      profileData.setPremium(true);
                    }
                      else{
                      profileData.setPremium(false);
                     }
                   }  
                  index++;
                }
            }

            // If text has no tokens, userTab is still null here and the dereference throws. That
            // error is rethrown through sneakyThrow like any other.
            userTab.scrolling = true;
            userTab.setView(profileData);
            // The signature is read back from the controller's pending text. A profile without
            // field 8 therefore keeps whatever pending text the controller already held.
            profileData.setSignature(userTab.getPendingText());  
            
            System.out.println("parse profile ");
            
            // The form is only redrawn when the active tab belongs to this profile; the names are
            // compared case-insensitively.
            if (this.getActiveTabTitle().toLowerCase().equals(profileData.getName().toLowerCase())) {
              if(!userTab.isTrimmed()){

                System.out.println("con size item label draw profile "+activeTab2.size());
                // Two or more items means the profile header and spacer already exist, so only
                // item 0 is replaced. Otherwise the header, a spacer and the first stored message
                // are built.
                if(activeTab2.size() >= 2){
                    System.out.println("change item label draw profile 0");
                activeTab2.setItem(0, createProfileWindow(profileData));
                }
                else{
                 System.out.println("change item label draw profile ksong");
                 activeTab2.add(createProfileWindow(profileData));
                 AdapterTextItem emptyItem;
                 emptyItem = new AdapterTextItem("", "", Theme.colorNormal);	
                 activeTab2.add(emptyItem);

                   if (userTab.getMessageCount() > 0) {
                    ChatMessage msg = userTab.getMessage(0);
                    AdapterTextItem styled;  
            
                    // The sender is lowercased before the comparison, so activeUserName only
                    // matches when it is itself lowercase.
                    if(msg.getSender().toLowerCase().equals(activeUserName)){
                    	// substring(1) drops the body's first character before display and smile
                    	// detection. Own messages use normal or highlight colours, others use
                    	// other or mention colours, and the second of each pair is chosen when the
                    	// text holds a smile.
                    	if(!SmileText.containsSmile(msg.getBody().substring(1))){
                         styled = new  AdapterTextItem(msg.getSender(),  ": "+ msg.getBody().substring(1), Theme.colorNormal);
                         appendMessage(activeTab2, styled);
                    	}else{
                        styled = new  AdapterTextItem(msg.getSender(),  ": "+ msg.getBody().substring(1), Theme.colorHighlight);
                        appendMessage(activeTab2, styled);
                      }

                    }else {

                     if(!SmileText.containsSmile(msg.getBody().substring(1))){
                     styled = new  AdapterTextItem(msg.getSender(),  ": "+ msg.getBody().substring(1), Theme.colorOther);
                     appendMessage(activeTab2, styled);
                     }else{
                     styled = new  AdapterTextItem(msg.getSender(),  ": "+ msg.getBody().substring(1), Theme.colorMention);
                     appendMessage(activeTab2, styled);
                     }
                    }

                    }  
                 }                 
                }              
                this.updateCommandsFor(userTab.getNickname());
              }    
                // Reached only when parsing and the redraw finished without throwing.
                LadaMidlet.loadingProfile = false;                
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }        
    }
    
    /**
     * Picks one of eight icons by online state, then GPRS, then photo.
     */
    private Image pickProfileIcon(ProfileData pi) {
        if (pi.isOnline()) {
            if (pi.isGprs()) {
                if (pi.hasPhoto())
                    return LadaMidlet.iconOnlineGprsPhoto;
                return LadaMidlet.iconOnlineGprs;
            } else {
                if (pi.hasPhoto())
                    return LadaMidlet.iconOnlinePhoto;
                return LadaMidlet.iconOnline;
            }
        } else {
            if (pi.isGprs()) {
                if (pi.hasPhoto())
                    return LadaMidlet.iconOfflineGprsPhoto;
                return LadaMidlet.iconOfflineGprs;
            } else {
                if (pi.hasPhoto())
                    return LadaMidlet.iconOfflinePhoto;
                return LadaMidlet.iconOffline;
            }
        }
    }       
    
    /**
     * Sleeps 200 ms on the calling thread and then only logs the active tab and status.
     */
    public void updateItemLabel(ProfileData pi) {
        try {        	        	
        	Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String nameTab= this.getActiveTabTitle();        
        System.out.println("Change Item Label nameTab "+ nameTab + ",status :"+pi.getStatus());          
    }
    
    /**
     * An existing tab is reselected and its change handlers run. The midlet is notified whether or
     * not the tab is new.
     */
    public void addUser(String user) {
        if (!this.hasTab(user))
            this.addChatWindow(user, true);
        else {
            this.showTabMessage(this.findTabIndex(user));
            this.selectTab(this.findTabIndex(user));
            this.onTabChanged();
            this.onChange((ScreenView)this);
        }
        midlet.onUserAdded(user);
    }	
    
    /**
     * Unlike addUser, the midlet is notified only for new tabs, and no change handlers run for
     * reselected ones.
     */
    public void addUsers(Vector users) {
        Enumeration list = users.elements();
        String nameTab="";                
        while (list.hasMoreElements()) {                	        	        	
        	String user = (String)list.nextElement();
            if (!this.hasTab(user)){
                this.addChatWindow(user, true);
                System.out.println("nambah new user: "+user);
                midlet.onUserAdded(user);
                }	
            else {
                this.showTabMessage(this.findTabIndex(user));
                System.out.println("set active old user: "+user);
               this.selectTab(this.findTabIndex(user));
           }
        }        
    }
    
    public void openUserChat(String user, ChatController chat) { 
        if (!this.hasTab(user))
            this.addChatWindow(user, true);
        else {
                // Selects only when the tab is not already selected, so no redundant switch
                // happens.
                if(this.findTabIndex(user)!=this.getSelectedIndex()){
                   this.selectTab(this.findTabIndex(user)); 
                  }               
            this.onChange((ScreenView)this);
        }                
    }
    
    public void openUserForumChat(String user, ChatController chat) {  
    	    // Set before the tab exists. handleFirePress and refreshCommands read it to treat tab
    	    // maxTabs + activeTab3 as a forum.
    	    forumOpen = 1;         
        if (!this.hasTab(user))
            this.addChatTab(user, true, true);
        else {
        	    if(this.findTabIndex(user)!=this.getSelectedIndex()){
                   this.selectTab(this.findTabIndex(user));
                  }               
        	this.onChange((ScreenView)this);	
        }
    }        
    
    public void rotateAds() {
        // Advances at most once per 20000 ms. The index wraps to 0 past the last ad. With an empty
        // list, size()-1 is -1, so the index goes 0 to 1 and back to 0.
        if (System.currentTimeMillis() - lastAdTime > 20000) {

            if (!adMode) {
                lastAdTime = System.currentTimeMillis();
                chatAdIndex++;
                if (chatAdIndex > midlet.adList.size()-1)
                    chatAdIndex = 0;
            } else {
                lastAdTime = System.currentTimeMillis();
                diaryAdIndex++;
                if (diaryAdIndex > midlet.diaryAds.size()-1)
                    diaryAdIndex = 0;
            }

            System.out.println("random iklan "+chatAdIndex);

            // On a chat tab (index maxTabs or above) that is showing an ad, the redraw also resets
            // the list scroll to the top. Either way, nothing is drawn while the canvas is empty.
            if(((ClippedList)activeTab2).showingAd && (getSelectedIndex()>=maxTabs)){              
                if (canvas.size() > 0) {
                    System.out.println("sebelum draw ads");
                     this.drawAds(true);
                    System.out.println("setelah draw ads");
                    ((BaseList)canvas).showingAd = true;
                    canvas.scrollOffset = 0;
                    canvas.scrollTo(0);
                }
            }else{
                System.out.println("sebelum draw ads 2");
                 if (canvas.size() > 0) {
                  this.drawAds(true);
                }
                System.out.println("setelah draw ads");
            }
        }
    }

    public void onEvent(LayoutInfo event) {
        activeTab2.setLayout(event);
    }

    /**
     * Dispatches the fire key by selected tab and mode. It always returns false.
     */
    public boolean handleFirePress() {
        System.out.println("FIRE Press "+chatCount);              
        StatusNotifier.setActive(false);
        int tabIndex = this.getSelectedIndex();
        
        // Tabs past baseIndex + activeTab3 + chatCount are per-user chat tabs. With activeTab3 1
        // and chatCount 1, that means index 8 and above. This test runs first, so the forum and
        // close-tab branches below only see lower indices.
        if (tabIndex > baseIndex + activeTab3 + chatCount){
            int aForumHeaderSisip = 0;
            if ((tabIndex == maxTabs + activeTab3) && (chatCount>0) && (forumOpen==1)) {
            	aForumHeaderSisip =1;
            }                        
            System.out.println("aForumHeaderSisip "+aForumHeaderSisip+","+forumOpen+","+chatCount+","+canvas.size());
            // The chat input is read from form item 4, or item 5 when a forum header item is
            // counted.
            inputField2 = (FilterField)this.getItem(4 + aForumHeaderSisip);
            System.out.println("TEXT FIELD "+inputField2.getText());
            if(canvas != null && ((BaseList)canvas).showingAd) {
                System.out.println("c");
                if (chatHistory != null) {
                    midlet.showForm("m_chatTextList");
                    midlet.openChat(chatHistory, this);
                }
            }else if (inputField2 != null && inputField2.getText().length() > 0) {
                  System.out.println("d");
                  ChatController tab = LadaMidlet.userChats.findUser(this.getActiveTabTitle());
                   // An offline friend gets an alert instead of a send. The input is cleared in
                   // both cases.
                   if(tab.enabled == true)
                   {
                    openTab(inputField2.getText(), tab.enabled);
                   }
                   else
                   {
                    midlet.showAlert("Temanmu Offline", AlertType.WARNING, "Teman Lada mu offline");
                   }
                    inputField2.setText("");
                    System.out.println("send message looh");
            } 
        }
        else if(tabIndex == contentIndex && LadaMidlet.twEnabled){
                 // At login step 4 the fire key leaves the tab state untouched.
                 if(loginStep != 4){
                     this.clearTabState();
                 }
        }else if(tabIndex == chatScreenId && fbMode == 1 && LadaMidlet.fbEnabled){
            System.out.println("notify Fb via fire ");
             this.submitFacebookIndex();
        }else if(tabIndex == chatScreenId && LadaMidlet.fbEnabled && (fbMode == 3 || fbMode == 5 || fbMode == 2 || fbMode == 4 || fbMode == 7 || fbMode == 17)){
            System.out.println("notify Fb User via fire ");
            // In mode 5 the fire key does nothing on this tab.
            if(fbMode != 5){
            this.selectListItem();
           }
        }else if(tabIndex == diaryTabIndex  && diaryIndex == -1){
             System.out.println("notify diary via fire ");    
             handleMenuAction();
         }else if(tabIndex == diaryTabIndex  && diaryIndex == 0){
          if(canvas != null && ((BaseList)canvas).showingAd) {
            System.out.println("c iklan");
            if (chatHistory != null) {
                midlet.showForm("m_chatTextList");
                midlet.openChat(chatHistory, this);
            }
        }else{
            StatusNotifier.setActive(false);
            System.out.println("DIARY MODE "+diaryIndex);
             joinSelectedForum();
         }
         }else if(tabIndex == diaryTabIndex && diaryIndex == 1){
           if(canvas != null && ((BaseList)canvas).showingAd) {
            System.out.println("c iklan");
            if (chatHistory != null) {
                midlet.showForm("m_chatTextList");
                midlet.openChat(chatHistory, this);
            }
            }else
             if(chatText.length() > 0){
              StatusNotifier.setActive(false);    
             midlet.showFormWithTitle("m_chatTextList", "Profil "+chatText, chatText);                              
            }
        }
        else if(tabIndex == diaryTabIndex && diaryIndex == 2) {
            openTabList();
        }
        else if(tabIndex == friendsTab){
             System.out.println("notify user via fire ");
            this.notifyUser();
         }else if(tabIndex == 0){
             System.out.println("notify menu ");  
            this.handleMenuSelection();
         } else if (tabIndex == (maxTabs  + activeTab3) && chatCount > 0 && forumOpen == 0) {
             System.out.println("notify menu form ");  
             closeActiveTab();
       } else if (tabIndex == (maxTabs  + activeTab3) && chatCount > 0 && forumOpen == 1) {
            
              System.out.println("Send For Forum "); 
             // Forum text is sent only when the field's showingAd flag is set and the text is
             // non-empty. The field is cleared after sending.
             if(inputField2 != null && ((FilterField)inputField2).showingAd){
                 if(inputField2.getText().length() > 0){
                    System.out.println("Send For Forum "); 
                    sendRaw(inputField2.getText());
                    inputField2.setText("");
                }   
            }            
        }else if(tabIndex == maxTabs  && activeTab3 == 1){
         closeFriendTab();
        }
        else if(tabIndex == chatMode && pendingAction == 0){
          this.notifyUser();
        }
        
        return false;
    } 
    
    /**
     * Commands are rebuilt from scratch for the selected tab. resetCommands runs first so
     * switching tabs does not pile up earlier commands, and the listener is set again at the end.
     */
    public void refreshCommands() {
        int tabIndex = this.getSelectedIndex();
        System.out.println("TAB IDX "+tabIndex);
        resetCommands();
                
        if(tabIndex == 0){
           this.addCommand(addFriendCmd);
        }

        else if(tabIndex == chatMode){
                this.addCommand(addFriendCmd);
                this.addCommand(addCommand);
                this.addCommand(removeFriendCmd);
        }else if(tabIndex == chatScreenId && LadaMidlet.fbEnabled){
           this.buildFbCommands();
        }else if(tabIndex == contentIndex && LadaMidlet.twEnabled){
          this.buildTwCommands();
        }else if(tabIndex == diaryTabIndex){
          if(diaryIndex != -1)
          {
              this.addCommand(backCommand4);
          }
          else
          {
           this.addCommand(composeCommand);
          }

          if( diaryIndex == 2){
           FilterField inputField2 = (FilterField)inputField.getCurrentItem();
           this.addCommand(FilterField.sendCommand);
           this.addCommand(backCommand6);
          }

          if(diaryIndex == 0 || diaryIndex == 1){
           this.addCommand(refreshCommand3);
           if (chatItems.size() > 0) {  
                  if(!((BaseList)canvas).showingAd || (canvas.size() == 0)){                
                     this.addCommand(openCommand);
                     this.addCommand(chatCommand2);
                  }

                  if (diaryPage > 0) {
                      this.addCommand(prevCommand2);
                  }                  
                  this.addCommand(helpCommand2);
              }    

              if (diaryPage > 0) {
                      this.addCommand(prevCommand2);
                      this.addCommand(helpCommand2);
              }
         }
        }else if(tabIndex == friendsTab){
          this.addCommand(backCommand5);
          this.addCommand(composeCommand);
          this.addCommand(refreshCommand3);
        } else if (tabIndex > baseIndex+chatCount+activeTab3) {
           // Blocks the calling thread for 100 ms before the commands are changed.
           try {
         	    Thread.sleep(100);
              } catch (InterruptedException e) {
              e.printStackTrace();
              }
         	   
            this.removeCommand(composeCommand);
            this.removeCommand(backCommand5);
            this.removeCommand(addFriendCmd);	                    
            this.addCommand(backCommand3);
            this.addCommand(deleteCommand);
            this.addCommand(closeCommand);
            System.out.println("USER "+this.getTabName(tabIndex));
            String user = this.getTabName(tabIndex);
            // Add-friend is offered only for users in neither the block list nor the friend list.
            if((LadaMidlet.blockAndFriendList.contains(user))){
             System.out.println("USER EXIST IN BL OR FL");
            }else{
            this.addCommand(addFriendCommand);
            }
            this.updateCommandsFor(this.getTabName(tabIndex));
          
            if(((FilterField)inputField2).showingAd){
            this.addCommand(backCommand6);
            this.addCommand(FilterField.sendCommand);
            }           

    }else if (tabIndex == (maxTabs  + activeTab3) && chatCount > 0 && forumOpen == 0) {
           this.addCommand(notifyCommand);
           this.addCommand(refreshCommand3);
 	   this.addCommand(cmdBack);
	   this.addCommand(backCommand4);      
    }
    else if (tabIndex == (maxTabs  + activeTab3) && chatCount > 0 && forumOpen == 1) {
           this.addCommand(backCommand3);
           this.addCommand(openCommand);
 	   this.addCommand(closeCommand);
           if(((FilterField)inputField2).showingAd){
            this.addCommand(backCommand6);
            this.addCommand(FilterField.sendCommand);
            }           
      }
        else if (tabIndex ==  maxTabs && activeTab3 > 0) {
            this.addCommand(cmdSearch);
             this.addCommand(closeTabCommand);
             // Next is offered only at the deepest loaded level when anchorX is positive.
             // Last-page is offered only at level count 4 while endOfList is false.
             int currentLevelIndex = pathItems.size() - 1;
             int levelCount = pathLevels.size();
             if (currentLevelIndex == levelCount - 1) {
                 if (anchorX > 0)
                     this.addCommand(nextCommand2); 
                 if (!endOfList && levelCount == 4)
                     this.addCommand(lastPageCommand); 
             }
       } 
        
        try {
        	Thread.sleep(100);
        } catch (InterruptedException e) {
             e.printStackTrace();
        }      
         
       this.setCommandListener(this);
       
    }

    /**
     * Linear scan with an exact, case-sensitive name match. Null entries are skipped, and it
     * returns null when nothing matches.
     */
    public Emoticon findChatSession(String key) {
        for (int i=0;i<chatSessions.size();i++) {
            Emoticon session = (Emoticon)chatSessions.elementAt(i);
            if (session != null)
                if (session.getName().equals(key))
                    return session;
        }

        return null;
    }

    /**
     * Creates and registers a controller when the friend has none. The new-message flag is cleared
     * before the chat is routed.
     */
    public void openChatWith(String friend) {
        // Find existing message group
        ChatController chat = LadaMidlet.userChats.findUser(friend);

        // Found existing message group
        if (chat != null) {
            if (chat.getMessageCount() == 0)
                System.out.println("Message Group size == 0: "+friend);
        } else {
            // Create new message group
            chat = new ChatController(midlet, false);
            chat.setNickname(friend);
            LadaMidlet.userChats.add(chat);
        }

        chat.hasNewMessages = false;

        midlet.showScreen("m_onlineUserList");
        midlet.chatRouter.route(friend, chat);
    }

    public void notifyUser(){
        int idx = getFocusedIndex();
        System.out.println("IDX USER NO "+idx+","+this.getCount());
        if (idx >= 0) {
            String list = ((ChoiceItem)(this.getItem(idx))).getText();
            // The placeholder row is not a user, so selecting it does nothing.
            if(list.equals("Belum Ada Teman")) return;
            System.out.println("USER SELECT "+list);
            Emoticon session = findChatSession(list);

                if (session == null) {
                    // Cleanup alias
                    int degir = list.length();
                    // The " (via sms)" suffix, 10 characters, is stripped only when no session
                    // matches the full text. For example, "abc (via sms)" becomes "abc".
                    int radgr = " (via sms)".length();
                    if (list.endsWith(" (via sms)"))
                        list = list.substring(0, (degir-radgr));

                    this.openChatWith(list);
                }else {
                   midlet.showForm("m_onlineUserList");
                   midlet.openChat(session, this);
                }
           }
    } 
    
    /**
     * Maps the focused menu row 0 to 6 to an action.
     */
    void handleMenuSelection() {
        int x      = this.getFocusedIndex();
        if (x == 1) {
                this.selectTab(friendsTab);
        } else if (x == 3) {
             midlet.navigateTo("m_chatTextList");
        } else if (x == 2) {
          // A forum tab is created only when none exists; otherwise the existing one at maxTabs +
          // activeTab3 is selected.
          if(chatCount == 0){
            this.addForumTab();
            LadaMidlet.loadingProfile = true;
            midlet.openForm("m_chatTextList");
            midlet.refresh();
          }else{
            this.selectTab((maxTabs  + activeTab3));
          }
        } else if (x == 0) {
            if(activeTab3 == 0){
             midlet.openForm("m_chatTextList");
             this.showChatView("Foto - Foto",0,3);
            }else{
              this.selectTab((maxTabs));
            }
            midlet.setMode(0);  
        } else if (x == 4){
            midlet.showFormWithTitle("m_chatTextList", "Profilku", midlet.profileData.name);
        } else if (x == 5){
            if (x == 5 && midlet.screenType != midlet.screenHome){
                midlet.needsRefresh = true;
                midlet.saveState();
                midlet.loadState();
                midlet.showHome();
            } else {
                midlet.needsRefresh = true;
                midlet.saveState();
                midlet.loadState();
                midlet.showHome();
            }
        } else if (x == 6){
            midlet.needsRefresh = true;
                midlet.saveState();
                midlet.loadState();
                midlet.showHome();

        }
    }

    /**
     * Inserts the chosen emoticon's code, entry[1], into whichever input belongs to the selected
     * tab. pageSize records the insertion point. Nothing happens when no entry is selected.
     */
    public void onSelect(Event e) {
        System.out.println("Dipilih "+picker.getPage()+" "+picker.getIndex());

        if (picker.getIndex() >= 0) {
            Object[] entry = (Object[])SmileText.entryRows.elementAt(picker.getIndex());
            String index = (String)entry[1];
            String desc = (String)entry[2];

            if (this.getSelectedIndex() > baseIndex) {
                String str= inputField2.getValue();
                if (str != null){
                    // On chat tabs the code goes in at the caret. For example, caret 2 in "hey"
                    // gives "he" + code + "y".
                    String newValue = str.substring(0, inputField2.getCaretPos()) + index+str.substring(inputField2.getCaretPos());
                    pageSize = inputField2.getCaretPos();
                    inputField2.setValue(newValue);
                }else{
                    inputField2.setValue(index);
                }
            } else  if (this.getSelectedIndex() == 1 && diaryIndex==2) {
                String str = inputField.getText();
                if (str != null){
                    String newValue = str.substring(0, inputField.getMaxLength()) + index+str.substring(inputField.getMaxLength());
                    pageSize = inputField.getMaxLength();
                    inputField.setText(newValue);
                }else{
                    inputField.setText(index);
                }
            }  else if (this.getSelectedIndex() == contentIndex && LadaMidlet.twEnabled){
                String str = inputField.getText();
                if (str != null){
                    String newValue = str.substring(0, inputField.getMaxLength()) + index+str.substring(inputField.getMaxLength());
                    pageSize = inputField.getMaxLength();
                    inputField.setText(newValue);
                }else{
                    inputField.setText(index);
                }
            } else if (this.getSelectedIndex() == chatScreenId && (fbMode == 2 || fbMode == 7 || fbMode == 17) && LadaMidlet.fbEnabled) {
                String str = inputField.getText();
                if (str != null){
                    String newValue = str.substring(0, inputField.getMaxLength()) + index+str.substring(inputField.getMaxLength());
                    pageSize = inputField.getMaxLength();
                    inputField.setText(newValue);
                }else{
                    inputField.setText(index);
                }
            }

            // The picker is closed and this screen shown again only after the insertion.
            picker.dismiss();
            DisplayUtil.show(Display.getDisplay(midlet), this);
        }
    }
    }
