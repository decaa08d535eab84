package states;

/**
 * Maps the main screen's status code (MainActivity.status) to its animation level:
 * 0 connect (8 idle), 1 connecting (1, 5 checking), 2 connected (2), 3 disconnecting (7).
 */
public class StatusLevels {
    public static int levelOf(int status) {
        switch (status) {
            case 1:
            case 5:
                return 1;
            case 2:
                return 2;
            case 7:
                return 3;
            default:
                return 0;
        }
    }
}
