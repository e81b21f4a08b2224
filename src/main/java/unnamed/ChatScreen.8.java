package unnamed;

import app.LadaMidlet;
import java.util.Hashtable;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ChatScreen extends TabbedForm implements ChatCallback, SelectListener, CommandListener, ScreenListener {

    private ClippedList activeTab2;
    private ClippedList secondaryList;
    private BaseList menuList;
    private int baseY = 0;                 // Base Y position for scroll bar thumb
    private int lastItemIndex = 0;
    private int baseIndex = 5;

    // Fixed tab indices
    public int friendsTab = 3;
    public int diaryTabIndex = 1;
    public int chatScreenId = 4;
    public int contentIndex = 5;

    private int chatMode = 2;
    private int pendingAction = -1;

    private static FilterField emailField;
    private static FilterField passwordField;
    private static FilterField emailInput;
    private static FilterField passwordInput;

    public static int maxTabs = 6;
    public static int chatCount = 0;
    public static int initialCount = 0;
    public static int forumCount = 0;

    private Command closeCommand;
    private Command openCommand;

    private int itemCount;                 // Item count for scroll offset

    public static int clipYMax = 173;
    public static int chatClipBase = 173;
    public static int defaultScroll = 150;
    public static int clipYOffset = 0;

    public int selectedRow;
    public int forumOpen;
    private int pendingCount;

    private LadaMidlet midlet;

    public static boolean adMode = false;

    private int selectedContact;

    private String fbStatusText;
    private String hintText;
    private String chatUserId;
    private String lastMessage;

    public Hashtable statusCache;

    private String lastRequest;

    private Command okCommand;

    //FACEBOOK
    public static int fbMode = -1;
    public static int loginStep = 1;
    public static int feedMode = 1;
    public static int friendsTop = 0;
    public static int feedCount = 0;

    private static String lastSelectedUser = "";

    public static int diaryIndex = -1;

    public TextBoxItem inputField;

    public static String chatText = "";

    private String currentTitle;
    private String accountKey;

    /**
     * Paints the title bar for the selected tab, the underlying TabbedForm,
     * the bottom bar and the list scroll bar.
     */
    protected void paintScreen(Graphics canvas){

        if(this.getSelectedIndex() == friendsTab && midlet.getState() == midlet.homeState) {
          StatusNotifier.setVisible(true);                                 //show title
          StatusNotifier.setText("Online", Theme.defaultStyle);
          StatusNotifier.setIcon((Image)null);
          
          if(LadaMidlet.facebookEnabled)
            showChatView(chatScreenId, LadaMidlet.getKeyValue("fb16"));
          
          if(LadaMidlet.twitterEnabled)
            showChatView(contentIndex, LadaMidlet.getKeyValue("tw16"));
          
        } else if(this.getSelectedIndex() == contentIndex && LadaMidlet.twitterEnabled && midlet.getState() == midlet.homeState) {
          showChatView(contentIndex, LadaMidlet.getKeyValue("twtxt"));
          
          if(LadaMidlet.facebookEnabled)
            showChatView(chatScreenId, LadaMidlet.getKeyValue("fb16"));
          
          StatusNotifier.setVisible(false);
          
          //TWITTER
          if(loginStep == 1) {
            if(passwordField.enabled){
              passwordField.setCommand(FilterField.actionCommand);
              this.addCommand(FilterField.actionCommand);
            }

            if(emailField.enabled){
              emailField.setCommand(FilterField.actionCommand);
              this.addCommand(FilterField.actionCommand);
            }
          }else if(loginStep >= 2 && loginStep <= 6) {
            if(loginStep == 2) {

              if(feedMode == 4) {
                StatusNotifier.setVisible(true); //show title
                StatusNotifier.setText("Trends", Theme.titleStyle);           //set title

                canvas.setColor(0x454545);
                canvas.fillRect(0, 25, getWidth(), ScreenInfo.screenHeight);

                canvas.setColor(0xffffff);
                if(ScreenInfo.screenHeight >= 320)
                  canvas.fillRoundRect(4, 44, getWidth() - 8, ScreenInfo.screenHeight - 95, 4, 4);
                else if(ScreenInfo.screenHeight >= 220)
                  canvas.fillRoundRect(4, 44, getWidth() - 8, ScreenInfo.screenHeight - 45, 4, 4);
                else if(ScreenInfo.screenHeight >= 160)
                  canvas.fillRoundRect(4, 44, getWidth() - 8, ScreenInfo.screenHeight - 35, 4, 4);
                else
                  canvas.fillRoundRect(4, 44, getWidth() - 8, ScreenInfo.screenHeight - 28, 4, 4);

              }else if(feedMode == 3) {
                StatusNotifier.setVisible(true); //show title
                StatusNotifier.setText("Mentions", Theme.titleStyle);           //set title
                
              }else if(feedMode == 2) {
                StatusNotifier.setVisible(true); //show title
                StatusNotifier.setText("Favorite", Theme.titleStyle);           //set title
                
              }else if(feedMode == 5) {
                StatusNotifier.setVisible(true); //show title
                StatusNotifier.setText("Trend " + lastRequest, Theme.titleStyle);           //set title
                
              }else if(feedMode == 7) {
                StatusNotifier.setVisible(true); //show title
                StatusNotifier.setText("Direct Message", Theme.titleStyle);           //set title
                
              } else {
                StatusNotifier.setVisible(false);
              }

            } else if(loginStep == 3 || loginStep == 4 || loginStep == 5 || loginStep == 6) {
              StatusNotifier.setVisible(false);
              canvas.setColor(0x454545);
              canvas.fillRect(0, 25, getWidth(), getHeight());

              if(loginStep == 3) {
              }

              if(loginStep == 4) {
              }

              if(((FormItem)inputField.getActiveItem()).enabled) {
                FilterField activeField = (FilterField)inputField.getActiveItem();
                this.addCommand(FilterField.actionCommand);
              }

            } else {
              StatusNotifier.setVisible(false);
              canvas.setColor(0x454545);
              canvas.fillRect(0, 25, getWidth(), getHeight());

            }

          }

        } else if(this.getSelectedIndex() == chatScreenId && LadaMidlet.facebookEnabled && midlet.getState() == midlet.homeState) {
          showChatView(chatScreenId, LadaMidlet.getKeyValue("fbtxt"));

          if(LadaMidlet.twitterEnabled)
            showChatView(contentIndex, LadaMidlet.getKeyValue("tw16"));
          
          StatusNotifier.setVisible(false);
          if(fbMode == 2) {
            StatusNotifier.setText("  My Profile", Theme.titleStyle);           //set title
            lastSelectedUser = "";
          } else if(fbMode == 3) {
            StatusNotifier.setText(" Friends", Theme.titleStyle);           //set title
            lastSelectedUser = "";
            StatusNotifier.setVisible(true); //show title
          } else if(fbMode == 4) {
            StatusNotifier.setText("     " +lastSelectedUser +" Profile", Theme.titleStyle);           //set title
            StatusNotifier.setVisible(false);
          } else if(fbMode == 5) {
            StatusNotifier.setText("  News Feed", Theme.titleStyle);           //set title
            StatusNotifier.setVisible(true); //show title
          } else if(fbMode == 8) {
            StatusNotifier.setText("  Notifications", Theme.titleStyle);           //set title
            StatusNotifier.setVisible(true); //show title
          } else if(fbMode == 1) {
            StatusNotifier.setVisible(false);
            StatusNotifier.setText("");
            lastSelectedUser = "";

            if(passwordInput.enabled){
                passwordInput.setCommand(FilterField.actionCommand);
                this.addCommand(FilterField.actionCommand);
            }

            if(emailInput.enabled) {
                emailInput.setCommand(FilterField.actionCommand);
                this.addCommand(FilterField.actionCommand);
            }

          }

        } else if(this.getSelectedIndex() == baseIndex && midlet.getState() == midlet.homeState){
          StatusNotifier.setVisible(true);//show title
          StatusNotifier.setText(LadaMidlet.contentTitle);//set title
          
          if(LadaMidlet.facebookEnabled)
            showChatView(chatScreenId, LadaMidlet.getKeyValue("fb16"));
          
          if(LadaMidlet.twitterEnabled)
            showChatView(contentIndex, LadaMidlet.getKeyValue("tw16"));
          
          StatusNotifier.setText((String)null);//set title
        } else {
          if(LadaMidlet.facebookEnabled)
            showChatView(chatScreenId, LadaMidlet.getKeyValue("fb16"));
          
          if(LadaMidlet.twitterEnabled)
            showChatView(contentIndex, LadaMidlet.getKeyValue("tw16"));
          
          StatusNotifier.setIcon((Image)null, Theme.defaultStyle);

          if( (chatCount> 0) &&
              this.getSelectedIndex() == (maxTabs + initialCount) &&
              forumOpen == 0 && midlet.getState() == midlet.homeState) {
            StatusNotifier.setVisible(true); //show title
            StatusNotifier.setText("Daftar Forum");           //set title


          } else if(this.getSelectedIndex() > (baseIndex + initialCount + chatCount) && midlet.getState() == midlet.homeState) {
            StatusNotifier.setVisible(false);


            if(menuList.getCount() == 0) {
              clipYMax = chatClipBase + (67 * ScreenInfo.screenWidth / 240);
              if(ScreenInfo.screenWidth >= 240) {
                refreshOnlineList(Theme.emptyListOffset);
              }

            } else if(adMode) {
              if(ScreenInfo.screenWidth >= 240) {
                clipYMax = chatClipBase + (57 * ScreenInfo.screenWidth / 240);
                refreshOnlineList(Theme.adListOffset);
              } else {
                clipYMax = chatClipBase + (37 * ScreenInfo.screenWidth / 240);
              }

            } else {
              clipYMax = chatClipBase;

              if(ScreenInfo.screenWidth >= 240) {
                refreshOnlineList(Theme.listOffset);
              }
            }

          } else if(((chatCount) > 0) && this.getSelectedIndex() == (maxTabs + initialCount) && forumOpen == 1 && midlet.getState() == midlet.homeState) {

            StatusNotifier.setText(LadaMidlet.forumTitle);           //set title
            if(ScreenInfo.screenWidth <= 176) {
              StatusNotifier.setVisible(false);
            } else {
              StatusNotifier.setVisible(true); //show title
            }

            if(this.getSelectedIndex() == (maxTabs + initialCount) && forumOpen == 1) {
              if(adMode) {
                clipYMax = (defaultScroll+(25*ScreenInfo.screenWidth/240));
                if(ScreenInfo.screenWidth >= 240) {
                  refreshOnlineList(Theme.adForumOffsetLarge);
                } else if(ScreenInfo.screenWidth >= 176) {
                  refreshOnlineList(Theme.adForumOffsetMedium);
                } else if(ScreenInfo.screenHeight >= 140) {
                  refreshOnlineList(Theme.forumOffsetTall);
                } else {
                  refreshOnlineList(Theme.forumOffsetSmall);
                }

              } else {
                clipYMax = (defaultScroll);
                if(ScreenInfo.screenWidth >= 240) {
                  refreshOnlineList(Theme.forumOffsetLarge);
                } else if(ScreenInfo.screenWidth >= 176) {
                  refreshOnlineList(Theme.forumOffsetMedium);
                } else if(ScreenInfo.screenHeight >= 140) {
                  refreshOnlineList(Theme.forumOffsetTall);
                } else {
                  refreshOnlineList(Theme.forumOffsetSmall);
                }
              }

              if(menuList.getCount() == 0) {
                clipYMax = (defaultScroll+(50*ScreenInfo.screenWidth/240));
                if(ScreenInfo.screenWidth >= 240) {
                  refreshOnlineList(Theme.emptyForumOffsetLarge);
                } else if(ScreenInfo.screenWidth >= 176) {
                  refreshOnlineList(Theme.emptyForumOffsetMedium);
                } else if(ScreenInfo.screenHeight >= 140) {
                  refreshOnlineList(Theme.forumOffsetTall);
                } else {
                  refreshOnlineList(Theme.forumOffsetSmall);
                }

              }
            }

          } else if((initialCount) > 0 && this.getSelectedIndex() ==  maxTabs && midlet.getState() == midlet.homeState) {
              StatusNotifier.setVisible(true);
              StatusNotifier.setText(currentTitle);

          } else if(this.getSelectedIndex() == diaryTabIndex && diaryIndex == 0 && midlet.getState() == midlet.homeState) {
            StatusNotifier.setVisible(true); //show title
            StatusNotifier.setText("Status Terbaru");           //set title

          } else if(this.getSelectedIndex() == diaryTabIndex && diaryIndex == 1 && midlet.getState() == midlet.homeState) {
            StatusNotifier.setVisible(true); //show title
            StatusNotifier.setText("Status "+chatText);           //set title

          } else if(this.getSelectedIndex() == diaryTabIndex && diaryIndex == 2 && midlet.getState() == midlet.homeState) {
            StatusNotifier.setVisible(true); //show title
            StatusNotifier.setText("Mengisi Status");           //set title

          } else if(this.getSelectedIndex() == chatMode && pendingAction == 1  && midlet.getState() == midlet.homeState) {
            StatusNotifier.setVisible(true); //show title
            StatusNotifier.setText("BlackList");           //set title

          } else if(this.getSelectedIndex() == chatMode && pendingAction == 0 && midlet.getState() == midlet.homeState) {
            StatusNotifier.setVisible(true); //show title
            StatusNotifier.setText("Daftar Teman");           //set title

          } else {
            StatusNotifier.setVisible(false);
          }
        }

        super.paintScreen(canvas);                             //Tabbed

        canvas.setColor(0xa1a1a1);
        canvas.fillRect(0, 22, ScreenInfo.screenWidth, 4);


        if(ScreenInfo.screenHeight > 210) {
          canvas.setColor(0xffffff);
          canvas.fillRect(0, (ScreenInfo.screenHeight - 40), ScreenInfo.screenWidth, 35);
          canvas.setColor(0x72bb);
          canvas.fillRect(0, (ScreenInfo.screenHeight - 40), ScreenInfo.screenWidth, 35);
        }else {
          canvas.setColor(0xffffff);
          canvas.fillRect(0, ScreenInfo.screenHeight - 25, ScreenInfo.screenWidth, 25);
          canvas.setColor(0x72bb);
          canvas.fillRect(0, ScreenInfo.screenHeight - 25, ScreenInfo.screenWidth, 25);
        }

        // Scroll bar for the list tabs
        if((this.getSelectedIndex() > baseIndex + initialCount + chatCount ) ||
            (this.getSelectedIndex() == baseIndex + initialCount + chatCount && forumOpen == 1)) {

          canvas.setColor(0x2587c6);
          if(this.getSelectedIndex() == (baseIndex + initialCount + chatCount) && forumOpen == 1) {

            setScrollState(0 ,true);

            int preY = 0;
            int wY = lastItemIndex;
            if(menuList != null)
              preY = menuList.getY() + menuList.height + 2 ;

            if(this.menuList != null && lastItemIndex == 0) {
              lastItemIndex = menuList.getY() + menuList.height +2 ;

            }
            preY = lastItemIndex;

            int height =  clipYMax;

            canvas.fillRect((ScreenInfo.screenWidth-4), preY+2, 4, (height - 4));
            canvas.setColor(0x000000);
            if(activeTab2.getCount() > 0){
              canvas.fillRect((ScreenInfo.screenWidth-4), (preY+2 + 4 + (itemCount+ activeTab2.curRow)*(145) / activeTab2.getCount() +1), 2, 12);
            }
            canvas.setColor(0xffffff);
            if(activeTab2.getCount() > 0) {
              canvas.fillRect((ScreenInfo.screenWidth-3), (preY+2+ 4+(itemCount + activeTab2.curRow)*(145) / activeTab2.getCount() ), 2, 12);
            }

          }
          else {
            setScrollState(0 ,true);


            if(baseY== 0 ){
              baseY = activeTab2.getY();
            }

            int height =  clipYMax;

            canvas.fillRect((ScreenInfo.screenWidth-4), baseY+2+2, 4, (height - 4));
            canvas.setColor(0x000000);
            if(activeTab2.getCount() > 0){
              canvas.fillRect((ScreenInfo.screenWidth-4), (baseY+2+2 + (itemCount + activeTab2.curRow)*(170) / activeTab2.getCount() +1), 2, 12);
            }
            canvas.setColor(0xffffff);
            if(activeTab2.getCount() > 0) {
              canvas.fillRect((ScreenInfo.screenWidth-3), (baseY+2+2+(itemCount + activeTab2.curRow)*(170) / activeTab2.getCount() ), 2, 12);
            }


          }
        }

    }

    /**
     * Handles the login response; "OK" marks the midlet as logged in.
     */
    public void selectTab(String m) {
      System.out.println("PROSES LOGIN RESP: " + m);
      if (m.equals("OK")) {
        LadaMidlet.loggedIn = true;
      }

    }

    /**
     * Shows the timeline that belongs to the current feed mode.
     */
    public void reloadTabs() {
      System.out.println("PROSES tw_viewHome");
      String json = "INI HOME HALAMAN";
      if(feedMode == 1)
        parseFriendList(LadaMidlet.homeTimeline);
      else if(feedMode == 2)
        parseFriendList(LadaMidlet.favoritesTimeline);
      else if(feedMode == 3)
        parseFriendList(LadaMidlet.mentionsTimeline);
      else if(feedMode == 7)
        parseFriendList(LadaMidlet.directMessages);

      if(getSelectedIndex() == contentIndex) {
        DisplayUtil.show(this);
      }


    }

    /**
     * Sends the request for the home timeline.
     */
    public void requestStatus() {
      feedMode = 1;
      System.out.println("MASUK KE tw_getStatus "+friendsTop);
      StringBuffer msg = new StringBuffer();
      msg.append(Constants.TW_GET_STATUS);
      msg.append("|" + accountKey);
      msg.append("\u0001" + midlet.account.userId);
      msg.append("\u0001" + midlet.account.token);
      msg.append("\u0001" + friendsTop);
      this.midlet.connection.send(msg.toString());
      System.out.println("MASUK KE tw_getStatus datanya: " +msg.toString());

    }

    /**
     * Sends the request for the follow list.
     */
    public void requestFollowList() {
      System.out.println("MASUK KE tw_getFollowList "+friendsTop);
      StringBuffer msg = new StringBuffer();
      msg.append(Constants.TW_GET_FOLLOW_LIST);
      msg.append("|" + accountKey);
      msg.append("\u0001" + midlet.account.userId);
      msg.append("\u0001" + midlet.account.token);
      System.out.println("MASUK KE tw_getFollowList: " +msg.toString());
      this.midlet.connection.send(msg.toString());

    }

    /**
     * Marks the selected status as favorite, looking its id up in the status cache.
     */
    public void setFavorite() {
      String selectedItem = ((ChoiceItem)this.getCurrentItem()).getTitle().toLowerCase();
      String urlAttach = ((ChoiceItem)this.getCurrentItem()).getText().toLowerCase().trim();

      System.out.println(" twstatus size "+statusCache.size() + " "+selectedItem + " "+ urlAttach);
      String name = selectedItem.trim();
      Object item = null;
      String idStatus = (String)statusCache.get(name.toLowerCase() + " " + urlAttach.toLowerCase());

      if(idStatus != null) {
        if((idStatus.indexOf(" ")) >= 0) {
          idStatus = idStatus.substring(0, idStatus.indexOf(" "));
        }
        System.out.println("set favorite "+ idStatus + " name "+name + " "+ urlAttach);
        StringBuffer msg = new StringBuffer();
        msg.append(Constants.TW_SET_FAVORITE);
        msg.append("|" + accountKey);
        msg.append("\u0001" + midlet.account.userId);
        msg.append("\u0001" + midlet.account.token);
        msg.append("\u0001" + idStatus);
        this.midlet.connection.send(msg.toString());
        System.out.println("MASUK KE tw set fav datanya: " +msg.toString());
        midlet.showScreen("m_chatTextList");

      }else {
        System.out.println("ID Status not found");
      }

    }

    /**
     * Sends the request for the items of the selected trend.
     */
    public void requestTrendItem() {
      String selectedItem = ((ChoiceItem)this.getCurrentItem()).getText();
      System.out.println("nama trends tw "+selectedItem);

      selectedItem = selectedItem.trim();
      lastRequest = selectedItem;
      StringBuffer msg = new StringBuffer();
      msg.append(Constants.TW_GET_TREND_ITEMS);
      msg.append("|" + accountKey);
      msg.append("\u0001" + midlet.account.userId);
      msg.append("\u0001" + midlet.account.token);
      msg.append("\u0001" + selectedItem);
      this.midlet.connection.send(msg.toString());
      System.out.println("MASUK KE tw get trends item datanya: " +msg.toString());
      midlet.showScreen("m_chatTextList");

    }

    /**
     * Sends the request for the pictures of a trend item.
     */
    public void removeTab(String tid_r) {
      StringBuffer msg = new StringBuffer();
      msg.append(Constants.TW_GET_TREND_PICS);
      msg.append("|" + accountKey);
      msg.append("\u0001" + midlet.account.userId);
      msg.append("\u0001" + midlet.account.token);
      msg.append("\u0001" + tid_r);
      this.midlet.connection.send(msg.toString());
      System.out.println("MASUK KE tw get trends pic item datanya: " +msg.toString());

    }

    /**
     * Sends the request for the trends list.
     */
    public void showChatList() {
      feedMode = 4;
      System.out.println("MASUK KE tw_getTrends");
      StringBuffer msg = new StringBuffer();
      msg.append(Constants.TW_GET_TRENDS);
      msg.append("|" + accountKey);
      msg.append("\u0001" + midlet.account.userId);
      msg.append("\u0001" + midlet.account.token);
      this.midlet.connection.send(msg.toString());
      System.out.println("MASUK KE tw_getTrend datanya: " +msg.toString());
      midlet.showScreen("m_chatTextList");

    }

    /**
     * Sends the request for the favorites list.
     */
    public void requestFavorites() {
      feedMode = 2;
      System.out.println("MASUK KE tw_getFav");
      StringBuffer msg = new StringBuffer();
      msg.append(Constants.TW_GET_FAVORITES);
      msg.append("|" + accountKey);
      msg.append("\u0001" + midlet.account.userId);
      msg.append("\u0001" + midlet.account.token);
      msg.append("\u0001" + feedCount);
      this.midlet.connection.send(msg.toString());
      System.out.println("MASUK KE tw_getFav datanya: " +msg.toString());
      midlet.showScreen("m_chatTextList");

    }

}
