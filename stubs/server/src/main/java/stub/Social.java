// Stand-in for the real server's Twitter and Facebook gateways: both services made of the stub's own users.
package stub;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The tw_* and fb_* commands (stub.social=true). The users are the stub's chat accounts (the
 * Twitter token and the Facebook password are the chat password, the Facebook email's part before
 * '@' is the name), "following" and "friends" are the chat friend lists, and every answer is
 * computed from what the users post here. Kept in memory; formats in stubs/server/README.md.
 */
class Social {
    static final int PAGE = 10;
    static final int LIST_MAX = 20;
    static final int TRENDS = 10;
    /** A hashtag: # and letters, digits or _. */
    private static final Pattern TAG = Pattern.compile("#[\\p{L}\\p{N}_]+");

    /** A tweet, a direct message (to = recipient, id "0"), a Facebook post (to = wall owner) or a comment. */
    static class Post {
        final String id;
        final String author;
        final String to;
        final long time = System.currentTimeMillis();
        final String text;
        final List<Post> comments = new ArrayList<Post>(); // oldest first

        Post(String id, String author, String to, String text) {
            this.id = id;
            this.author = author;
            this.to = to;
            this.text = text;
        }
    }

    private final Map<String, Account> accounts;   // the server's, by lower-case name
    private final Gallery gallery;
    private final List<Post> tweets = new ArrayList<Post>();    // oldest first, also below
    private final List<Post> messages = new ArrayList<Post>();
    private final List<Post> posts = new ArrayList<Post>();
    // by registered name: favorite tweets, notification records, number of unread notifications
    private final Map<String, List<Post>> favorites = new HashMap<String, List<Post>>();
    private final Map<String, List<String>> notes = new HashMap<String, List<String>>();
    private final Map<String, Integer> unread = new HashMap<String, Integer>();
    private int lastTweet;
    private int lastPost;

    Social(Map<String, Account> accounts, Gallery gallery) {
        this.accounts = accounts;
        this.gallery = gallery;
    }

    /** One tw_* or fb_* command; body is the text after "<cmd>|". Called with the server locked. */
    void handle(Session s, String cmd, String body) {
        if (cmd.startsWith("tw_")) {
            twitter(s, cmd, body);
        } else {
            facebook(s, cmd, body);
        }
    }

    /** tw_<cmd>|key\1user\1token[\1arg…]; a bad login gets tw_failed, except the picture requests. */
    private void twitter(Session s, String cmd, String body) {
        int n = cmd.equals("tw_reply") || cmd.equals("tw_directmessage") || cmd.equals("tw_retweet")
                || cmd.equals("tw_getfriendpic") ? 5 : 4;
        String param = arg(body, 3, n);
        if (cmd.equals("tw_getfriendpic") || cmd.equals("tw_gettrendpics")) {
            Post t = cmd.equals("tw_gettrendpics") ? find(tweets, param) : null;
            s.sendBinary(cmd + "|" + param + "|", picture(t != null ? t.author : param, 48));
            return;
        }
        Account me = login(arg(body, 1, n), arg(body, 2, n));
        if (me == null) {
            s.send("tw_failed");
            return;
        }
        if (cmd.equals("tw_getstatus") || cmd.equals("tw_getfavorites") || cmd.equals("tw_getmention")
                || cmd.equals("tw_getdm")) {
            int page = ChatServer.page(param);
            send(s, cmd + "|" + page + "|", timeline(cmd, me), page * PAGE, PAGE);
        } else if (cmd.equals("tw_getfollowlist")) {
            s.send("tw_getfollowlist|" + String.join("\1", me.friends));
        } else if (cmd.equals("tw_gettrends")) {
            send(s, "tw_gettrends|", trends(), 0, TRENDS);
        } else if (cmd.equals("tw_gettrenditems")) {
            List<String> records = new ArrayList<String>();
            for (int i = tweets.size() - 1; i >= 0; i--) {
                Post t = tweets.get(i);
                if (t.text.toLowerCase().contains(param.toLowerCase())) {
                    records.add(t.author + "\1" + t.id + "\1" + ChatServer.time(t.time) + "\1" + t.text);
                }
            }
            send(s, "tw_gettrenditems|", records, 0, LIST_MAX);
        } else if (cmd.equals("tw_updatestatus") || cmd.equals("tw_retweet")) {
            // a retweet names the tweet it passes on by its id
            boolean known = cmd.equals("tw_updatestatus") || find(tweets, arg(body, 4, n)) != null;
            s.send(cmd + (known && tweet(me, param) ? "|ok" : "|notok"));
        } else if (cmd.equals("tw_reply")) {
            Account target = accounts.get(param.toLowerCase());
            String text = clean(arg(body, 4, n), 140);
            if (target != null && !text.toLowerCase().startsWith("@" + target.name.toLowerCase())) {
                text = "@" + target.name + " " + text;
            }
            s.send("tw_reply" + (target != null && tweet(me, text) ? "|ok" : "|notok"));
        } else if (cmd.equals("tw_directmessage")) {
            Account target = accounts.get(param.toLowerCase());
            String text = clean(arg(body, 4, n), 140);
            if (target != null && text.length() > 0) {
                messages.add(new Post("0", me.name, target.name, text));
            }
            s.send("tw_directmessage" + (target != null && text.length() > 0 ? "|ok" : "|notok"));
        } else if (cmd.equals("tw_setfavorite")) {
            Post t = find(tweets, param);
            if (t != null && !favorites(me).contains(t)) {
                favorites(me).add(t);
            }
            s.send("tw_setfavorite" + (t != null ? "|ok" : "|notok"));
        } else {
            s.send(cmd + "|notok");
        }
    }

