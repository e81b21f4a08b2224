/*
 * Checks the toolkit rules the menus rely on: how choice groups select, how focus moves, how
 * labels and long words wrap, how style attributes are read, how tabs are deleted, how list clips
 * are set, how a tokenizer is reset, and how the theme falls back. Each test builds its widgets
 * directly and drives them through key, focus and selection calls, then asserts on their state.
 * One device is started for the whole class, before any widget, font or image is made.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import app.Phone;

/** The rules the menus rest on: choice selection, focus moves, style attributes. */
public class ToolkitTest {

    /**
     * Runs once before every test in the class, so all tests share one started device.
     */
    @BeforeClass
    public static void startDevice() throws Exception {
        Phone.start();
    }

    /**
     * Builds a three-row choice group of the given type, labelled "row 0" to "row 2", passing no
     * images or styles.
     */
    private static ItemArray group(int type) {
        ItemArray group = new ItemArray(null, type, null);
        for (int i = 0; i < 3; i++)
            group.append("row " + i, null, null);
        return group;
    }

    @Test
    public void exclusiveSelectsOneAndKeepsItWhenDeselected() {
        ItemArray group = group(Choice.EXCLUSIVE);
        // Selecting row 2 after row 1 clears row 1. Deselecting row 2, the only selected row,
        // leaves it selected, so the index stays 2.
        group.setSelected(1, true);
        group.setSelected(2, true);
        assertEquals(2, group.getSelectedIndex());
        assertFalse(group.getAt(1).selected);
        group.setSelected(2, false);
        assertEquals(2, group.getSelectedIndex());
    }

    @Test
    public void multipleTogglesEachRowOnFire() {
        ItemArray group = group(Choice.MULTIPLE);
        // FIRE toggles only the focused row: row 0 on, then row 2 on, then row 2 off again while
        // row 0 stays on.
        group.focus(0, 1);
        group.handleKey(0, Canvas.FIRE);
        group.focus(2, 1);
        group.handleKey(0, Canvas.FIRE);
        assertTrue(group.getAt(0).selected && group.getAt(2).selected);
        group.handleKey(0, Canvas.FIRE);
        assertFalse(group.getAt(2).selected);
        assertTrue(group.getAt(0).selected);
    }

    @Test
    public void implicitFireSendsTheSelectCommandToTheScreen() {
        SelectList list = new SelectList("t", Choice.IMPLICIT, null);
        for (int i = 0; i < 3; i++)
            list.append("row " + i, null, null);
        final Command[] got = new Command[1];
        list.setCommandListener(new CommandListener() {
            public void commandAction(Command c, Displayable d) {
                got[0] = c;
            }
        });
        // FIRE acts on the row selected here. The listener must receive SelectList.SELECT_COMMAND,
        // and the selection must still be row 1 afterwards.
        list.setSelectedIndex(1);
        list.handleKeyInput(0, Canvas.FIRE);
        assertSame(SelectList.SELECT_COMMAND, got[0]);
        assertEquals(1, list.getSelectedIndex());
    }

    @Test
    public void focusMovesWithUpAndDownAndStopsAtTheEnds() {
        ItemArray group = group(Choice.EXCLUSIVE);
        group.focus(0, 1);
        // handleKey returns false when focus cannot move. UP on row 0 fails, two DOWNs reach row
        // 2, and a third DOWN fails with focus still on row 2.
        assertFalse(group.handleKey(0, Canvas.UP));
        assertTrue(group.handleKey(0, Canvas.DOWN));
        assertTrue(group.handleKey(0, Canvas.DOWN));
        assertSame(group.getAt(2), group.getFocusedItem());
        assertFalse(group.handleKey(0, Canvas.DOWN));
        assertSame(group.getAt(2), group.getFocusedItem());
    }

    @Test
    public void aLineBreakInALabelStartsANewLine() {
        // All heights are measured at width 176. Each label line adds the same height, so if no
        // label gives 20 and one line gives 35, two lines must give 50.
        int none = new TextItem(null, "x", null).measureHeight(176, 176);
        int one = new TextItem("Nama : budi", "x", null).measureHeight(176, 176);
        int two = new TextItem("Nama : budi\n17-12-2026 13:41", "x", null).measureHeight(176, 176);
        assertEquals(2 * (one - none), two - none);
    }

