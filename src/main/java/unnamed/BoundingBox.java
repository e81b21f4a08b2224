package unnamed;

/**
 * Grows a rectangle to cover every box passed to include, then reports its top-left corner and
 * size. Before any include, or after reset, hasData is false and the getters return 0.
 */
public class BoundingBox
{
	private int minX = Integer.MAX_VALUE;
	private int minY = Integer.MAX_VALUE;
	private int maxX = Integer.MIN_VALUE;
	private int maxY = Integer.MIN_VALUE;
	private boolean dataSet;

	public void reset()
	{
		this.minX = Integer.MAX_VALUE;
		this.minY = Integer.MAX_VALUE;
		this.maxX = Integer.MIN_VALUE;
		this.maxY = Integer.MIN_VALUE;
		this.dataSet = false;
	}

	public void include(int pX, int pY, int pWidth, int pHeight)
	{
		if (pX < this.minX)
			this.minX = pX;
		if (pY < this.minY)
			this.minY = pY;

		// Right and bottom edges are kept as position plus size. Example: a box at x 10 with width
		// 5 sets maxX to 15. A later box at x 2 with width 3 lowers minX to 2, so getWidth returns
		// 13.
		if (pX + pWidth > this.maxX)
			this.maxX = pX+pWidth;
		if (pY + pHeight > this.maxY)
			this.maxY = pY+pHeight;

		this.dataSet = true;
	}

	public boolean hasData()
	{
		return this.dataSet;
	}

	public int getMinX()
	{
		// MAX_VALUE is the starting value, so a box that has not been set reports 0 instead.
		if (this.minX == Integer.MAX_VALUE) { return 0; }
		return this.minX;
	}

	public int getMinY()
	{
		if (this.minY == Integer.MAX_VALUE) { return 0; }
		return this.minY;
	}

	public int getWidth()
	{
		if (this.maxX == Integer.MIN_VALUE) { return 0; }
		return this.maxX - this.minX;
	}
	public int getHeight()
	{
		if (this.maxY == Integer.MIN_VALUE) { return 0; }
		return this.maxY - this.minY;
	}

}