    /** A new tweet of at most 140 chars by me; false if nothing is left after cleaning. */
    private boolean tweet(Account me, String text) {
        text = clean(text, 140);
        if (text.length() > 0) {
            tweets.add(new Post(String.valueOf(++lastTweet), me.name, "", text));
        }
        return text.length() > 0;
    }

    /**
     * Records user\1text\1time\1statusId, newest first: my and my friends' tweets (tw_getstatus), my
     * favorites, the tweets mentioning me, or the direct messages to me.
     */
    private List<String> timeline(String cmd, Account me) {
        List<Post> source = cmd.equals("tw_getfavorites") ? favorites(me) : cmd.equals("tw_getdm") ? messages : tweets;
        Pattern mention = Pattern.compile("@" + Pattern.quote(me.name) + "(?![\\p{L}\\p{N}_])",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        List<String> records = new ArrayList<String>();
        for (int i = source.size() - 1; i >= 0; i--) {
            Post t = source.get(i);
            if (cmd.equals("tw_getstatus") ? t.author.equals(me.name) || me.friends.contains(t.author)
                    : cmd.equals("tw_getmention") ? mention.matcher(t.text).find()
                    : cmd.equals("tw_getdm") ? t.to.equals(me.name) : true) {
                records.add(t.author + "\1" + t.text + "\1" + ChatServer.time(t.time) + "\1" + t.id);
            }
        }
        return records;
    }

    /** Records #tag\1n: the hashtags of all tweets (any case) by the number of tweets holding them, then newest. */
    private List<String> trends() {
        final Map<String, String> spelling = new LinkedHashMap<String, String>(); // by lower case, newest first
        final Map<String, Integer> count = new HashMap<String, Integer>();
        for (int i = tweets.size() - 1; i >= 0; i--) {
            Set<String> seen = new HashSet<String>();
            for (Matcher m = TAG.matcher(tweets.get(i).text); m.find(); ) {
                String tag = m.group().toLowerCase();
                if (seen.add(tag)) {
                    if (!spelling.containsKey(tag)) {
                        spelling.put(tag, m.group());
                    }
                    count.put(tag, count.containsKey(tag) ? count.get(tag) + 1 : 1);
                }
            }
        }
        List<String> tags = new ArrayList<String>(spelling.keySet());
        Collections.sort(tags, new Comparator<String>() { // stable: equal counts stay newest first
            public int compare(String x, String y) {
                return count.get(y) - count.get(x);
            }
        });
        List<String> records = new ArrayList<String>();
        for (String tag : tags) {
            records.add(spelling.get(tag) + "\1" + count.get(tag));
        }
        return records;
    }

    private List<Post> favorites(Account me) {
        if (!favorites.containsKey(me.name)) {
            favorites.put(me.name, new ArrayList<Post>());
        }
        return favorites.get(me.name);
    }

    /** fb_<cmd>|email\1password[\1arg…]; a bad login gets fb_loginfailed. fb_photo|url\1uid needs no login. */
    private void facebook(Session s, String cmd, String body) {
        int n = cmd.equals("fb_comment") ? 5 : cmd.equals("fb_wallpost") ? 4 : 3;
        if (cmd.equals("fb_photo")) {
            String uid = arg(body, 1, 2);
            s.sendBinary("fb_photo|" + uid + "|", picture(uid, 48));
            return;
        }
        String email = arg(body, 0, n);
        Account me = login(email.indexOf('@') >= 0 ? email.substring(0, email.indexOf('@')) : email, arg(body, 1, n));
        if (me == null) {
            s.send("fb_loginfailed");
            return;
        }
        String param = arg(body, 2, n);
        if (cmd.equals("fb_home") || cmd.equals("fb_status")) {
            String text = clean(param, 200);
            if (cmd.equals("fb_status") && text.length() > 0) {
                posts.add(new Post("p" + (++lastPost), me.name, me.name, text));
            }
            sendCard(s, "fb_home", me.name, String.valueOf(unread.containsKey(me.name) ? unread.get(me.name) : 0));
            send(s, "fb_home|", feed(me), 0, PAGE);
        } else if (cmd.equals("fb_stream")) {
            int page = ChatServer.page(param);
            send(s, "fb_stream|" + page + "|", feed(me), page * PAGE, PAGE);
        } else if (cmd.equals("fb_friends")) {
            int page = ChatServer.page(param);
            List<String> records = new ArrayList<String>();
            for (String f : me.friends) {
                records.add(f + "\1" + f + "\1" + f);
            }
            send(s, "fb_friends|" + page + "|", records, page * PAGE, PAGE);
        } else if (cmd.equals("fb_wall") || cmd.equals("fb_wallpost")) {
            Account owner = accounts.get(param.toLowerCase());
            String text = clean(arg(body, 3, n), 200);
            if (cmd.equals("fb_wallpost") && owner != null && text.length() > 0) {
                posts.add(new Post("p" + (++lastPost), me.name, owner.name, text));
                note(owner.name, me.name, me.name + " menulis di wall kamu: " + text);
            }
            sendWall(s, owner != null ? owner.name : param);
        } else if (cmd.equals("fb_comment")) {
            Post p = find(posts, param);
            String text = clean(arg(body, 4, n), 200);
            if (p != null && text.length() > 0) {
                p.comments.add(new Post("", me.name, "", text));
                note(p.author, me.name, me.name + " mengomentari: " + text);
            }
            send(s, "fb_stream|0|", feed(me), 0, PAGE);
        } else if (cmd.equals("fb_notif")) {
            List<String> mine = notes.containsKey(me.name) ? notes.get(me.name) : new ArrayList<String>();
            List<String> records = new ArrayList<String>(mine);
            Collections.reverse(records);
            unread.remove(me.name);
            send(s, "fb_notif|", records, 0, LIST_MAX);
        } else {
            s.send(cmd + "|notok");
        }
    }

    /** Post records, newest first, of the posts whose author or wall owner is me or a friend of mine. */
    private List<String> feed(Account me) {
        List<String> records = new ArrayList<String>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post p = posts.get(i);
            if (p.author.equals(me.name) || p.to.equals(me.name) || me.friends.contains(p.author)
                    || me.friends.contains(p.to)) {
                records.add(record(p));
            }
        }
        return records;
    }

