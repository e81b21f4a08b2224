package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

// A FilteredList is a list that can be filtered by search.
public class FilteredList extends SelectList implements SelectListener {
  // The position of the search field: 0 places it at the top, otherwise at the bottom.
  protected int position = 1;
  // Specifies the way how the search matches: 0 matches at the start, otherwise anywhere.
  protected int matchMode = 0;
  
  // The search field.
  protected final FilterField searchField = new FilterField(null, "", 30, TextField.ANY);
  // The unfiltered items.
  private final ObjectList items;
  // The current filter against which was filtered.
  private String lastFilter;
  
  public FilteredList(String title, int type) {
    this(title, type, null, null);
  }
  
  public FilteredList(String title, int type, ChoiceItem[] choices, Style style) {
    super(title, type, choices, style);
    searchField.owner = this;
    setSelectListener(this);
    items = new ObjectList();
  }
  
  protected boolean handlePointerPressed(int x, int y) {
    boolean handled = false;
    // First check whether searchfield was clicked.
    if (!isOnScrollBar(x, y)) {
      handled = searchField.handlePointerPressed(x, y);
    }
    if (!handled) {
      handled = super.handlePointerPressed(x, y);
    }
    return handled;
  }
  
  protected boolean handlePointerReleased(int x, int y) {
    boolean handled = false;
    // First check whether searchfield was clicked.
    if (!isOnScrollBar(x, y)) {
      handled = searchField.handlePointerReleased(x, y);
    }
    if (!handled) {
      handled = super.handlePointerReleased(x, y);
    }
    return handled;
  }
  
  protected boolean handlePointerDragged(int x, int y) {
    boolean handled = false;
    // First check whether searchfield was clicked.
    if (!isOnScrollBar(x, y)) {
      handled = searchField.handlePointerDragged(x, y);
    }
    if (!handled) {
      handled = super.handlePointerDragged(x, y);
    }
    return handled;
  }
  
  public void tick(long time, BoundingBox invalid) {
    super.tick(time, invalid);
    searchField.tick(time, invalid);
  }
  
  protected void updateLayout(ObjectList affectedArea, Event dirty) {
    // Whichever side did not send the dirty mark is told about the affected area.
    if (dirty != searchField) {
      searchField.notifyItems(affectedArea);
    }
    else {
      // The search field sent the dirty mark, so the group is notified instead.
      body.notifyItems(affectedArea);
    }
    super.updateLayout(affectedArea, dirty);
  }
  
  protected void layoutContent(int cx, int cy, int cw, int ch) {
    super.layoutContent(cx, cy, cw, ch);
    // The search field's height is taken out of the list area, e.g. an area of 300 with a 40 high
    // field leaves 260 for the group.
    int searchPrefHeight = searchField.measureHeight(areaWidth, areaWidth);
    areaHeight -= searchPrefHeight;
    // Update the item's height.
    body.setHeight(areaHeight);
    // Position the search field at the top or bottom.
    if (position == 0) {
      searchField.fieldY = originY;
      // The group starts below the field; this must follow the assignment of fieldY, which uses
      // the old origin.
      originY += searchPrefHeight;
    } else {
      // At the bottom the field sits right after the shrunken area, e.g. originY + 260.
      searchField.fieldY = originY + areaHeight;
    }
  }
  
  public void showNotify() {
    // Only the first show applies the style; later shows just refilter.
    if (!searchField.laidOut) {
      // When show was called the first time the search field gets the searchstyle of this
      // list.
      searchField.setActive(false);
      searchField.setStyle(searchField.getStyle(), 0);
    }
    onSelect(searchField);
    super.showNotify();
  }
  
  public Event getSearchField() {
    return searchField;
  }
  
  protected void paintContent(Graphics g) {
    searchField.paint(originX, searchField.fieldY, originX, originX + areaWidth, g);
    super.paintContent(g);
  }
  
  // Redefined Overrideables
  public int appendItem(ChoiceItem item) {
    if (type == Choice.MULTIPLE) {
      itemList.setItemSelected(item, item.selected);
    }
    items.add(item);
    // Clearing lastFilter makes the next onSelect refilter, so the new item is matched against the
    // current text.
    lastFilter = null;
    if (DisplayUtil.isCurrent(this)) onSelect(searchField);
    // The index is within the unfiltered items, whatever the current filter hides.
    return items.size() - 1;
  }
  
  public void deleteItem(int index) {
    items.remove(index);
    lastFilter = null;
    if (DisplayUtil.isCurrent(this)) {
      onSelect(searchField);
    }
  }
  
  public void clearItems() {
    items.clear();
    lastFilter = null;
    if (DisplayUtil.isCurrent(this)) {
      onSelect(searchField);
    }
  }
  
  public ChoiceItem getItem(int no) {
    return (ChoiceItem)items.get(no);
  }
  
