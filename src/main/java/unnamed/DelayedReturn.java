package unnamed;

/**
 * Started after an SMS confirmation alert: after a pause the sender returns to its screen.
 */
public class DelayedReturn implements Runnable {

    private final SmsSender sender;

    public DelayedReturn(SmsSender sender) {
        this.sender = sender;
    }

    public void run() {
        try {
            Thread.sleep(1500);
            sender.returnToPrevious();
        } catch (InterruptedException e) {
        }
    }
}