    /** The card of a wall (binary fb_wall) and its posts, newest first. */
    private void sendWall(Session s, String uid) {
        List<String> records = new ArrayList<String>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (posts.get(i).to.equals(uid)) {
                records.add(record(posts.get(i)));
            }
        }
        sendCard(s, "fb_wall", uid, String.valueOf(records.size()));
        send(s, "fb_wall|", records, 0, LIST_MAX);
    }

    /** Binary <cmd>|uid\1status\1time\1count\1uid|<PNG>: uid's newest own status (" " and "-" if none). */
    private void sendCard(Session s, String cmd, String uid, String count) {
        Post status = null;
        for (Post p : posts) {
            if (p.author.equals(uid) && p.to.equals(uid)) {
                status = p;
            }
        }
        String date = status != null ? ChatServer.time(status.time) : "-";
        s.sendBinary(cmd + "|" + uid + "\1" + (status != null ? status.text : " ") + "\1" + date + "\1" + count + "\1"
                + uid + "|", picture(uid, 64));
    }

    /**
     * author\1author\1postId\1title\1time\1text[\1comment\4comment…], comment author\3time\3text: the
     * newest 20 comments, oldest first (so that a page of posts fits in a frame).
     */
    private static String record(Post p) {
        StringBuilder b = new StringBuilder(p.author + "\1" + p.author + "\1" + p.id + "\1"
                + (p.to.equals(p.author) ? p.author : p.author + " > " + p.to) + "\1" + ChatServer.time(p.time)
                + "\1" + p.text);
        int first = Math.max(0, p.comments.size() - LIST_MAX);
        for (int i = first; i < p.comments.size(); i++) {
            Post c = p.comments.get(i);
            b.append(i == first ? '\1' : '\4').append(c.author).append('\3').append(ChatServer.time(c.time))
                    .append('\3').append(c.text);
        }
        return b.toString();
    }

    /** A notification for user (none for one's own doings): record actor\1actor\1text\1time, and one more unread. */
    private void note(String user, String actor, String text) {
        if (user.equals(actor)) {
            return;
        }
        if (!notes.containsKey(user)) {
            notes.put(user, new ArrayList<String>());
        }
        notes.get(user).add(actor + "\1" + actor + "\1" + text + "\1" + ChatServer.time(System.currentTimeMillis()));
        unread.put(user, unread.containsKey(user) ? unread.get(user) + 1 : 1);
    }

    /** The account of name (any case) if password is its password, else null. */
    private Account login(String name, String password) {
        Account a = accounts.get(name.toLowerCase());
        return a != null && a.password.equals(password) ? a : null;
    }

    /** The first photo of an account scaled to fit box×box, or a 32×32 grey PNG. */
    private byte[] picture(String user, int box) {
        Account a = accounts.get(user.toLowerCase());
        List<File> photos = a != null ? gallery.photos(a.name) : new ArrayList<File>();
        byte[] png = photos.isEmpty() ? null : Gallery.thumbnail(photos.get(0), box);
        return png != null ? png : Gallery.square(32, 0x999999);
    }

    private static Post find(List<Post> list, String id) {
        for (Post p : list) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Sends head and the records from..from+count-1 joined by \2, leaving out those that would make
     * the frame pass 51199 bytes. A page past the end has no records.
     */
    private static void send(Session s, String head, List<String> records, int from, int count) {
        StringBuilder b = new StringBuilder(head);
        for (int i = from; i < Math.min(records.size(), from + count); i++) {
            if (b.length() + 1 + records.get(i).length() > Session.MAX_PAYLOAD) {
                break;
            }
            b.append(i > from ? "\2" : "").append(records.get(i));
        }
        s.send(b.toString());
    }

    /** Field i of a request body split on \1 into at most n fields (empty ones kept, the last is the rest), or "". */
    private static String arg(String body, int i, int n) {
        String[] f = body.split("\1", n);
        return i < f.length ? f[i] : "";
    }

    /** Drops U+0000..U+001F and '|', trims, and keeps at most max chars. */
    private static String clean(String text, int max) {
        String t = text.replaceAll("[\\x00-\\x1f|]", "").trim();
        return t.length() > max ? t.substring(0, max).trim() : t;
    }
}
