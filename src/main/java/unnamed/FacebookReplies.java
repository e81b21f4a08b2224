package unnamed;

/**
 * Facebook replies the client compares against; the server must send the same strings.
 */
public class FacebookReplies {

    /** The whole reply when the Facebook login failed. */
    public static final String LOGIN_FAILED = "fb_loginfailed";
}
