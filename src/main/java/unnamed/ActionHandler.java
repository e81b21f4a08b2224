package unnamed;

import javax.microedition.lcdui.Command;

/**
 * The ActionHandler interface encapsulates a callback mechanism to handle command events.
 */
public interface ActionHandler
{

	/**
	 * 
	 * This method is executed whenever a command is selected.
	 * 
	 * @param command the command which triggered this action
	 * @param event the triggered event
	 */
	public void handleCommand( Command command, Event event );

}