  public int getSelection(boolean[] selected) {
    int count = 0;
    // The number of entries read follows the caller's array length, not the item count.
    for (int i = 0; i < selected.length; ++i) {
      boolean select = ((ChoiceItem) items.get(i)).selected;
      selected[i] = select;
      if (select) {
        ++count;
      }
    }
    return count;
  }
  
  public boolean selectionDiffers(boolean[] selection) {
    // Arrays of a different length always count as differing.
    if (items.size() != selection.length) {
      return true;
    }
    for (int i = 0; i < selection.length; ++i) {
      if (selection[i] != ((ChoiceItem) items.get(i)).selected) {
        return true;
      }
    }
    return false;
  }
  
  public int getSelectedIndex() {
    if (type == Choice.IMPLICIT && DisplayUtil.isCurrent(this)) {
      // Use the focused item rather than the selected one.
      Event item = body.getFocusedItem();
      if (item != null) {
        // Gives the focused item's index among the unfiltered items, or -1 if it is not among
        // them.
        return items.indexOf(item);
      }
    }
    Object[] a = items.toArray();
    for (int i = 0; i < a.length; ++i) {
      Object o = a[i];
      if (o == null) {
        return -1;
      }
      else if (((ChoiceItem)o).selected) {
        return i;
      }
    }
    return -1;
  }
  
  public void setItemStyled(int no, String text, Image image, Style style) {
    ChoiceItem item = getItem(no);
    item.setText(text);
    if (image != null) {
      item.setIcon(image);
    }
    if (style != null) {
      item.applyAttributes(style);
    }
    lastFilter = null;
    if (DisplayUtil.isCurrent(this)) {
      onSelect(searchField);
    }
  }
  
  public void setSelection(boolean[] selection) {
    for (int i = 0; i < selection.length; ++i) {
      boolean select = selection[i];
      ChoiceItem ci = (ChoiceItem)items.get(i);
      ci.setSelected(select);
      if (type == Choice.MULTIPLE) {
        // Select or deselect item visibly.
        if (select) {
          ci.setOffIcon(ItemArray.offIcon);
          ci.setOnIcon(ItemArray.onIcon);
        } else {
          ci.setOffIcon(ItemArray.offIcon);
          ci.setOnIcon(ItemArray.onIcon);
        }
      }
    }
    if (DisplayUtil.isCurrent(this)) {
      onSelect(searchField);
    }
  }
  
  public void setItemEnabled(int no, boolean enabled) {
    if (type == Choice.MULTIPLE) {
      ChoiceItem item = (ChoiceItem)items.get(no);
      item.setSelected(enabled);
      if (enabled) {
        item.setOffIcon(ItemArray.offIcon);
        item.setOnIcon(ItemArray.onIcon);
      } else {
        item.setOffIcon(ItemArray.offIcon);
        item.setOnIcon(ItemArray.onIcon);
      }
    } else if (enabled) {
      int lastSelected = getSelectedIndex();
      if (lastSelected != -1) {
        ((ChoiceItem)items.get(lastSelected)).setSelected(false);
      }
      ((ChoiceItem)items.get(no)).setSelected(true);
    }
    else {
      // Disabling a non type 2 item changes nothing, so no refilter or scroll is done.
      return;
    }
    if (DisplayUtil.isCurrent(this)) {
      // A type 3 list scrolls the new item into view.
      if (type == Choice.IMPLICIT) scrollTo(no);
      onSelect(searchField);
    }
  }
  
  public void selectIndex(int index, boolean select) {
    Event item = null;
    if (index != -1) {
      item = (Event)items.get(index);
    }
    selectItemAt(index, item, select);
  }
  
  public void selectItem(Event item, boolean select) {
    int index = -1;
    if (item != null) {
      index = items.indexOf(item);
    }
    selectItemAt(index, item, select);
  }
  
  public void selectItemAt(int index, Event item, boolean select) {
    // Resolve the item from the index when only the index is given.
    if (index != -1 && item == null) {
      item = (Event)items.get(index);
    }
    // Select the item's position within the shown (filtered) group.
    if (item != null) {
      // Translates to the item's position in the filtered group, which can differ from the
      // unfiltered index.
      int listIndex = body.indexOf(item);
      body.setSelectedIndex(listIndex);
    } else {
      body.setSelectedIndex(-1);
    }
  }
  
  public int getItemCount() {
    return items.size();
  }
  
  // Redefined overrideable
  protected boolean handleCommand(Command c) {
    if (searchField.handleCommand(c)) return true;
    return super.handleCommand(c);
  }
  
  // API
  // Applies a new filter.
  public void setFilter(String filter) {
    searchField.setText(filter);
    // The list is refiltered right away only when shown; otherwise showNotify does it.
    if (DisplayUtil.isCurrent(this)) {
      onSelect(searchField);
    }
  }
  
