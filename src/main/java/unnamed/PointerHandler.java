package unnamed;

/**
 * Listener for changes of TabbedForm tabs.
 */
public interface PointerHandler
{

   /**
    * @param oldTab the current tab
    * @param newTab the requested tab
    */
   public boolean allowTabChange(int oldTab, int newTab);
   /**
    * The tab has changed; indexes as in allowTabChange.
    */
   public void tabChanged(int oldTab, int newTab);

}
