package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Provides a form with a tab bar. Each tab keeps its own list of items. The
 * left and right keys switch between tabs when the form itself does not
 * handle them. The StatusNotifier strip, when shown, sits between the tab bar and the body.
 */
public class TabbedForm extends BaseForm {
	/** The tab bar for this form. */
	private final TabStrip tabBar;
	/** The item lists, one for each tab. */
	private final ObjectList pages;
	/** The tab currently selected. */
	private int selectedIndex;
	/** The listener notified when tab events occur. */
	private PointerHandler tabListener;
	/** Height of the StatusNotifier strip at the last layout. */
	private int statusHeight;

	/**
	 * Creates a tabbed form with the given title, tabs, tab images, and style.
	 * 
	 * @param title
	 *            the initial title on this form.
	 * @param labels
	 *            the labels for the tabs (if null, icons should be provided).
	 * @param icons
	 *            the icons for the tabs (if null, labels should be provided).
	 * @param style
	 *            the style for this form.
	 */
	public TabbedForm(String title, String[] labels, Image[] icons, Style style) {
		super(title, style);

		tabBar = new TabStrip(labels, icons, Theme.tabBarStyle);
		// create the list of items for each tab. If we are using icons only,
		// the labels array will be null, so use the icons' length instead.
		int numLists = labels != null ? labels.length : icons.length;

		// create lists for each of the tabs, and assign each the style
		// specified in the constructor, if any.
		pages = new ObjectList(numLists);

		// the first tab uses the inherited body list.
		pages.add(body);

		for (int i = 1; i < numLists; i++) {
			BaseList list = new BaseList(null, false, null, pageSize);
			if (style != null) {
				list.applyStyle(style, true);
			}
			list.owner = this;
			pages.add(list);
		}

		// add the tab bar to this form.
		this.addComponent(tabBar);
	}

	/**
	 * Adds an item to the first tab of this form.
	 * 
	 * @param item
	 *            the Event to add to this form.
	 * @param style
	 *            the style for the item, or null to keep its own.
	 * @return the index of the newly-added Event on this form.
	 */
	public int addItem(Event item, Style style) {
		return addItem(0, item, style);
	}

	/**
	 * Adds an item to the given tab of this form.
	 * 
	 * @param tabIndex
	 *            the tab to which the item should be added.
	 * @param item
	 *            the Event to add to this form.
	 * @return the index of the newly-added Event on this form.
	 */
	public int addItem(int tabIndex, Event item) {
		return addItem(tabIndex, item, null);
	}

	/**
	 * Adds an item to the given tab of this form, applying the given style.
	 * 
	 * @param tabIndex
	 *            the tab to which the item should be added.
	 * @param item
	 *            the Event to add to this form.
	 * @param style
	 *            the style for the item, or null to keep its own.
	 * @return the index of the newly-added Event on the form.
	 */
	public int addItem(int tabIndex, Event item, Style style) {
		if (style != null)
			item.setStyle(style);
		BaseList list = (BaseList) pages.get(tabIndex);
		list.append(item);
		return list.size() - 1;
	}

	/**
	 * Returns the item at the given index on the given tab.
	 * 
	 * @param tabIndex
	 *            the tab holding the item.
	 * @param itemIndex
	 *            the index of the item to get.
	 * @return the Event at the given index on the form.
	 */
	public Event getItem(int tabIndex, int itemIndex) {
		return ((BaseList) pages.get(tabIndex)).itemAt(itemIndex);
	}

	/**
	 * Set the scroll offset of the list shown for the given tab.
	 * 
	 * @param tabIndex
	 *            the tab to which the scroll offset should be set.
	 * @param offset
	 *            the new scroll offset to use in the given menu tab.
	 */
	public void setTabOffset(int tabIndex, int offset) {
		((BaseList) pages.get(tabIndex)).setOffset(offset);
		if (DisplayUtil.isCurrent(this)) {
			DisplayUtil.repaint(this);
		}
	}

	/**
	 * Empties the list of the given tab, so that its callers can fill it anew.
	 * 
	 * @param tabIndex
	 *            the index of the tab to be emptied.
	 */
	public void clearTab(int tabIndex) {
		((BaseList) pages.get(tabIndex)).deleteAll();
	}

	/**
	 * Returns the number of items currently displayed in the given tab.
	 * 
	 * @param tabIndex
	 *            the tab for which the item size should be returned.
	 * @return the number of items currently being displayed.
	 */
	public int getItemSize(int tabIndex) {
		return ((BaseList) pages.get(tabIndex)).size();
	}

	/**
	 * Gets the number of tabs on this form.
	 * 
	 * @return the number of tabs on the form.
	 */
	public int getTabCount() {
		return pages.size();
	}

	/**
	 * Changes the currently-displayed tab.
	 * 
	 * @param which
	 *            the index of the tab to display.
	 */
	public void selectTab(int which) {
		changeTab(which, true);
	}

