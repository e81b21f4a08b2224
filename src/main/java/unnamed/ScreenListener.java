/*
 * Callback with one method, onChange, that receives a BaseScreen.
 */
package unnamed;

public interface ScreenListener
{
    void onChange(final BaseScreen screen);
}
