/*
 * Shows the current choice of a FilteredList as the item's text and opens that list as a full
 * screen on a tap or FIRE. show() copies the list's selection and filter into selection and
 * savedFilter. commandAction() then either commits a changed choice and refreshes the text, or on
 * cancel restores the copy. After any command from the list it clears the copy and returns to the
 * parent screen.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public class SelectionItem extends TextItem implements CommandListener
{
  private final FilteredList list;
  /**
   * Selection flags copied by show() and compared or restored in commandAction(); null again after
   * the list closes.
   */
  private boolean[] selection;
  private String savedFilter;
  private String emptyText;
  private String separator = ", ";
  /** The list command that takes the choice. */
  private Command selectCommand = Theme.okCommand;

  public SelectionItem(String label, String emptyText, int type, Style style) {
    super(label, emptyText, 3, style);

    this.list = new FilteredList(label, type);

    // IMPLICIT picks through the list's select command; other types need an explicit OK command.
    if (type == Choice.IMPLICIT)
      this.list.setSelectCommand(Theme.okCommand);
    else {
      this.list.addCommand(Theme.okCommand);
    }

    this.list.addCommand(Theme.cancelCommand);
    this.list.setCommandListener(this);
    this.emptyText = emptyText;
  }

  public int append(String text, Image image, Style style) {
    return this.list.append(text, image, style);
  }

  public int getSelectedIndex() {
    return this.list.getSelectedIndex();
  }

  /** Label of the chosen entry, null if none. */
  public String getSelectedText() {
    return this.list.getSelectedName();
  }

  /**
   * Makes command the list's command that takes the choice, in place of OK.
   */
  public void setSelectCommand(Command command) {
    // The previous select command is removed first so the list carries only one; at the start that
    // is Theme.okCommand.
    this.list.removeCommand(this.selectCommand);
    this.selectCommand = command;
    if (this.list.type == Choice.IMPLICIT)
      this.list.setSelectCommand(command);
    else
      this.list.addCommand(command);
  }

  protected boolean handlePointer(int x, int y)
  {
    // Any tap inside the parent screen opens the list, as long as a display is set.
    if ((getParentScreen().containsPoint(x, y)) && (Theme.display != null))
    {
      show(Theme.display);

      return true;
    }
    return super.handlePointer(x, y);
  }

  protected boolean handleKey(int keyCode, int gameAction)
  {
    // FIRE opens the list, like a tap.
    if ((gameAction == Canvas.FIRE) && (Theme.display != null))
    {
      show(Theme.display);
      return true;
    }
    return super.handleKey(keyCode, gameAction);
  }

  public void commandAction(Command command, Displayable displayable) {
    try {
      if (displayable == this.list)
      {
        // SelectList.SELECT_COMMAND is accepted alongside the configured command.
        if ((command == this.selectCommand) || (command == SelectList.SELECT_COMMAND))
        {
          // An unchanged choice commits nothing, so OK then just closes the list.
          if (this.list.selectionDiffers(this.selection)) {
            if (this.list.type != Choice.MULTIPLE) {
              this.list.setItemEnabled(getSelectedIndex(), true);
            }
            updateText();
            finishSelection();
          }
        } else if (command == Theme.cancelCommand) {
          // Cancel puts back the filter and selection saved by show(), undoing changes made in the
          // list.
          this.list.setFilter(this.savedFilter);
                this.list.setSelection(this.selection);
        }

        this.selection = null;
        this.savedFilter = null;

        BaseScreen parentScreen = getParentScreen();
        if (parentScreen != null)
          DisplayUtil.showScreen(Theme.display, parentScreen);
      }
    }
    catch (Exception e)
    {
    }
  }

  private void updateText()
  {
    // MULTIPLE joins all selected labels with ", "; with none selected, emptyText is shown.
    if (this.list.type == Choice.MULTIPLE) {
      String str = this.list.join(this.separator);
      if (str == null)
        setText(this.emptyText);
      else
        setText(str);
    } else {
      int i = this.list.getSelectedIndex();
      // With no selection (-1) the item shows emptyText.
      if (i == -1)
        setText(this.emptyText);
      else
        setText(this.list.getLabel(i));
    }
  }

  public void show(Display display) {
    // An IMPLICIT list is given its selected item so it opens on the current choice.
    if (this.list.type == Choice.IMPLICIT) {
      int i = this.list.getSelectedIndex();
      if (i != -1) {
        ChoiceItem item = this.list.getItem(i);
        this.list.setSelectedItem(item);
      }
    }
    this.list.setTitle(getTitle());
    // Sized to the item count so getSelection() fills one flag per item.
    this.selection = new boolean[this.list.getItemCount()];
    this.list.getSelection(this.selection);
    this.savedFilter = this.list.getFilterText();
    DisplayUtil.showScreen(display, this.list);
  }

  public void applyAttributes(Style style) {
    super.applyAttributes(style);
    // The style object under 245, if set, styles the list, and the one under 244 goes to
    // setSearchStyle().
    Style listStyle = (Style)style.getObject(245);
    if (listStyle != null) {
      this.list.applyStyle(listStyle);
    }
    listStyle = (Style)style.getObject(244);
    if (listStyle != null)
      this.list.setSearchStyle(listStyle);
  }
}