	/**
	 * Changes the currently-displayed tab if the listener allows it.
	 * 
	 * @param which
	 *            the index of the tab to display.
	 * @param transition
	 *            not used.
	 */
	public void changeTab(int which, boolean transition) {
		if (!allowChange(selectedIndex, which)) {
			return;
		}
		// remove focus, if any, from the current menu list.
		if (body.focused) {
			body.clearFocus();
			body.setOffset(body.offset);
		}

		int prevIndex = selectedIndex;
		selectedIndex = which;
		tabBar.select(selectedIndex);

		BaseList list = (BaseList) pages.get(selectedIndex);
		body = list;
		// set the style for the list.
		if (pageSize != 0)
			list.setHeight(pageSize);
		// focus on the new list unless it already has focus.
		if (!list.focused && focusIndex != 0)
			list.focus(focusIndex, focusIndex);

		if (list.boundsWidth != 0)
			list.moveTo(list.offset, 0);
		list.firstCached = null;
		list.lastCached = null;
		if (DisplayUtil.isCurrent(this)) {
			list.relayout();
			DisplayUtil.repaint(this);
		}

		notifyChanged(prevIndex, selectedIndex);
	}

	/**
	 * Change the image displayed by a given tab.
	 * 
	 * @param index
	 *            the index of the tab to update.
	 * @param image
	 *            the new image for the tab.
	 */
	public void setTabImage(int index, Image image) {
		tabBar.setImage(index, image);
	}

	/**
	 * Change the text displayed by a given tab.
	 * 
	 * @param index
	 *            the index of the tab to update.
	 * @param title
	 *            the new label for the tab.
	 */
	public void setTabTitle(int index, String title) {
		tabBar.setLabel(index, title);
	}

	/**
	 * Returns a string identifying the type of Event this is.
	 * 
	 * @return a string identifying the type of Event.
	 */
	protected String getTypeName() {
		return "tabbedform";
	}

	/**
	 * Handles keystrokes for this screen. When the form does not handle a key,
	 * the right and left game actions switch to the next and previous tab,
	 * except when they come from the '6' and '4' keys.
	 * 
	 * @param keyCode
	 *            the number of the key that was pressed.
	 * @param gameAction
	 *            the keyCode translated into a game action.
	 * @return true if the key was handled, false otherwise.
	 */
	protected boolean handleKey(int keyCode, int gameAction) {
		// do the normal form key handling.
		boolean handled = super.handleKey(keyCode, gameAction);

		// that didn't work, so maybe a tab change is in order
		if (!handled) {
			int newTab = selectedIndex;
			if (gameAction == Canvas.RIGHT && keyCode != '6') {
				newTab = selectedIndex + 1;
				if (newTab >= pages.size()) {
					newTab = 0;
				}
			} else if (gameAction == Canvas.LEFT && keyCode != '4') {
				newTab = selectedIndex - 1;
				if (newTab < 0) {
					newTab = pages.size() - 1;
				}
			}

			// if the user requested a tab change, do it
			if (selectedIndex != newTab) {
				changeTab(newTab, true);
				handled = true;
			}
		}

		return handled;
	}

	/**
	 * Indicates that the given Event wants focus. Other Events on this form are
	 * updated based on this one.
	 * 
	 * @param src
	 *            the Event that wants focus.
	 */
	public void focusChild(Event src) {
		// if it's the tab bar, we need to remove the focus from the lists
		// we contain and just scroll to the tab bar.
		if (src == tabBar) {
			// focus on the tab bar.
			src.moveTo(src.getLeft(), 0);

			// remove focus from the lists on this form.
			BaseList list = body;
			list.setOffset(list.offset);
			return;
		} else {
			// it's a menu item, so find the set of items it's in and give that
			// list focus on this form. we also select the new tab for the user
			// so they can see the tab that is focused.
			for (int i = 0; i < pages.size(); i++) {
				BaseList itemList = (BaseList) pages.get(i);
				if (itemList.items.contains(src)) {
					if (i != selectedIndex) {
						selectTab(i);
					}
					super.focusChild(src);
					return;
				}
			}
		}
	}

	/**
	 * Returns the currently selected tab index.
	 * 
	 * @return the zero-based index of the currently-selected tab.
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Asks the listener whether the tab may change, if a listener has been
	 * specified. If no listener is present, the tab change is always allowed.
	 * Otherwise, the listener's allowTabChange() governs whether the change is
	 * allowed or not.
	 * 
	 * @param index
	 *            the index that is being changed from.
	 * @param newIndex
	 *            the index that is being changed to.
	 * @return true if the tab change can proceed, false otherwise.
	 */
	public boolean allowChange(int index, int newIndex) {
		return tabListener != null ? tabListener.allowTabChange(index, newIndex) : true;
	}

	/**
	 * Notifies the listener that the currently-selected tab has changed (from
	 * oldTab to newTab).
	 * 
	 * @param oldTab
	 *            the index of the tab that was selected prior to the change.
	 * @param newTab
	 *            the index of the newly-selected tab.
	 */
	public void notifyChanged(int oldTab, int newTab) {
		if (tabListener != null) {
			tabListener.tabChanged(oldTab, newTab);
		}
	}

