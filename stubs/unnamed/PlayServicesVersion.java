package unnamed;

/**
 * Stand-in for the Google Play services version the app was built against.
 */
public final class PlayServicesVersion {
    public static final int VERSION_CODE = 12451000;
}
