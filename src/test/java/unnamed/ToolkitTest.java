package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.Test;

import app.Phone;

/** The rules the menus rest on: choice selection, focus moves, style attributes. */
public class ToolkitTest {

    @BeforeClass
    public static void startDevice() throws Exception {
        Phone.start();
    }

    private static ItemArray group(int type) {
        ItemArray group = new ItemArray(null, type, null);
        for (int i = 0; i < 3; i++)
            group.append("row " + i, null, null);
        return group;
    }

    @Test
    public void exclusiveSelectsOneAndKeepsItWhenDeselected() {
        ItemArray group = group(Choice.EXCLUSIVE);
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
            list.append2("row " + i, null, null);
        final Command[] got = new Command[1];
        list.setCommandListener(new CommandListener() {
            public void commandAction(Command c, Displayable d) {
                got[0] = c;
            }
        });
        list.setSelectedIndex(1);
        list.handleKeyInput(0, Canvas.FIRE);
        assertSame(SelectList.SELECT_COMMAND, got[0]);
        assertEquals(1, list.getSelectedIndex());
    }

    @Test
    public void focusMovesWithUpAndDownAndStopsAtTheEnds() {
        ItemArray group = group(Choice.EXCLUSIVE);
        group.focus(0, 1);
        assertFalse(group.handleKey(0, Canvas.UP));
        assertTrue(group.handleKey(0, Canvas.DOWN));
        assertTrue(group.handleKey(0, Canvas.DOWN));
        assertSame(group.getAt(2), group.getFocusedItem());
        assertFalse(group.handleKey(0, Canvas.DOWN));
        assertSame(group.getAt(2), group.getFocusedItem());
    }

    @Test
    public void aLineBreakInALabelStartsANewLine() {
        int none = new TextItem(null, "x", null).measureHeight(176, 176);
        int one = new TextItem("Nama : budi", "x", null).measureHeight(176, 176);
        int two = new TextItem("Nama : budi\n17-12-2026 13:41", "x", null).measureHeight(176, 176);
        assertEquals(2 * (one - none), two - none);
    }

    @Test
    public void aColourAttributeReadsAsItsInteger() {
        Style style = new Style(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, null, null,
                new short[] {120, 4}, new Object[] {new ColorProvider(0x123456, false), new Integer(3)});
        assertEquals(new Integer(0x123456), style.getInteger(120));
        assertEquals(new Integer(3), style.getInteger(4));
        assertEquals(null, style.getInteger(5));
    }
}
