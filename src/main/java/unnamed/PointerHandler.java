package unnamed;

/**
 * Listener for pointer presses and drags.
 */
public interface PointerHandler
{

   /**
    * @param x position of pointer
    * @param y position of pointer
    */
   public boolean onPress(int x, int y);
   /**
    * Pointer moved while pressed; coordinates as in onPress.
    */
   public void onDrag(int x, int y);

}
