/*
 * Before each test, starts the stub chat server on a free port, starts the phone program against
 * it and waits for the main menu; each test then drives screens with key presses, commands and
 * typed text, and the server is stopped after each test. The register and login helpers walk the
 * menus, and registeredAndLoggedIn joins them using the password parsed from the registration
 * alert. socketOf reaches a user's socket through the stub's private session map. Waits poll with
 * Thread.sleep until a condition holds or Phone.WAIT runs out.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.net.Socket;
import java.util.Map;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.cldc.sms.SmsConnection;

import stub.ChatServer;
import unnamed.AdsListScreen;
import unnamed.LoginForm;
import unnamed.MainMenu;
import unnamed.MembershipForm;
import unnamed.RegisterForm;

/** J2–J8 and J35: accounts against the stub chat server, driven from the main menu. */
public class AccountTest {

    private ChatServer server;
    private Phone phone;

    @Before
    public void startServer() throws Exception {
        server = new ChatServer();
        // start(0) binds any free port and returns it, and that port is handed to the phone.
        phone = Phone.start(server.start(0));
        phone.waitFor(MainMenu.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** "Daftar baru": name, gender, age, city, "Kirim"; returns the alert's text. */
    private String register(String name) throws Exception {
        phone.mainMenu(1);
        phone.waitFor(RegisterForm.class);
        phone.type(name);
        phone.command("Kirim");
        // The alert titled "Nama Dan Password" carries the generated credentials that the tests
        // parse.
        phone.waitForAlert("Nama Dan Password");
        return phone.texts();
    }

    /** "Mulai Di Sini", "Saya sudah anggota", name and password, "Ya, Kirim". */
    private void login(String name, String password) throws Exception {
        phone.mainMenu(0);
        phone.waitFor(MembershipForm.class);
        phone.press(Canvas.UP);
        phone.press(Canvas.FIRE);
        phone.waitFor(LoginForm.class);
        phone.press(Canvas.FIRE);
        phone.waitForTitle("Login");
        phone.type(name);
        phone.command("OK");
        phone.type(password);
        phone.command("OK");
        LoginForm login = (LoginForm) phone.waitFor(LoginForm.class);
        // Checks that the focused row really is "Ya, Kirim", so FIRE cannot silently trigger
        // another row.
        assertEquals("Ya, Kirim", login.getLabel(login.getSelectedIndex()));
        phone.press(Canvas.FIRE);
    }

    @Test
    public void aNewUserRegistersSeesTheCredentialsAndLogsInWithThem() throws Exception {
        String alert = register("budi");
        assertTrue(alert, alert.indexOf("Nama km budi,Password ") >= 0);
        // The password is the text after "Password " (9 characters) up to " \n". Example: "Nama km
        // budi,Password 4821 \n" gives "4821".
        String password = alert.substring(alert.indexOf("Password ") + 9, alert.indexOf(" \n"));
        phone.command("OK");
        login("budi", password);
        phone.waitFor(AdsListScreen.class);
        assertTrue(phone.midlet.connection.isLoggedIn());
    }

    @Test
    public void aWrongPasswordShowsItsAlertAndReturnsToTheStart() throws Exception {
        register("sari");
        phone.command("OK");
        login("sari", "salah");
        phone.waitForAlert("Login");
        assertEquals("Nama dan password salah!\n", phone.texts());
        phone.command("OK");
        phone.waitFor(MainMenu.class);
    }

    @Test
    public void aNameRegisteredTwiceIsRefused() throws Exception {
        register("joko");
        phone.command("OK");
        // another phone: no registration of its own stored
        LadaMidlet.storedUserId = "";
        phone.mainMenu(1);
        phone.waitFor(RegisterForm.class);
        phone.type("JOKO");
        phone.command("Kirim");
        phone.waitForAlert("Reg");
        assertTrue(phone.texts().indexOf("Pendaftaran gagal!") >= 0);
    }

    @Test
    public void anEmptyNameIsRefusedWithTheFormsAlert() throws Exception {
        phone.mainMenu(1);
        phone.waitFor(RegisterForm.class);
        // Kirim with no name typed.
        phone.command("Kirim");
        phone.waitForAlert("Daftar baru");
        assertTrue(phone.texts().indexOf("Nama dan umur tidak boleh kosong.") >= 0);
    }

    @Test
    public void lupaPasswordSendsTheSms() throws Exception {
        // The outbox size before the action, so the wait below notices the new SMS.
        int sent = SmsConnection.outbox.size();
        phone.mainMenu(0);
        phone.waitFor(MembershipForm.class);
        phone.press(Canvas.UP);
        phone.press(Canvas.FIRE);
        LoginForm login = (LoginForm) phone.waitFor(LoginForm.class);
        // Two DOWN presses from the form's first focused row reach "Lupa Password", as the
        // assertion checks.
        phone.press(Canvas.DOWN);
        phone.press(Canvas.DOWN);
        assertEquals("Lupa Password", login.getLabel(login.getSelectedIndex()));
        phone.press(Canvas.FIRE);
        phone.waitForAlert("Lupa Password");
        phone.command("OK");
        phone.waitFor(LoginForm.class);
        // Polls until the outbox grows or Phone.WAIT passes, then takes the newest SMS.
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (SmsConnection.outbox.size() == sent && System.currentTimeMillis() < end)
            Thread.sleep(50);
        SmsConnection.Sms sms = SmsConnection.outbox.lastElement();
        assertEquals("9554", sms.number);
        assertEquals("password", sms.text);
    }

    @Test
    public void batalOnTheConnectingWaitEndsTheSession() throws Exception {
        server.stop();
        server = new ChatServer();
        // a server that takes the connection but never answers
        java.net.ServerSocket silent = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        // The stored account and the silent port let the login go straight to connecting.
        phone.midlet.settings.serverPort = silent.getLocalPort();
        phone.midlet.account.userName = "budi";
        phone.midlet.account.password = "1234";
        phone.mainMenu(0);
        phone.waitFor(MembershipForm.class);
        phone.press(Canvas.UP);
        phone.press(Canvas.FIRE);
        LoginForm login = (LoginForm) phone.waitFor(LoginForm.class);
        login.refreshItems();
        phone.press(Canvas.DOWN);
        phone.press(Canvas.DOWN);
        phone.press(Canvas.FIRE);
        phone.waitForAlert("Tunggu Sebentar");
        phone.command("Batal");
        // the closed connection brings the user back to the start
        phone.waitFor(MainMenu.class);
        assertTrue(!phone.midlet.connection.isConnected());
        silent.close();
    }

    @Test
    public void aResetConnectionLogsInAgainOnceAndChattingGoesOn() throws Exception {
        registeredAndLoggedIn("tono");
        // the server's side of the socket is reset: the phone reads an error, not the end
        Socket socket = socketOf("tono");
        // A linger time of 0 makes close send a TCP reset instead of a normal end of stream.
        socket.setSoLinger(true, 0);
        socket.close();
        long end = System.currentTimeMillis() + Phone.WAIT;
        // Waits until the stub holds a different socket for tono, meaning the program has logged
        // in again.
        while ((socketOf("tono") == null || socketOf("tono") == socket) && System.currentTimeMillis() < end)
            Thread.sleep(50);
        // a second login would come with the first and end the session
        Thread.sleep(2500);
        assertTrue(phone.current() instanceof AdsListScreen);
        // A second user, online through Peer on the port in the chat.port property, sends tono a
        // message.
        Peer ani = Peer.online(Integer.parseInt(System.getProperty("chat.port")), "ani");
        ani.send("msg|tono|\0masih di sana?");
        // The deadline is extended by another Phone.WAIT, because the 2.5 s sleep may already have
        // used part of it.
        while (LadaMidlet.chats.findItem("ani") == null && System.currentTimeMillis() < end + Phone.WAIT)
            Thread.sleep(50);
        assertTrue(LadaMidlet.chats.findItem("ani") != null);
        ani.close();
    }

    /** "Daftar baru", then a login with the name and the password that the alert gave. */
    private void registeredAndLoggedIn(String name) throws Exception {
        String alert = register(name);
        String password = alert.substring(alert.indexOf("Password ") + 9, alert.indexOf(" \n"));
        phone.command("OK");
        login(name, password);
        phone.waitFor(AdsListScreen.class);
    }

    /** The stub server's socket of a user who is online, null when the user is not. */
    private Socket socketOf(String name) throws Exception {
        // The map is a private field of the stub, keyed by user name, so it is read by reflection
        // while holding the server's monitor.
        Field online = ChatServer.class.getDeclaredField("online");
        online.setAccessible(true);
        Object session;
        synchronized (server) {
            session = ((Map) online.get(server)).get(name);
        }
        if (session == null)
            return null;
        // The session object's private socket field is read the same way.
        Field socket = session.getClass().getDeclaredField("socket");
        socket.setAccessible(true);
        return (Socket) socket.get(session);
    }

    @Test
    public void aLostConnectionBringsTheUserBackToTheStart() throws Exception {
        registeredAndLoggedIn("tono");
        // Stopping the server ends the live session from the server side.
        server.stop();
        phone.waitForAlert("Koneksi Error");
        assertTrue(phone.texts().indexOf("Koneksi jaringan terputus") >= 0);
        phone.command("OK");
        phone.waitFor(MainMenu.class);
    }
}