    @Test
    public void aColourAttributeReadsAsItsInteger() {
        // Attribute ids 120 and 4 map by position to the two values. A ColorProvider reads as its
        // colour integer, and id 5, which is absent, reads as null.
        Style style = new Style(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, null, null,
                new short[] {120, 4}, new Object[] {new ColorProvider(0x123456, false), new Integer(3)});
        assertEquals(new Integer(0x123456), style.getInteger(120));
        assertEquals(new Integer(3), style.getInteger(4));
        assertEquals(null, style.getInteger(5));
    }

    @Test
    public void aLongWordBreaksJustBeforeTheCharThatOverflows() {
        Font font = Font.getDefaultFont();
        // The width fits four 'm's plus one pixel, so ten 'm's must wrap as 4, 4 and 2. Both
        // wrapping implementations have to agree.
        int width = font.stringWidth("mmmm") + 1;
        String[] lines = {"mmmm", "mmmm", "mm"};
        assertArrayEquals(lines, TextUtil.wrapText("mmmmmmmmmm", font, width, width));
        assertArrayEquals(lines, new SmileText().wrapText("mmmmmmmmmm", font, width, width));
    }

    @Test
    public void deletingTheShownTabOrOneBeforeItKeepsTheIndexOnTheShownTab() {
        TabbedForm form = new TabbedForm("t", new String[] {"a", "b", "c"}, null, null);
        for (int i = 0; i < 3; i++)
            form.addItem(i, new TextItem(null, "tab " + i, null));
        // With tab "c" shown, deleting tab 0 shifts the index to 1, still on "tab 2". Deleting
        // that shown tab then falls back to index 0, which holds "tab 1".
        form.selectTab(2);
        form.deleteTab(0);
        assertEquals(1, form.getSelectedIndex());
        assertEquals("tab 2", ((TextItem) form.body.itemAt(0)).getText());
        form.deleteTab(1);
        assertEquals(0, form.getSelectedIndex());
        assertEquals("tab 1", ((TextItem) form.body.itemAt(0)).getText());
    }

    @Test
    public void theChatListsClipKeepsItsHeightWhereverItsTopIs() {
        ClippedList list = new ClippedList(true, null);
        final int[] bottom = new int[1];
        // The overridden paint records where the clip ends when the item is drawn.
        list.append(new TextItem(null, "x", null) {
            public void paint(int x, int y, int x2, int y2, Graphics g) {
                bottom[0] = g.getClipY() + g.getClipHeight();
            }
        });
        Graphics g = Image.createImage(240, 1000).getGraphics();
        g.setClip(0, 0, 240, 300);
        list.paintContent(0, 60, 0, 240, g);
        int atTop = bottom[0];
        // The same 300-pixel clip is moved down 50 pixels, so the bottom the item sees must move
        // down by exactly 50.
        g.setClip(0, 50, 240, 300);
        list.paintContent(0, 60, 0, 240, g);
        assertEquals(50, bottom[0] - atTop);
    }

    @Test
    public void aResetTokenizerStartsAtTheNewTextsFirstToken() {
        Tokenizer tokens = new Tokenizer("satu&dua", "&");
        tokens.nextToken();
        // After reset, the first token comes from the new text, not the leftover "dua".
        tokens.reset("tiga&empat", "&");
        assertEquals("tiga", tokens.nextToken());
    }

    @Test
    public void anItemWithoutIdGetsAStyleAndAFillWithoutProviderPaints() {
        // An item whose style has no attributes resolves to Theme.defaultStyle. A ColorFill with
        // no colour provider must paint a 2x2 image without throwing.
        assertSame(Theme.defaultStyle, Theme.getStyle(new TextItem(null, "x", new Style(0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, null, null, null, null, null, null))));
        new ColorFill().paint(0, 0, 2, 2, Image.createImage(2, 2).getGraphics());
    }
}
