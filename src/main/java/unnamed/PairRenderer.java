/*
 * Combines two Drawables into one by forwarding every call to both. process, start, stop and
 * dispose go to `first` and then `second`.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class PairRenderer
extends Drawable {

    private Drawable first;

    private Drawable second;

    public PairRenderer(Drawable first, Drawable second) {
        this.first=first;
        this.second=second;
    }

    public void paint(int x, int y, int w, int h, Graphics g) {
        // `second` is painted first so that `first` ends up on top.
        second.paint(x, y, w, h, g);
        first.paint(x, y, w, h, g);
    }

    public void process(BaseScreen parent, Event event, long time,
            BoundingBox box) {
        first.process(parent, event, time, box);
        second.process(parent, event, time, box);
    }

    public void start() {
        first.start();
        second.start();
    }

    public void stop() {
        first.stop();
        second.stop();
    }

    public void dispose() {
        first.dispose();
        second.dispose();
    }

    public PairRenderer() {
    }

}
