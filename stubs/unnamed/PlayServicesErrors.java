package unnamed;

/**
 * Stand-in for Google Play services' error table: missing (1), out of date (2) and disabled (3)
 * are the errors a user can fix.
 */
public final class PlayServicesErrors {
    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3;
    }
}
