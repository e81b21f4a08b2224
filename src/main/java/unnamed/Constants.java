package unnamed;

/**
 * Twitter request and reply names. A request is "<name>|<accountKey>\1<user>\1<token>[\1<arg>...]"
 * and the server answers with TW_FAILED or "<name>|notok" on failure, so the server must use
 * exactly these strings.
 */
public class Constants {

    public static final String TW_GET_STATUS = "tw_getstatus";
    public static final String TW_GET_FOLLOW_LIST = "tw_getfollowlist";
    public static final String TW_SET_FAVORITE = "tw_setfavorite";
    public static final String TW_GET_TREND_ITEMS = "tw_gettrenditems";
    public static final String TW_GET_TREND_PICS = "tw_gettrendpics";
    public static final String TW_GET_TRENDS = "tw_gettrends";
    public static final String TW_GET_FAVORITES = "tw_getfavorites";
    public static final String TW_GET_MENTION = "tw_getmention";
    public static final String TW_GET_DM = "tw_getdm";
    public static final String TW_UPDATE_STATUS = "tw_updatestatus";
    public static final String TW_RETWEET = "tw_retweet";
    public static final String TW_REPLY = "tw_reply";
    public static final String TW_DIRECT_MESSAGE = "tw_directmessage";
    public static final String TW_GET_FRIEND_PIC = "tw_getfriendpic";
    /** The whole reply when a Twitter request failed. */
    public static final String TW_FAILED = "tw_failed";
}
