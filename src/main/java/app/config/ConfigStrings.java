package app.config;

/**
 * The values the code reads by key: int keys select the branch that names the app's real resources
 * (0, below 0 or above 0), string keys give a neutral default, a log tag, the initial country token,
 * a colour and a preference key.
 */
public class ConfigStrings {

    public static int get(int key) {
        switch (key) {
            case 38: case 43: case 50: case 54: case 55: case 57: case 58:
                return -1;
            case 35: case 42: case 44: case 45: case 46: case 48: case 52: case 56: case 61:
                return 1;
            default:
                return 0;
        }
    }

    public static String get(String key) {
        switch (key) {
            case "81":
                return "NotifService";
            case "82":
                return "auto";
            case "101":
                return "#00000000";
            case "102":
                return "rating";
            default:
                return "";
        }
    }
}