  public String getFilterText() {
    return searchField.getText();
  }
  
  // Specifies a separated style for the search field. This style will only
  // be read when initialization of object is done. So better call earlier.
  public void setSearchStyle(Style style) {
    // Stored so it is applied when first shown; a shown list restyles at once.
    searchField.style = style;
    if (DisplayUtil.isCurrent(this)) {
      searchField.setStyle(style, 0);
    }
  }
  
  // Called to determine whether the filter text matches the raw item text or it should
  // be just filtered out. You may want to override this if you can chose between differing
  // match modes.
  protected boolean matches(String lowercaseFilter, ChoiceItem item, boolean retainSelectedItem) {
    // Selected items pass regardless of text when retention is requested.
    if (retainSelectedItem && item.selected) {
      // Always let the selected items match.
      return true;
    }
    if (matchMode == 0) {
      return item.getText().toLowerCase().startsWith(lowercaseFilter);
    } else {  // match anywhere
      return item.getText().toLowerCase().indexOf(lowercaseFilter) != -1;
    }
  }
  
  // SelectListener
  // Reacts to the search field's dirty mark by refiltering the items.
  public void onSelect(Event source) {
    if (source == searchField) {
      String filter = searchField.getText();
      // Compares references, not contents, so resetting lastFilter to null forces the next call to
      // refilter even when the text is unchanged.
      if (filter == lastFilter) return;
      lastFilter = filter;
      Object[] oldItems = items.toArray();
      ObjectList filteredItems = new ObjectList(oldItems.length);
      int firstVisible = -1;
      Event lastFocusedPossibleVisible = body.focusedItem;
      // In type 1 lists, selected items stay visible whatever the filter is.
      boolean retainSelectedItem = (type == Choice.EXCLUSIVE);
      // An empty filter shows every item without calling matches.
      boolean doFilter = (filter.length() != 0);
      
      if (doFilter) {
        filter = filter.toLowerCase();
        for (int i = 0; i < oldItems.length; ++i) {
          // Determine whether item is filtered out.
          Object od = oldItems[i];
          // A null entry ends the scan; entries after it are never matched.
          if (od == null) break;
          ChoiceItem item = (ChoiceItem)od;
          if (matches(filter, item, retainSelectedItem)) {
            filteredItems.add(item);
            if (item == lastFocusedPossibleVisible) {
              firstVisible = i;
            }
          }
        }
      } else {
        filteredItems.addAll(items);
        // Uses the selected item's index in the unfiltered items, or the focused one for a shown
        // type 3 list.
        firstVisible = getSelectedIndex();
        if (firstVisible != -1 && lastFocusedPossibleVisible == null) {
          // Nothing was focused, so fall back to the selected item.
          lastFocusedPossibleVisible = (Event)items.get(firstVisible);
        }
      }
      
      // Apply filtered items to the model.
      body.setItems(filteredItems);
      
      // Reschedule lastfocused item, if exists.
      if (firstVisible != -1) {
        // Reselects the previously focused item if it survived filtering; otherwise the first
        // shown item is selected.
        super.selectItemAt(firstVisible, lastFocusedPossibleVisible, false);
      } else if (filteredItems.size() > 0) {
        // Select the first item.
        super.selectItemAt(0, (Event)filteredItems.get(0), false);
      }
      
      // Runs after setItems, because the focused index must refer to the new filtered group.
      if (retainSelectedItem && getSelectedIndex() != -1) {
        // Focus the selected item at its position within the filtered items.
        ((ItemArray) body).setFocusedIndex(
          filteredItems.indexOf(items.get(getSelectedIndex())), true);
      }
      
      // Show search field as dirty again.
      searchField.refresh();
    }
  }
  
  public void applyStyle(Style style) {
    super.applyStyle(style);
    // Apply the extra style.
    Style searchStyle = (Style)style.getObject(244);
    if (searchStyle != null) { 
      searchField.style = searchStyle;
      searchField.setStyle(searchStyle, 0);
    }
  }
  
  protected String getKind() {
    return "filteredlist";
  }
  
  /**
   * Returns null, not an empty string, when nothing is selected; the separator only goes between
   * entries, e.g. "a" and "c" with ", " give "a, c".
   */
  public String join(String separator) {
    Object[] a = items.toArray();
    StringBuffer buffer = null;
    for (int i = 0; i < a.length; ++i) {
      ChoiceItem item = (ChoiceItem)a[i];
      if (item == null) {
        break;
      }
      else if (item.selected) {
        if (buffer == null) {
          buffer = new StringBuffer();
        } else {
          buffer.append(separator);
        }
        buffer.append(item.text);
      }
    }
    if (buffer == null) {
      return null;
    }
    else {
      return buffer.toString();
    }
  
  }
}
