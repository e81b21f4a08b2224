package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.MainMenu;

/** J1 start-up and main menu, J9 exit: the program as the README starts it. */
public class MainMenuTest {

    @Test
    public void startShowsTheMainMenuAndKeluarEndsTheProgram() throws Exception {
        Phone phone = Phone.start();
        MainMenu menu = (MainMenu) phone.waitFor(MainMenu.class);
        assertEquals("Menu Utama ", menu.getTitle());
        String[] rows = {"Mulai Di Sini", "Daftar baru", "Bantuan", "Tentang", "Keluar"};
        assertEquals(rows.length, menu.getItemCount());
        for (int i = 0; i < rows.length; i++)
            assertEquals(rows[i], menu.getLabel(i));
        assertEquals(0, menu.getSelectedIndex());

        // up/down move the selection and stop at the ends
        phone.press(Canvas.UP);
        assertEquals(0, menu.getSelectedIndex());
        for (int i = 0; i < 6; i++)
            phone.press(Canvas.DOWN);
        assertEquals(4, menu.getSelectedIndex());

        // "Pilih" on "Tentang" opens the about screen, "Kembali" returns
        phone.press(Canvas.UP);
        phone.command("Pilih");
        assertEquals("Tentang", phone.current().getTitle());
        phone.command("Kembali");
        assertSame(menu, phone.waitFor(MainMenu.class));

        // fire on "Keluar" ends the MIDlet
        phone.press(Canvas.DOWN);
        phone.press(Canvas.FIRE);
        long end = System.currentTimeMillis() + Phone.WAIT;
        while (MIDletBridge.getMIDletContext(phone.midlet) != null && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertTrue("the MIDlet was not destroyed", MIDletBridge.getMIDletContext(phone.midlet) == null);
    }
}
