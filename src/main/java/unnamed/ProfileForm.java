package unnamed;

import app.LadaMidlet;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;

public class ProfileForm extends BaseForm implements SelectListener, CommandListener{
    private Command closeCommand = new Command("Tutup", Command.BACK, 1);   
    private Command chatCommand = new Command("Chat", Command.SCREEN, 2);
    private Command changeCityCommand = new Command("Ganti Kota", Command.SCREEN, 3);
    private Command changeGenderCommand = new Command("Ganti Kelamin", Command.SCREEN, 4);
    private Command changeAgeCommand = new Command("Ganti Umur", Command.SCREEN, 5);
    private Command changePasswordCommand = new Command("Ganti Password", Command.SCREEN, 6);
    private Command changeAboutCommand = new Command("Ganti Tentangku", Command.SCREEN, 7);
    private Command changeStatusCommand = new Command("Ganti Status", Command.SCREEN, 8);
    private Command viewPhotoCommand = new Command("Lihat Foto", Command.SCREEN, 9);
    private Command cancelCommand = new Command("Batal", Command.BACK, 1);
    private Command addFriendCommand = new Command("Masukkan Daftar Teman", Command.SCREEN, 5);
    private int contentHeight = 0;
    
    //-- Font
    public static Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    public static int boldFontHeight = boldFont.getHeight();
    
    public static Font mediumFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public static int mediumFontHeight = mediumFont.getHeight();
    
    public static Font monoFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static int monoFontHeight = monoFont.getHeight();
    
    /** Monospace yg di bawah nya ada garisnya */
    public static Font monoUnderlineFont = Font.getFont(
            Font.FACE_MONOSPACE, Font.STYLE_PLAIN | Font.STYLE_UNDERLINED, 
            Font.SIZE_SMALL);
    public static int monoUnderlineFontHeight = monoUnderlineFont.getHeight();
    
