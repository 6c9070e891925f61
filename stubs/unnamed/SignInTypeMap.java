package unnamed;

/**
 * Stand-in for Google Sign-In's sign-in type table: type n (1 to 3) is case ordinals[n - 1].
 */
public final class SignInTypeMap {
    public static final int[] ordinals = {1, 2, 3};
}
