package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menerima event tombol, pointer, tampilan dan paint dari canvas.
 */
public interface CanvasEventListener {
	/**
	 * Called when a key is pressed. 
	 * 
	 * @param keyCode the key code of the pressed key
	 */
	void keyPressed(int keyCode);
	
	/**
	 * Called when a key is repeated (held down). 
	 * 
	 * @param keyCode the key code of the repeated key
	 */
	void keyRepeated(int keyCode);

	/**
	 * Called when a key is released. 
	 * 
	 * @param keyCode the key code of the released key
	 */
	void keyReleased(int keyCode);

	/**
	 * Called if the pointer device (e.g. a finger or stylus) is pressed. 
	 * 
	 * @param x the x position of the pointer pressed event
	 * @param y the y position of the pointer pressed event
	 */
	void pointerPressed(int x, int y);

	/**
	 * Called if the pointer device (e.g. a finger or stylus) is released. 
	 * 
	 * @param x the x position of the pointer released event
	 * @param y the y position of the pointer released event
	 */
	void pointerReleased (int x, int y);

	/**
	 * Called if the pointer device (e.g. a finger or stylus) is dragged. 
	 * 
	 * @param x the x position of the pointer dragged event
	 * @param y the y position of the pointer dragged event
	 */
	void pointerDragged  (int x, int y);

	/**
	 * Called when the canvas becomes visible.
	 */
	void showNotify();
	/**
	 * Called when the canvas is hidden.
	 */
	void hideNotify();
	/**
	 * Called with the canvas's new width and height.
	 */
	void sizeChanged(int w, int h);
	/**
	 * Called to draw with the canvas's graphics context.
	 */
	void paint(Graphics g);
}