	/**
	 * Retrieves the currently selected Event on this form. This is the tab bar
	 * itself if the tab bar has focus, otherwise the current item.
	 * 
	 * @return this tab's tab bar if it has focus, otherwise the current menu
	 *         item.
	 */
	public Event getCurrentItem() {
		// if the tab bar has focus, return it.
		if (tabBar.hasFocus) {
			return tabBar;
		} else {
			// otherwise, return the currently focused item on the tab.
			return super.getCurrentItem();
		}
	}

	/**
	 * Called when the dimensions of this form have changed. The tab bar is
	 * marked for a new layout when the width or height differs.
	 * 
	 * @param newWidth
	 *            the new width of the form.
	 * @param newHeight
	 *            the new height of the form.
	 */
	public void sizeChanged(int newWidth, int newHeight) {
		// if the width or height has changed, the tabs must be laid out again.
		boolean widthChanged = newWidth != width || newHeight != height;
		if (widthChanged) {
			tabBar.laidOut = false;
		}

		// do normal processing.
		super.sizeChanged(newWidth, newHeight);
	}

	/**
	 * Adds a tab at the end of this form with the given title.
	 * 
	 * @param title
	 *            the text of the tab to add.
	 * @param icon
	 *            the icon for the tab, or null if none is desired.
	 * @return the index of the newly-added tab.
	 */
	public int addTab(String title, Image icon) {
		return addTab(title, icon, null);
	}

	/**
	 * Adds a tab at the end of this form with the given title and given style.
	 * 
	 * @param title
	 *            the text of the tab to add.
	 * @param icon
	 *            the icon for the tab, or null if none is desired.
	 * @param style
	 *            the style for the tab.
	 * @return the index of the newly-added tab.
	 */
	public int addTab(String title, Image icon, Style style) {
		// add the tab to the tab bar.
		tabBar.append(title, icon);
		// create a new list of items for the tab.
		BaseList itemList = new BaseList(null, false, null, pageSize);
		if (style != null) {
			itemList.applyStyle(style, true);
		}
		itemList.owner = this;
		// add the list to the list of tabs in the form.
		pages.add(itemList);

		// return the index of the new tab.
		return pages.size() - 1;
	}

	/**
	 * Inserts a tab at the given index.
	 * 
	 * @param index
	 *            the index where the tab should be added.
	 * @param title
	 *            the text of the tab to add.
	 * @param icon
	 *            the icon for the tab, or null if none is desired.
	 */
	public void insertTab(int index, String title, Image icon) {
		insertTab(index, title, icon, null);
	}

	/**
	 * Inserts a tab at the given index.
	 * 
	 * @param index
	 *            the index where the tab should be added.
	 * @param title
	 *            the text of the tab to add.
	 * @param icon
	 *            the icon for the tab, or null if none is desired.
	 * @param style
	 *            the style for the tab.
	 */
	public void insertTab(int index, String title, Image icon, Style style) {
		// add the tab to the tab bar.
		tabBar.insert(index, title, icon);
		// create a new list of items for the tab.
		BaseList itemList = new BaseList(null, false, null, pageSize);
		if (style != null) {
			itemList.applyStyle(style, true);
		}
		itemList.owner = this;
		// add the list to the list of tabs in the form.
		pages.insertAt(index, itemList);
	}

	/**
	 * Removes the tab at the given index. When it was the shown tab, the tab
	 * now at its place (or the last one) is shown, without asking the listener.
	 * 
	 * @param index
	 *            the index of the tab to remove
	 */
	public void deleteTab(int index) {
		pages.remove(index);
		tabBar.remove(index);
		if (index < selectedIndex) {
			tabBar.select(--selectedIndex);
		} else if (index == selectedIndex) {
			selectedIndex = Math.min(index, pages.size() - 1);
			body = (BaseList) pages.get(selectedIndex);
			tabBar.select(selectedIndex);
			refresh();
		}
	}

	/**
	 * Deletes the item at the given index of the current tab.
	 */
	public void removeRowAt(int index) {
		body.remove(index);
	}

	public void setTabListener(PointerHandler listener) {
		tabListener = listener;
	}

	/**
	 * Deletes the item at the given index of the given tab.
	 */
	public void removeItem(int tabIndex, int index) {
		((BaseList) pages.get(tabIndex)).remove(index);
	}

	/**
	 * Lays the tab bar out again, before tabs are added or renamed.
	 */
	public void prepareTabs() {
		tabBar.invalidate();
	}

	protected void layoutContent(int x, int y, int w, int h) {
		statusHeight = StatusNotifier.measureHeight(w);
		super.layoutContent(x, y + statusHeight, w, h - statusHeight);
	}

	/**
	 * Paints the screen and then the StatusNotifier strip above the body; when the strip changed
	 * its height since the last layout, the layout is done again first.
	 */
	protected void paintScreen(Graphics g) {
		if (StatusNotifier.measureHeight(width) != statusHeight)
			doLayout();
		super.paintScreen(g);
		if (statusHeight > 0)
			StatusNotifier.paint(0, originY - statusHeight, width, g);
	}
}
