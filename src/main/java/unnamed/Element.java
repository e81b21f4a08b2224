/*
 * Base for drawable elements: applyLayout copies size and layout flags from a Style and derives
 * the focus flags, show and hide toggle active and reapply a given style, and render grows a
 * BoundingBox by the target's bounds only for interactive elements. The default hooks do nothing
 * or return false, so subclasses supply placement, painting and any input handling.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Element {
  protected int positionX;
  protected int positionY;
  protected int frameWidth;
  protected int frameHeight;
  protected int flags;
  protected boolean fullFocus;
  protected boolean partialFocus;
  protected transient Event target;
  protected boolean active;

  protected void drawTo(Event e, BoundingBox bbox) {
    bbox.include(e.getX(), e.getY(), e.width, e.height);
  }
  public void show(Style style, int x) {
    this.active = true;
    if (style != null) this.applyLayout(style);
  }
  protected void hide(Style style) {
    this.active = false;
    if (style != null) this.applyLayout(style);
  }
  protected void applyLayout(Style style) {
    this.frameWidth=style.minWidth;
    this.frameHeight=style.minHeight;
    this.flags=style.layout;
    // Both low bits set mean full focus; only bit 1 means partial focus. E.g. layout 3 gives full,
    // 2 gives partial, 1 or 0 gives neither.
    if ((flags & 3)==3) {
      this.fullFocus=true;
      this.partialFocus=false;
    } else {
      this.fullFocus=false;
      if ((flags & 2)==2) {
        this.partialFocus=true;
      } else {
	this.partialFocus=false;
      }
    }
  }
  public void render(long time, BoundingBox bbox) {
    // isInteractive is false by default, so the base render adds nothing to bbox.
    if (isInteractive()) this.drawTo(this.target, bbox);
  }
  public boolean isInteractive() {
    return false; // default: passive
  }
  public void reset() {
    // default: does nothing
  }
  public void tick() {
    // default: does nothing
  }
  public boolean handlePointer(int x, int y) {
    return false;
  }
  protected boolean handleClick(int x, int y) {
    return false;
  }
  protected abstract void placeAt(Event e, int x, int y);
  protected abstract void paintTarget(Event e, int x, int y, int dx, int dy, Graphics g);
  protected boolean canLayout(Event e, Style style) {
    return true;
  }
  public void paintWith(Drawable drawable, int dx, int dy, int dwidth, int dheight, Graphics g) {
    drawable.paint(dx, dy, dwidth, dheight, g);
  }
  public void paintBorder(Border b, int dx, int dy, int dwidth, int dheight, Graphics g) {
    b.drawBorder(dx, dy, dwidth, dheight, g);
  }

}
