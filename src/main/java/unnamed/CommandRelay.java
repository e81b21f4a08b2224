package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Provides command relaying. That is, this object receives commands from LCDUI
 * and forwards the command to a BaseScreen.
 */
class CommandRelay implements CommandListener {
	/** The screen to which commands should be forwarded. */
	private final BaseScreen target;

	/**
	 * Creates a command relay which forwards commands to the given base screen.
	 * All incoming commands are routed to baseScreen.handleCommand().
	 * 
	 * @param baseScreen
	 *            the UI to which events should be forwarded.
	 */
	CommandRelay(BaseScreen baseScreen) {
		this.target = baseScreen;
	}

	public void commandAction(Command cmd, Displayable displayable) {
		target.handleCommand(cmd);
	}
}
