package unnamed;

/**
 * Interface yang hanya berisi satu metode (onSelect()).
 */
public interface SelectListener {
	/**
	 * Called if a component was selected.
	 * 
	 * @param source the component on which the select was performed
	 */
	void onSelect(Event source);
}
