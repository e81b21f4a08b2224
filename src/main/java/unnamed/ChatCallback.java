package unnamed;

/**
 * Receives the name typed into a NameInputForm.
 */
public interface ChatCallback {
    /**
     * Called on OK with a non-empty name.
     */
    void onNameEntered(String name);
}
