package unnamed;

import javax.microedition.lcdui.Graphics;

public class ShadowText extends TextElement
{
	public int textColor;
	public int shadowOffsetX=1;
	public int shadowOffsetY=1;
	
	public void applyStyle(Style s){
		super.applyStyle(s);

		Integer _textColor = s.getInteger(89);
		if (_textColor != null){
			textColor = _textColor.intValue();
		}
	}
	
	public void drawText(String text, int _fontColor, int x, int y, int alignment, Graphics g){

		g.setColor(textColor); //Set color for the shadow.
		g.drawString(text, x+shadowOffsetX, y+shadowOffsetY, alignment); //Draw shadow.
		 
		g.setColor(_fontColor); //Set color for the text in-front.
		g.drawString(text, x, y, alignment);  //Draw text in-front.
	}

}
