package app.validation;

/**
 * Checks dotted-quad IPv4 addresses: four decimal parts of 1 to 3 digits, each 0..255.
 */
public class AddressValidator {
    public static final AddressValidator INSTANCE = new AddressValidator();

    public boolean isValid(String address) {
        if (address == null) return false;
        String[] parts = address.split("\\.", -1);
        if (parts.length != 4) return false;
        for (String part : parts) {
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) return false;
        }
        return true;
    }
}
