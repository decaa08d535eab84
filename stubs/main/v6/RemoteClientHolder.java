// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package v6;

public class RemoteClientHolder {
    public Client client;

    public static class Client {
        public void disconnect() {
        }
    }
}
