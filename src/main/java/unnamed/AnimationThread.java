/*
 * Background loop that animates the current themed screen. On each tick the screen, and then every
 * registered Event, add their changed areas to one shared BoundingBox, and the screen repaints
 * only that box. It ticks every 100 ms while a visible screen exists and every 300 ms otherwise.
 * The listener list is static, so all instances share it.
 */
package unnamed;

public class AnimationThread extends Thread
{
    private static ObjectList listeners;
    protected static boolean active;
    
    public void run() {
        long interval = 100L;
        final BoundingBox boundingBox = new BoundingBox();
        // Runs forever; both catch clauses swallow every failure, so one failing render does not
        // stop the loop.
        while (true) {
            try {
                Thread.sleep(interval);
                final BaseScreen currentScreen = Theme.currentScreen;
                if (currentScreen != null && DisplayUtil.isVisible(currentScreen)) {
                    final long now = System.currentTimeMillis();
                    // animate only while the screen has seen activity in the last three minutes
                    if (now - currentScreen.lastActivity < 180000L) {
                        currentScreen.render(now, boundingBox);
                        if (AnimationThread.listeners != null) {
                            final Object[] events = AnimationThread.listeners.toArray();
                            for (int i = 0; i < events.length; ++i) {
                                final Event event = (Event)events[i];
                                if (event == null) {
                                    break;
                                }
                                event.render(now, boundingBox);
                            }
                        }
                        // Repaints only when some render marked an area; reset empties the box for
                        // the next tick.
                        if (boundingBox.hasData()) {
                            currentScreen.invalidate(boundingBox.getMinX(), boundingBox.getMinY(), boundingBox.getWidth(), boundingBox.getHeight());
                            boundingBox.reset();
                            interval = 100L;
                        }
                    }
                    // Once another displayable is shown, the screen is dropped so the next tick
                    // takes the idle branch.
                    if (AnimationThread.active && DisplayUtil.getCurrent(Theme.display) != currentScreen) {
                        Theme.currentScreen = null;
                    }
                }
                else {
                    // active is cleared here, so caches are cleared once per switch to idle, not
                    // every 300 ms.
                    if (AnimationThread.active) {
                        Theme.clearCaches();
                        AnimationThread.active = false;
                    }
                    interval = 300L;
                }
            }
            catch (InterruptedException ex) {}
            catch (Throwable t) {}
        }
    }
    
    public static void addListener(final Event event) {
        if (AnimationThread.listeners == null) {
            AnimationThread.listeners = new ObjectList();
        }
        // Duplicate registrations are ignored.
        if (!AnimationThread.listeners.contains(event)) {
            AnimationThread.listeners.add(event);
        }
    }
    
    public static void removeListener(final Event event) {
        if (AnimationThread.listeners != null) {
            AnimationThread.listeners.remove(event);
        }
    }
}
