/*
 * Shows a selection field that opens a choice list on FIRE. The choice list is a separate display,
 * and OK or Cancel returns to the screen's container. Before the list appears, show() saves its
 * item flags and selection key as a snapshot. When OK is pressed with a changed selection, the
 * chosen labels become the field's text and listeners are notified. Cancel puts the snapshot back.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public class SelectionScreen extends BaseScreen implements CommandListener {
    private final ChoiceList list;
    private String defaultText;
    /**
     * Per-item flags taken when the list is shown; null whenever the list is not open.
     */
    private boolean[] selected;
    private String pendingSelection;
    /**
     * Joins the labels of several chosen items, for example "Red, Blue".
     */
    private String separator;

    public SelectionScreen(String title, String help, int type, ParamBundle params) {
        super(title, help, 3, params);
        this.separator = ", ";
        this.list = new ChoiceList(title, type);
        // For type 3 lists, OK is the default command, so selecting an item triggers it. Other
        // types show OK as a separate command.
        if (type == 3) {
            this.list.setDefaultCommand(AppCommands.okCommand);
        } else {
            this.list.addCommand(AppCommands.okCommand);
        }
        this.list.addCommand(AppCommands.cancelCommand);
        this.list.setCommandListener(this);
        this.defaultText = help;
    }

    public int appendItem(String text, Image logo, ParamBundle params) {
        return this.list.appendItem(text, logo, params);
    }

    public int getSelectedIndex() {
        return this.list.getSelection();
    }

    protected boolean handleKeyPress(int keyCode, int action) {
        // FIRE reopens the list, but only once a display is known.
        if (action == Canvas.FIRE && AppCommands.display != null) {
            show(AppCommands.display);
            return true;
        }
        return super.handleKeyPress(keyCode, action);
    }

    public void commandAction(Command command, Displayable displayable) {
        try {
            if (displayable == this.list) {
                if (command == AppCommands.okCommand || command == CommandConstants.selectCommand) {
                    // If the flags equal the snapshot, OK changes nothing and no listener is
                    // notified.
                    if (this.list.isChanged(this.selected)) {
                        // For every type except 2, the highlighted index is marked chosen before
                        // the text is built.
                        if (this.list.choiceType != 2) {
                            this.list.markSelected(getSelectedIndex(), true);
                        }
                        showSelection();
                        notifyChanged();
                    }
                } else if (command == AppCommands.cancelCommand) {
                    // restore the selection saved when the list was shown
                    this.list.setSelectionKey(this.pendingSelection);
                    this.list.restoreFlags(this.selected);
                }
                // Cleared after either command, so the next show() always takes a fresh snapshot.
                this.selected = null;
                this.pendingSelection = null;
                ScreenContainer container = getContainer();
                if (container != null) {
                    AppCommands.setCurrent(AppCommands.display, container);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Falls back to the help text when nothing is chosen: no labels for type 2, or an index of -1
     * for the others.
     */
    private void showSelection() {
        if (this.list.choiceType == 2) {
            String label = this.list.getSelectedLabels(this.separator);
            if (label == null) {
                setText(this.defaultText);
            } else {
                setText(label);
            }
        } else {
            int index = this.list.getSelection();
            if (index == -1) {
                setText(this.defaultText);
            } else {
                setText(this.list.getLabel(index));
            }
        }
    }

    public void show(Display display) {
        // For type 3 lists, the cursor is moved to the chosen item, so the list opens at it.
        if (this.list.choiceType == 3) {
            int index = this.list.getSelection();
            if (index != -1) {
                ChoiceItem item = this.list.getItem(index);
                this.list.setCurrentItem(item);
            }
        }
        this.list.setTitle(getCaption());
        // The snapshot array is sized to the current item count, so items appended later are
        // covered the next time the list is shown.
        this.selected = new boolean[this.list.getItemCount()];
        this.list.saveFlags(this.selected);
        this.pendingSelection = this.list.getSelectionKey();
        AppCommands.setCurrent(display, this.list);
    }

    /**
     * Each nested bundle is applied only when the state contains it, so a missing entry leaves
     * that part of the list unchanged.
     */
    public void restoreState(ParamBundle state) {
        super.restoreState(state);
        ParamBundle selectionState = (ParamBundle) state.get(245);
        if (selectionState != null) {
            this.list.applySelection(selectionState);
        }
        ParamBundle paramState = (ParamBundle) state.get(244);
        if (paramState != null) {
            this.list.applyParams(paramState);
        }
    }
}
