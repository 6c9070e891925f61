package unnamed;

/**
 * Stand-in for a Google Sign-In options extension, known by its type.
 */
public interface SignInOptionsExtension {
    int getExtensionType();
}
