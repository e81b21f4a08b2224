/*
 * Mutable integer x,y pair; the empty constructor leaves both zero.
 */
package unnamed;

public class Point
{
  public int x;
  public int y;

  public Point()
  {
  }

  public Point(int i, int j)
  {
    x= i;
    y= j;
  }
}
