// Stand-in for the JSR-120 (WMA) API, which is not in the MicroEmulator jars: only what the client calls.
package javax.wireless.messaging;

/**
 * A message sent through a MessageConnection.
 */
public interface Message {
}
