// Stand-in for the real chat server's user records: one account kept by the stub server.
package stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * One registered user. Stored as one tab-separated line when an accounts file is used. Free text
 * (city, about, statuses) is kept without control characters and names hold no spaces, so the
 * line can use tab, \1 and \2, and space between names, as separators.
 */
class Account {
    final String name;
    String password;
    String sex;            // "p" (male) or "w" (female)
    int age;
    String city;
    final String regId;    // the registration id that created the account
    final String msisdn;   // the phone number of an SMS registration, "" for a socket registration
    String joined = new SimpleDateFormat("MM-yyyy").format(new Date());
    String about = "";
    long lastSeen;         // time of the last logout in ms, 0 = not seen yet
    final List<String> friends = new ArrayList<String>();    // registered spellings
    final List<String> blacklist = new ArrayList<String>();
    final List<Status> statuses = new ArrayList<Status>();   // oldest first

    /** One status (diary) line. */
    static class Status {
        final String author;
        final long time;   // ms, unique across all accounts
        final String text;

        Status(String author, long time, String text) {
            this.author = author;
            this.time = time;
            this.text = text;
        }
    }

    Account(String name, String password, String sex, int age, String city, String regId, String msisdn) {
        this.name = name;
        this.password = password;
        this.sex = sex;
        this.age = age;
        this.city = city;
        this.regId = regId;
        this.msisdn = msisdn;
    }

    String toLine() {
        StringBuilder st = new StringBuilder();
        for (Status s : statuses) {
            st.append(st.length() > 0 ? "\2" : "").append(s.time).append('\1').append(s.text);
        }
        return name + "\t" + password + "\t" + sex + "\t" + age + "\t" + city + "\t" + regId + "\t" + msisdn
                + "\t" + joined + "\t" + about + "\t" + lastSeen + "\t" + String.join(" ", friends) + "\t"
                + String.join(" ", blacklist) + "\t" + st;
    }

    /** Parses a line written by toLine(); returns null for a malformed line. */
    static Account fromLine(String line) {
        String[] f = line.split("\t", -1);
        if (f.length < 13) {
            return null;
        }
        try {
            Account a = new Account(f[0], f[1], f[2], Integer.parseInt(f[3]), f[4], f[5], f[6]);
            a.joined = f[7];
            a.about = f[8];
            a.lastSeen = Long.parseLong(f[9]);
            a.friends.addAll(words(f[10]));
            a.blacklist.addAll(words(f[11]));
            for (String s : f[12].length() > 0 ? f[12].split("\2") : new String[0]) {
                String[] p = s.split("\1", 2);
                a.statuses.add(new Status(a.name, Long.parseLong(p[0]), p[1]));
            }
            return a;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static List<String> words(String text) {
        return text.length() > 0 ? Arrays.asList(text.split(" ")) : new ArrayList<String>();
    }
}