    public static Font proportionalFont = Font.getFont(
            Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static int proportionalFontHeight = proportionalFont.getHeight();
   
    public static Font boldSmallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static int boldSmallFontHeight = boldSmallFont.getHeight();
    
    // last screen 
    public static String previousScreen;
    
    public static String searchType = "";
    private static int scrollOffset = 0;
   
    private LadaMidlet midlet;
    private String userName; // username of whose profile this user is viewing

    private String[] profileFields = {
            " ", " ", " ", " ", " "
        };
    
    Vector profileValues = new Vector();
    Vector profileLabels = new Vector();
    
    //flag photo
    Vector photoQueue = new Vector();
    private int fieldCount = 3;
    private ProfileData profile;
    
    private String status = "Tidak Ada Status";
    private String extraInfo = "_";
    
    private Image firstPhoto;
    private boolean isMale = true;
    
    private BaseList profileContainer;
    private ProfileInfo profileInfo;
    private ImageTextItem notFoundItem;
    private boolean refreshPending = false;
    
    public static String alertMessage = ""; // -- UI Warning type alert
    public static AlertType alertType;
    
    private Advert adEntry;
    private int adIndex = 0;
    ImageTextItem adItem;
    BaseList adContainer;
    
    private int pendingScroll = 0;
    private Image adImage;
    private long lastAdTime = System.currentTimeMillis();
    private int scrollIndex = 0;

    public ProfileForm(LadaMidlet midlet, String previousScreen){
        super("", Theme.formStyle);
        adContainer = new BaseList(true);
        profileInfo = new ProfileInfo();
        profileContainer = new BaseList(true, Theme.profileListStyle);
        this.midlet = midlet; 
        ProfileForm.previousScreen = previousScreen;
        setSelectListener(this);

        setCommandListener(this);
        addCommand(cancelCommand);  
        
        profile = new ProfileData();
    }
    
    public static void setAlert(AlertType alertType,String alertMessage){
        ProfileForm.alertMessage = alertMessage;
        ProfileForm.alertType = alertType;
    }
    
    public void refreshAd(){
        adEntry = (Advert) midlet.bannerAds.get(adIndex + "");
        if(adEntry != null){
            adImage = adEntry.getImage();
            adItem = new ImageTextItem("" , adImage , Item.LAYOUT_LEFT , "");
            adItem.setAlignment(Graphics.HCENTER);

            if(adContainer.size()==0){
                adContainer.append(adItem , Theme.bannerStyle);
            }else{
                adContainer.setItemAt(0, adItem , Theme.bannerStyle);
            }
            
            System.out.println("masuk sini gbr iklan");
        }
    }
    
    public Image buildProfileImage(String name, String city, String age
            , String gender, String via, String lastSeen
            , String joined, ProfileInfo info){
        int photoHeight = 85;
        
        if(profile.hasPhoto() && midlet.profilePhoto != null){
            photoHeight = ScreenConfig.screenWidth / 2 + 25;
        } else{
            if(profile.getGender() == 0){
                midlet.profilePhoto = midlet.loadImage("nofotom");
            }else{
                midlet.profilePhoto = midlet.loadImage("nofotof");
            }
            photoHeight = midlet.profilePhoto.getHeight() + 20;
        }
        
        Image profileImage = Image.createImage(ScreenConfig.screenWidth , photoHeight + 120);
        Graphics profileScreen = profileImage.getGraphics();
        profileScreen.setColor(0xFFFFFF);
        profileScreen.fillRect(0, 0, profileImage.getWidth(), profileImage.getHeight());

        int imageOffSetY;

        if (ScreenConfig.screenWidth >= 240){
            //smart phone images
            profileScreen.drawImage(ImageScaler.scaleImage(midlet.profilePhoto, ScreenConfig.screenWidth / 2 - 15, ScreenConfig.screenWidth/2 - 10)
                    , ScreenConfig.screenWidth / 4  - 5 , 5 , 0);
            imageOffSetY = ScreenConfig.screenWidth / 2; 
        } else {
            profileScreen.drawImage(ImageScaler.scaleImage(midlet.profilePhoto, ScreenConfig.screenWidth * 3/4 - 10, 
                    ScreenConfig.screenWidth * 3/4 - 10)
                   , ScreenConfig.screenWidth / 8 - 10 , 5 , 0);
            imageOffSetY = ScreenConfig.screenWidth * 3/4; 
        }

        
        int spacing = 2; 
        if (ScreenConfig.screenWidth < 176) {
            spacing += ((imageOffSetY)/2) - 25;
        } else {
            spacing += (imageOffSetY)/2;
        }
        
        int valueSpacing = getWidth()/2 - 10;
        int firstColSpacing = 20;
        if(ScreenConfig.screenWidth >= 176){
            valueSpacing = (ScreenConfig.screenWidth /4) + 4;
        } else {
            valueSpacing = (ScreenConfig.screenWidth /4) + 7;
        }

        firstColSpacing = 20;
        valueSpacing = (ScreenConfig.screenWidth - 64) / 2 - 5;
        
        spacing = spacing + 75;
        
        int iconY =  spacing + 0;
        
        Image statusIcon = null;
        
        int userPhotoWidth = midlet.iconOffline.getWidth();
        int topImageSpacing = 0;

        System.out.println("profile has photo " + profile.hasPhoto());
        if(profile.hasPhoto() && profile.hasDiary()){
            if(profile.isOnline())
                statusIcon = midlet.iconPhotoDiaryOnline;
            else
                statusIcon = midlet.iconPhotoDiary;
        }else if(profile.isOnline() && profile.hasDiary())
            statusIcon = midlet.iconDiaryOnline;
        else if(profile.isOnline() && profile.hasPhoto())
            statusIcon = midlet.iconPhotoOnline;
        else if(profile.isOnline())
            statusIcon = midlet.iconOnline;
        else if(profile.hasPhoto())
            statusIcon = midlet.iconOfflinePhoto;
        else if(profile.hasDiary())
            statusIcon = midlet.iconDiary;
        else if(!profile.isOnline())
            statusIcon = midlet.iconOffline;
        else
            statusIcon = midlet.iconOnline;
        
        if(ScreenConfig.screenWidth <= 176){
            topImageSpacing = 5;
            iconY += 15;
        }
        
        if(profile.getGender() == 0) // male
            profileScreen.drawImage( midlet.genderIcons[1],  valueSpacing + topImageSpacing , iconY, 0);
        else // female
            profileScreen.drawImage( midlet.genderIcons[0],  valueSpacing + topImageSpacing , iconY, 0);
        
        if(ScreenConfig.screenWidth < 176){
            profileScreen.drawImage(statusIcon, valueSpacing + midlet.genderIcons[1].getWidth() + topImageSpacing , iconY, 0);
        }else{
            profileScreen.drawImage(statusIcon, valueSpacing + midlet.genderIcons[1].getWidth() , iconY, 0);   
        }

        BaseList valueList  = new BaseList(true, Theme.columnStyle);
        BaseList labelList  = new BaseList(true, Theme.columnStyle);
        BaseList colonList = new BaseList(true, Theme.columnStyle);

        String lastSeenLabel = "Last Active";
        
        if (ScreenConfig.screenWidth <= 176){
            lastSeenLabel = "Last Active";
        }
         
        if (ScreenConfig.screenWidth <= 176){
            lastSeenLabel = "Last OL";
            
            if (lastSeen.equals("Sedang Online")){
                lastSeen = "Online";
            }
                
            if (lastSeen.indexOf("menit lalu") >= 0){
                lastSeen = lastSeen.substring(0, lastSeen.indexOf("menit lalu")) + " mnt lalu";
            }
        }
        
        TextItem profileJoined = new TextItem("" , joined , Theme.valueStyle);
        
        TextItem profileAge = new TextItem("" , age , Theme.valueStyle);
        
        TextItem profileVia = new TextItem("" , via , Theme.valueStyle);
        
        TextItem profileCity = new TextItem("" , city , Theme.valueStyle);

        TextItem profileLastSeen = new TextItem("" , lastSeen , Theme.valueStyle);
                    
        System.out.println("mau gambar judul profile");
        TextItem ageLabel = new TextItem("" , "Umur", Theme.labelStyle);
        
        TextItem joinedLabel = new TextItem("" , "Gabung" , Theme.labelStyle);
        
        if(ScreenConfig.screenWidth <= 176) joinedLabel.setText("Join");
        
        TextItem cityLabel = new TextItem("" ,"Kota", Theme.labelStyle);    
        
        TextItem viaLabel = new TextItem("" , "Via", Theme.labelStyle);    
        
        TextItem colonItem = new TextItem("" ,":", Theme.labelStyle);    

        TextItem lastSeenLabelItem = new TextItem("" ,lastSeenLabel, Theme.labelStyle);   
        
        valueList.append(profileAge);
        valueList.append(profileCity);
        valueList.append(profileJoined);
        valueList.append(profileVia);
        valueList.append(profileLastSeen);

        labelList.append(ageLabel);
        labelList.append(cityLabel);
        labelList.append(joinedLabel);
        labelList.append(viaLabel);

        labelList.append(lastSeenLabelItem);
        
        colonList.append(colonItem);
        colonList.append(colonItem);
        colonList.append(colonItem);
        colonList.append(colonItem);
        colonList.append(colonItem);

        spacing = imageOffSetY + 30;
        
        valueSpacing = spacing;
 
        firstColSpacing = 2;
        
        System.out.println("mau paint judul profile");
        
        valueList.paint(firstColSpacing + profileImage.getWidth()/3, valueSpacing  , 0, profileImage.getWidth() , profileScreen);
        labelList.paint(firstColSpacing  , valueSpacing  , 0, profileImage.getWidth() , profileScreen);
        colonList.paint(firstColSpacing + profileImage.getWidth()/3 - 5 , valueSpacing  , 0, profileImage.getWidth() , profileScreen);
        
        labelList.deleteAll();
        valueList.deleteAll();
        colonList.deleteAll();
        
        return profileImage;
    }
    
    public Image buildCompactProfileImage(String name, String city, String age
            , String gender, String via, String lastSeen
            , String joined, ProfileInfo info){
        int profileImageHeight;
        
        if(profile.hasPhoto() && midlet.profilePhoto != null){
            profileImageHeight = 110;
        } else{
            if(profile.getGender() == 0){
                midlet.profilePhoto = midlet.loadImage("nofotom");
            }else{
                midlet.profilePhoto = midlet.loadImage("nofotof");
            }
            profileImageHeight = 110;
        }
        
        Image profileImage = Image.createImage(ScreenConfig.screenWidth , profileImageHeight + 40);
        Graphics profileScreen = profileImage.getGraphics();
        profileScreen.setColor(0xFFFFFF);
        profileScreen.fillRect(0, 0, profileImage.getWidth(), profileImage.getHeight());
        
        // Gambar Profile
        profileScreen.drawImage(ImageScaler.scaleImage(midlet.profilePhoto,  60, 60)
                   , 10 , 5 , 0);
        
        int spacing = 2; 
        spacing = 5;
        
        int iconY =  spacing + 0;
        
        Image statusIcon = null;
        
        int userPhotoWidth = midlet.iconOffline.getWidth();
        int topImageSpacing = 0;
        int valueSpacing = getWidth()/2 - 10;
        int firstColSpacing = 20;
        valueSpacing = (ScreenConfig.screenWidth /4) + 4;

        firstColSpacing = 20;
        valueSpacing = 80;
        
        // Profile Name
        iconY += 0;

        System.out.println("profile has photo " + profile.hasPhoto());
        if(profile.hasPhoto() && profile.hasDiary()){
            if(profile.isOnline())
                statusIcon = midlet.iconPhotoDiaryOnline;
            else
                statusIcon = midlet.iconPhotoDiary;
        }else if(profile.isOnline() && profile.hasDiary())
            statusIcon = midlet.iconDiaryOnline;
        else if(profile.isOnline() && profile.hasPhoto())
            statusIcon = midlet.iconPhotoOnline;
        else if(profile.isOnline())
            statusIcon = midlet.iconOnline;
        else if(profile.hasPhoto())
            statusIcon = midlet.iconOfflinePhoto;
        else if(profile.hasDiary())
            statusIcon = midlet.iconDiary;
        else if(!profile.isOnline())
            statusIcon = midlet.iconOffline;
        else
            statusIcon = midlet.iconOnline;
        
        profileScreen.setFont(boldFont);
        profileScreen.setColor(0x0);
        profileScreen.drawString(name,  valueSpacing  , iconY, 0);
        
        // Gender
        profileScreen.setFont(boldSmallFont);
        profileScreen.setColor(0x0);
        if(profile.getGender() == 0) {// male
            profileScreen.drawString("Pria",  valueSpacing  , iconY + 20, 0);
            profileScreen.drawString(city,  valueSpacing  , iconY + 35, 0);

            profileScreen.drawImage( midlet.genderIcons[1],  valueSpacing + topImageSpacing , iconY + 50, 0);
        } else {// female
            profileScreen.drawString("Wanita",  valueSpacing  , iconY + 20, 0);
            profileScreen.drawString(city,  valueSpacing  , iconY + 35, 0);
            profileScreen.drawImage( midlet.genderIcons[0],  valueSpacing + topImageSpacing , iconY + 50, 0);
        }
            
        profileScreen.drawImage(statusIcon, valueSpacing + topImageSpacing + 15 , iconY + 50, 0);

        profileScreen.setColor(0x898989);
        profileScreen.fillRect(0, iconY + 70, ScreenConfig.screenWidth, 20);
        profileScreen.setFont(boldSmallFont);
        profileScreen.setColor(0xFFFFFF);
        profileScreen.drawString("Informasi Lainnya",  10 , iconY + 75, 0);
        
        BaseList valueList  = new BaseList(true, Theme.columnStyle);
        BaseList labelList  = new BaseList(true, Theme.columnStyle);
        BaseList colonList = new BaseList(true, Theme.columnStyle);

        String lastSeenLabel = "Last Active";
        
        TextItem profileJoined = new TextItem("" , joined , Theme.valueStyle);
        
        TextItem profileAge = new TextItem("" , age , Theme.valueStyle);
        
        TextItem profileLastSeen = new TextItem("" , lastSeen , Theme.valueStyle);
                    
        System.out.println("mau gambar judul profile");
        TextItem ageLabel = new TextItem("" , "Umur", Theme.labelStyle);
        
        TextItem joinedLabel = new TextItem("" , "Gabung" , Theme.labelStyle);
        
        if(ScreenConfig.screenWidth <= 176) joinedLabel.setText("Join");
        
        TextItem colonItem = new TextItem("" ,":", Theme.labelStyle);    

        TextItem lastSeenLabelItem = new TextItem("" ,lastSeenLabel, Theme.labelStyle);   
        
        valueList.append(profileAge);
        valueList.append(profileJoined);
        valueList.append(profileLastSeen);

        labelList.append(ageLabel);
        labelList.append(joinedLabel);
        labelList.append(lastSeenLabelItem);
        
        colonList.append(colonItem);
        colonList.append(colonItem);
        colonList.append(colonItem);

        spacing = profileImageHeight - 5;
        
        valueSpacing = spacing;
 
        firstColSpacing = 2;
        
        System.out.println("mau paint judul profile");
        valueList.paint(firstColSpacing + profileImage.getWidth()/3, valueSpacing  , 0, profileImage.getWidth() , profileScreen);
        labelList.paint(firstColSpacing  , valueSpacing  , 0, profileImage.getWidth() , profileScreen);
        colonList.paint(firstColSpacing + profileImage.getWidth()/3 - 5 , valueSpacing  , 0, profileImage.getWidth() , profileScreen);
        
        labelList.deleteAll();
        valueList.deleteAll();
        colonList.deleteAll();
        
        return profileImage;
    }
        

    public void applyAttributes(Style style){
        setStyle(style);
    }
    

    public void initUI(String title, String userName){
        this.setTitle(title);
        
        this.userName = userName;
        
        if(ScreenConfig.screenWidth <= 128){
            applyStyle(Theme.smallScreenStyle);
        }else if(ScreenConfig.screenWidth >= 240){
            applyStyle(Theme.largeScreenStyle);            
        }
        clearItems();
        profileContainer.deleteAll();
        showItem(midlet.waitItem);
        
        // tampilkan splash screen dulu 
        removeCommand(changePasswordCommand);
        removeCommand(changeGenderCommand);
        removeCommand(changeAgeCommand);
        removeCommand(changeCityCommand);
        removeCommand(closeCommand); 
        removeCommand(viewPhotoCommand);
        addCommand(cancelCommand);
        
        if(ScreenConfig.screenWidth <= 128){
            applyStyle(Theme.smallScreenStyle);
        } else if(ScreenConfig.screenWidth >= 240){
            applyStyle(Theme.largeScreenStyle);            
        }
        
        midlet.log("Init UI done");
    }
    
    public void enablePhotoFlag(){
     
        profile.setHasPhoto(true);
    }
    
    public void setRefreshPending(){
        this.refreshPending = true;
    }
    
    public boolean isRefreshPending(){
        return this.refreshPending;
    }
    
    public void onPhotoReceived(byte[] data){
       midlet.waitingForPhoto = false;
       try{
           Thread.sleep(300);
       }catch(InterruptedException ex){
           ex.printStackTrace();
       } 

       
       isMale = true;

       if(profileValues == null || profileValues.size() < 4){
           midlet.log("image is less than 1 " + searchType);
           clearItems();
           profileContainer.deleteAll();
           if(searchType.equals("nama")){
               notFoundItem= new ImageTextItem(null , midlet.loadImage("notfound")
                       ,Item.LAYOUT_CENTER , null, Theme.messageStyle);
               this.removeCommand(cancelCommand);
           } else{
               notFoundItem= new ImageTextItem(null , midlet.loadImage("notfound")
                       ,Item.LAYOUT_CENTER , null, Theme.messageStyle);
               this.removeCommand(cancelCommand);
           }

           searchType = "";
           showItem(notFoundItem);
           midlet.show(this);
           addCommand(closeCommand);
       } else{
            if(data != null){
                String headText = "";
                System.out.println("pecah string");
                byte[] head = new byte[9];
                boolean tooShort = false;
                
                // only the first bytes are checked for a text reply
                try{
                   System.arraycopy(data, 0, head, 0, 9);
                   System.out.println("pecah string ok");
               }catch (Exception ex){
                    tooShort = true; 
                    System.out.println("pecah string not ok");
                }
                
               try{
                    headText = new String(head, "ISO-8859-1");

                } catch (UnsupportedEncodingException ex){
                    System.out.println("error" + ex);
                } catch (Exception ex){
                    System.out.println("error Lang" + ex);
                }
                
                midlet.profilePhoto = null;
                if(photoQueue.size() != 0 || tooShort){
                    photoQueue.addElement(null);
                } else{
                    if("Maaf kami belum bisa memproses pesan anda".startsWith(headText)){
                         photoQueue.addElement(null);   
                    } else if(headText.equals("")) {
                        photoQueue.addElement(null);
                    } else{
                        System.out.println("process gambar " + data.length);
                        System.gc();
                        try{
                            midlet.profilePhoto = Image.createImage(data, 0, data.length);
                            photoQueue.addElement("" + photoQueue.size() + 1);
                        } catch(Exception ex){
                                System.out.println("Error memory " + ex);
                                photoQueue.addElement(null);
                        }
                    }
                }    
            } else{
                 photoQueue.addElement(null);
            }
            
            midlet.log("M_VC Photo Socket Size " + photoQueue.size());
            
            if(photoQueue.size() == 1 ){
                // a reply short of fields (e.g. no last-online text) shows the missing values empty
                while(profileValues.size() < 10) profileValues.addElement("");
                notFoundItem = null;
                this.showItem((Event) null);
                this.clearItems();
                System.out.println("delete all");
                profileContainer.deleteAll();
                append(profileContainer);
                append(adContainer);

                ProfileInfo profinfo = new ProfileInfo();
                profinfo.setMale(true);
                
                if(((String) profileValues.elementAt(1)).equals("Wanita")){
                    isMale = false;
                    profinfo.setMale(false);
                }

                firstPhoto = midlet.profilePhoto;
                System.out.println("firstPhoto " + firstPhoto);
                profinfo.setHasPhoto(profile.hasPhoto());  
                setTitle(profile.getNickname());
                System.out.println("photo " + profinfo.hasPhoto());
                
                midlet.log("Continue with our lives");
                midlet.log("can we make this far ?");
                
                Image profileImage = null;
                 
                 if (ScreenConfig.screenWidth >= 240){
                     profileImage = buildCompactProfileImage(profile.getNickname(), profile.getCity(), 
                         profile.getAge() + "", "", ((String) profileValues.elementAt(6)), ((String) profileValues.elementAt(9)), ((String) profileValues.elementAt(5)), profileInfo);
                } else {
                     profileImage = buildProfileImage(profile.getNickname(), profile.getCity(), 
                         profile.getAge() + "", "", ((String) profileValues.elementAt(6)), ((String) profileValues.elementAt(9)), ((String) profileValues.elementAt(5)), profileInfo);
                }
                
                 ImageTextItem profileImageTextItem = new ImageTextItem(
                         null, profileImage,
                         Item.LAYOUT_CENTER , "Avt co", 2);
                 contentHeight = 0;
                 
                 profileContainer.append(profileImageTextItem, Theme.profileImageStyle);
                 
                 System.out.println("mau gambar window profile");
                 TextItem title = new TextItem("Tentangku", "", 0, Theme.titleStyle );  
                 profileContainer.append(title);
                 
                 TextItem content = new TextItem("" , ((String) profileValues.elementAt(4)) , 0, Theme.bodyStyle);
                 
                 profileContainer.append(content);
                 
                 contentHeight += content.height;

                 BaseList diaryContainer = new BaseList(false, Theme.diaryListStyle);

                 System.out.println("mau gambar diary");
               
                 if(profileLabels.size() >= 8){
                    if(!((String) profileValues.elementAt(7) ).equals("Tidak Ada")){
                        if(profile.hasDiary()) {}
                        diaryContainer.append(new TextItem( (String) profileLabels.elementAt(7), "", 0, Theme.titleStyle ));
                        
                        diaryContainer.append(new TextItem( "" , ((String) profileValues.elementAt(7)) , 0, Theme.bodyStyle));
                    }
                 }
                 
                 System.out.println("mau gambar diary2");
                 if(profileLabels.size() >= 9){
                     if(!((String) profileValues.elementAt(8) ).equals("Tidak Ada")){
                        diaryContainer.append(new TextItem( (String) profileLabels.elementAt(8), "", 0, Theme.titleStyle ));
                        diaryContainer.append(new TextItem( "" , ((String) profileValues.elementAt(8)) , 0, Theme.bodyStyle));
                     }
                 }
                 
                 profileContainer.append(diaryContainer);

                 if(this.userName.toLowerCase().compareTo(midlet.account.userName.toLowerCase()) == 0){
                    TextItem photoTitle = new TextItem("Ganti Foto", "", 0, Theme.titleStyle );  
                    profileContainer.append(photoTitle);
                    TextItem photoContent = new TextItem("" , "Untuk Ganti Foto, kirim foto lewat MMS ke 1234" , 0, Theme.bodyStyle);
                    
                     profileContainer.append(photoContent);
                 }
                 
                 if(profile.hasPhoto()){
                    addCommand(viewPhotoCommand);
                 }
            }
            
            System.out.println("gambar ok semua");
            System.gc();
            
            removeCommand(cancelCommand);
            removeCommand(changeStatusCommand);
            addCommand(closeCommand);
            
                if(this.userName.toLowerCase().compareTo(midlet.account.userName.toLowerCase()) == 0){
                    addCommand(changeCityCommand);
                    addCommand(changeGenderCommand);
                    addCommand(changeAgeCommand);
                    addCommand(changePasswordCommand);
                    addCommand(changeAboutCommand);
                    addCommand(changeStatusCommand);
                    
                    this.removeCommand(chatCommand);
                    
                    removeCommand(addFriendCommand);
                } else{   
                    removeCommand(changeCityCommand);
                    removeCommand(changeGenderCommand);
                    removeCommand(changeAgeCommand);
                    removeCommand(changePasswordCommand);
                    removeCommand(changeAboutCommand);
                    removeCommand(changeStatusCommand);
                    addCommand(chatCommand);
                    if(midlet.friendList.contains(this.userName))
                        removeCommand(addFriendCommand); // the form is reused: a friend's profile drops it
                    else
                        addCommand(addFriendCommand);
                }

        }
        
       this.refreshAd();
       contentHeight += adContainer.measureHeight(ScreenConfig.screenWidth, ScreenConfig.screenWidth);
       contentHeight += profileContainer.measureHeight(ScreenConfig.screenWidth, ScreenConfig.screenWidth);

    }
    
    public void parseProfile(String str){
        clearItems();
        profileContainer.deleteAll();
        removeCommand(viewPhotoCommand);
        addCommand(cancelCommand);
        System.out.println("masuk profile " + str); 
        String nickname = "";
        str = str.trim();
        
        profileValues = new Vector();
        profileLabels = new Vector();
        photoQueue = new Vector();
            
        this.fieldCount = 0;
        if(str.trim().length() == 0 || str.equals("null")) ; 
        else{
            System.out.println("str "+str);
            TokenEnumerator tokens = new TokenEnumerator(str,"\u0001");

            profile.setHasPhoto(false);
            if (tokens != null) {
                if (tokens.hasMoreTokens()) {
                    if(tokens.nextToken().length() > 1) profile.setHasPhoto(true);
                    fieldCount++;
                }

                if (tokens.hasMoreTokens()) {
                    nickname = tokens.nextToken().trim();
                    profileFields[0] = nickname;
                    if(profileFields[0].length() <= 0) return;
                    if(this.userName.toLowerCase().compareTo(nickname.toLowerCase()) == 0) ;

                    this.profileValues.addElement(nickname);
                    this.profileLabels.addElement("Nama         :");

                    profileInfo.setNickname(profileFields[0]);

                    profile.setNickname(nickname);

                    if(midlet.friendList.contains(nickname)){
                        System.out.println("USER EXIST IN BL OR FL");
                    }
                }
                
                
                if (tokens.hasMoreTokens()) {
                    String genderTemp = tokens.nextToken();
                    
                    if("w".compareTo(genderTemp.toLowerCase()) == 0){
                        profileFields[1] = "Wanita";
                        profile.setGender((byte) 1);
                        profileInfo.setMale(false);
                    } else{
                        profileFields[1] = "Pria";
                        profileInfo.setMale(true);
                        profile.setGender((byte) 0);
                    }

                    profileValues.addElement(profileFields[1]);
                    profileLabels.addElement("Jenis Kelamin:");
                }

               
                if (tokens.hasMoreTokens()) {
                    profileFields[2] = tokens.nextToken();
                    profileInfo.setAge(profileFields[2]);
                    profile.setAge(Integer.parseInt(profileFields[2]));
                    this.profileValues.addElement(profileFields[2] + " th");
                    this.profileLabels.addElement("Umur         : ");
                }


                if (tokens.hasMoreTokens()) {
                    profileFields[3] = tokens.nextToken();
                    
                    profileInfo.setCity(profileFields[3]);
                    profile.setCity(profileFields[3]);
                    profileValues.addElement(profileFields[3]);
                    this.profileLabels.addElement("Kota");
                }

                if (tokens.hasMoreTokens()) {
                    profileFields[4] = tokens.nextToken();

                    if(profileFields[4].trim().equals(""))
                        profileFields[4] = "Belum diisi";
                    this.profileValues.addElement(profileFields[4]);
                    this.profileLabels.addElement("Tentangku");
                }

                if (tokens.hasMoreTokens()) {
                    String joinedTemp = tokens.nextToken();
                    TokenEnumerator joinedTokens = new TokenEnumerator(joinedTemp , "-");
                    String bulanTemp = "";
                    String tahunTemp = "";
                   
                    if (joinedTokens.hasMoreTokens()) {
                        bulanTemp = joinedTokens.nextToken();  
                    }
                    if (joinedTokens.hasMoreTokens()) {
                        tahunTemp= joinedTokens.nextToken();
                    }
                    this.profileValues.addElement(tahunTemp + "/" + bulanTemp);
                     this.profileLabels.addElement("Bergabung");
                }
                
                   if (tokens.hasMoreTokens()) {
                    String siteVia = "";

                       if("1".compareTo(tokens.nextToken().toLowerCase()) == 0){
                            siteVia = "GPRS";
                            profile.setOnline(true);
                        } else{
                            siteVia = "SMS";
                            profile.setOnline(false);
                        }
                  
                    this.profileValues.addElement(siteVia);
                    this.profileLabels.addElement("Via");
                }

                profile.setHasDiary(false);

                if (tokens.hasMoreTokens()) {   
                    String diaryOne = tokens.nextToken();

                    TokenEnumerator diaryTokens = new TokenEnumerator(diaryOne , "\u0002");
                    if( diaryTokens != null){
                        String diaryLabel = "";
                        String diaryBody = "";
                        if(diaryTokens.hasMoreTokens()){
                            diaryLabel = diaryTokens.nextToken().trim();     
                        }

                        if(diaryTokens.hasMoreTokens()){
                            diaryBody = diaryTokens.nextToken().trim();      
                        }
                        
                        
                        if(diaryLabel.length() > 0 && diaryBody.length() > 0){
                            profile.setHasDiary(true);
                            this.profileValues.addElement(diaryBody);
                             this.profileLabels.addElement(diaryLabel);
                        } else{
                            this.profileValues.addElement("Tidak Ada"); 
                            this.profileLabels.addElement("Diary 1");
                        }
                    }
                } else{
                        this.profileValues.addElement("Tidak Ada");   
                        this.profileLabels.addElement("Diary 1");
                }
                
                if (tokens.hasMoreTokens()) {
                    String diaryTwo = tokens.nextToken();

                    TokenEnumerator diaryTokens = new TokenEnumerator(diaryTwo , "\u0002");

                    if( diaryTokens != null){
                        String diaryTwoLabel = "";
                        String diaryTwoBody = "";
                        if(diaryTokens.hasMoreTokens()){
                            diaryTwoLabel = diaryTokens.nextToken().trim();      
                        }
                        if(diaryTokens.hasMoreTokens()){
                            diaryTwoBody = diaryTokens.nextToken().trim();      
                        }

                        if(diaryTwoLabel.length() > 0 && diaryTwoBody.length() > 0){
                            this.profileValues.addElement(diaryTwoBody);  
                            this.profileLabels.addElement(diaryTwoLabel);
                        } else{
                            this.profileValues.addElement("Tidak Ada");  
                            this.profileLabels.addElement("Diary 2");
                        }
                    }
                } else{
                        this.profileValues.addElement("Tidak Ada"); 
                        this.profileLabels.addElement("Diary 2");
                }
                
                // fields 10 and 11 are skipped
                if (tokens.hasMoreTokens()) {
                    tokens.nextToken().trim();
                    this.fieldCount++;
                }
                
                if (tokens.hasMoreTokens()) {
                    tokens.nextToken().trim();
                    this.fieldCount++;
                }
                
                //12 last online
                if (tokens.hasMoreTokens()) {
                    String statusVal = tokens.nextToken().trim();
                    if (profile.isOnline()) statusVal = "Sedang Online";
                    this.profileValues.addElement(statusVal);
                    this.profileLabels.addElement("Terakhir Online");
                }
                
                //13 status
                if (tokens.hasMoreTokens()) {
                    status = tokens.nextToken();
                    status = status.trim();
                    profile.setStatus(status);
                }
                
                //14 extra info
                if (tokens.hasMoreTokens()) {
                    this.extraInfo = tokens.nextToken();
                    extraInfo = extraInfo.trim();
                    profile.setExtraInfo(extraInfo);
                }
            }
        }
    }
    
    public void startChat() {
        // baru chat
        String nick = profileFields[0];
       
        ChatController chat = LadaMidlet.chats.findItem(nick);
        if(chat != null){
            if(chat.getMessageCount() == 0){
                 midlet.requestProfile(nick);
            }
            chat.hasNewMessages = false;

            midlet.showScreen("m_profileCanvas");
            midlet.chatScreen.openChat(nick, chat);
        } else{
            midlet.requestProfile(nick);
            ChatController newChat = new ChatController(midlet, false);
           
            newChat.setNickname(nick);
            newChat.hasNewMessages = false;
            
            LadaMidlet.chats.addItem(newChat);
            midlet.showScreen("m_profileCanvas");
            midlet.chatScreen.openChat(nick, newChat);
        }
    }

    public void commandAction(Command c, Displayable d) {
        if (c == closeCommand
                || c == cancelCommand) {
            System.out.println("PREV " + previousScreen);
             if(previousScreen.equals("m_chatForum")){
                System.out.println("masuk sini PREV " + previousScreen + " forumname " + LadaMidlet.currentForum);
                midlet.showScreen("m_chatTextList");
                midlet.currentProfile = null;
            } else if(previousScreen.equals("m_chatTextList")){
                midlet.showScreen("m_subMenuList");
                midlet.currentProfile = null;
            } else if(previousScreen.equals("m_friendsMenuList")){
                midlet.showFriendsMenu();
                midlet.currentProfile = null;
            } else{
                midlet.showScreen("m_profileCanvas");
                midlet.chatScreen.listType = 0;
                midlet.currentProfile = null;
            }
        }else if (c  == chatCommand) {
            startChat();
        }else if (c == changePasswordCommand){
            midlet.showEditForm((char) 0, "Ganti Password",midlet.account.password);
        }else if (c == changeGenderCommand){
            midlet.showEditForm((char) 1, "Ganti Kelamin",profileFields[1]);
        }else if (c == changeAgeCommand){
            midlet.showEditForm((char) 2, "Ganti Umur",profileFields[2]);
        }else if (c == changeCityCommand){
            midlet.showEditForm((char) 3, "Ganti Kota",profileFields[3]);
        } else if (c == viewPhotoCommand){
            System.out.println("Masuk SEE PHOTOS");

            midlet.showScreen("m_profileCanvas");
            midlet.chatScreen.openPhotoTab("Foto " + profileFields[0], 0, 2);
            midlet.showScreen("m_chatTextList");
            midlet.showProfilePage(profileFields[0], 0);
       } else if (c == changeAboutCommand){
           midlet.showAboutForm("m_profileCanvas", profileFields[4]);
       } else if (c == changeStatusCommand){
           midlet.showStatusForm("m_profileCanvas");
       } else if (c == addFriendCommand){
           String nick = this.profileFields[0];
           midlet.addFriend(nick);

           midlet.showScreen("m_chatTextList");
           midlet.pendingCommand = "Add Friend";
           midlet.chatScreen.listType = 0; 
       }
       
    }

    @Override
    public boolean handleKeyInput(int keyCode, int type) {
        int stepY = - (contentHeight / 10);
        System.out.println("step Y " + stepY + " itemHeight " + contentHeight);
        
        if(getGameAction(keyCode) == Canvas.UP) {
            this.scrollIndex -= 1;
            if(scrollIndex < 0) scrollIndex = 0;
            scrollTo(scrollIndex * stepY, true);
            scrollOffset = scrollIndex * stepY;
            System.out.println(" Y OFF " + this.getScrollY());  
        }else if (getGameAction(keyCode) == Canvas.DOWN){
            this.scrollIndex += 1;
            if(scrollIndex > 10) {
                this.scrollIndex = 10;
                scrollTo(scrollIndex * stepY, true);
                 
            } else{
                scrollTo(scrollIndex * stepY, true);
            }
            scrollOffset = scrollIndex * stepY;
            System.out.println(" Y OFF " + this.getScrollY());  
        }
        
        if(getCurrentItem() != adContainer){
            if (getGameAction(keyCode) == Canvas.LEFT 
                    || getGameAction(keyCode) == Canvas.RIGHT
                    || getGameAction(keyCode) == Canvas.UP
                    || getGameAction(keyCode) == Canvas.DOWN
                    ){
               return super.handleKeyInput(keyCode,type);
            }
            if (getGameAction(keyCode) == Canvas.FIRE){
                System.out.println("MASUK KEYFIRE");
                startChat();
                return false;
            }
             if (System.currentTimeMillis() - lastAdTime > 10000){
                 lastAdTime = System.currentTimeMillis();
                 adIndex ++;
                 if(adIndex > midlet.bannerAds.size()-1) adIndex = 0;
                 System.out.println("random iklan " + adIndex);
                 refreshAd();
            }
            return super.handleKeyInput(keyCode,type);
        } else{
            if (getGameAction(keyCode) == Canvas.FIRE){
                System.out.println("Banner Image");
                if(adEntry != null){
                    Thread smsThread = new Thread(
                            new SmsSender(adEntry.getCode(), adEntry.getText()  , 
                                "Permintaan kamu sudah dikirim!", midlet, "m_profileCanvas"));
                    smsThread.start();
                }
                
                return false;
            }  else{
                return super.handleKeyInput(keyCode,type);
            }  
        }
    
    }
    
    @Override
    protected void paintBackground(Graphics g){
        scrollTo(scrollOffset, true);
        super.paintBackground(g);
         g.setColor(0xA1A1A1);
         if(ScreenConfig.screenHeight > 210){
            g.setColor(0xFFFFFF);
            g.fillRect(0, ScreenConfig.screenHeight - 35, ScreenConfig.screenWidth, 35);
            g.setColor(0x72BB);
            g.fillRect(0, ScreenConfig.screenHeight - 35, ScreenConfig.screenWidth, 35);
         } else {
            g.setColor(0xFFFFFF);
            g.fillRect(0, ScreenConfig.screenHeight - 25, ScreenConfig.screenWidth, 25);
            g.setColor(0x72BB);
            g.fillRect(0, ScreenConfig.screenHeight - 25, ScreenConfig.screenWidth, 25);
         }
    }
    
    public void onSelect(Event e) {
    }
}
