package unnamed;

import javax.microedition.lcdui.Graphics;

public class ShadowText extends TextElement
{
	public int shadowColor;
	public int shadowOffsetX=1;
	public int shadowOffsetY=1;
	
	public void applyStyle(Style s){
		super.applyStyle(s);

		Integer shadow = s.getInteger(89);
		if (shadow != null){
			shadowColor = shadow.intValue();
		}
	}
	
	public void drawText(String text, int color, int x, int y, int alignment, Graphics g){

		g.setColor(shadowColor); //Set color for the shadow.
		g.drawString(text, x+shadowOffsetX, y+shadowOffsetY, alignment); //Draw shadow.
		 
		g.setColor(color); //Set color for the text in-front.
		g.drawString(text, x, y, alignment);  //Draw text in-front.
	}

}
