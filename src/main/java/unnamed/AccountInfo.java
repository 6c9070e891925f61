/*
 * Holds the email of the signed-in account, fixed when the object is built.
 */
package unnamed;

/**
 * The signed-in account.
 */
public class AccountInfo {
    public final String email;

    public AccountInfo(String email) {
        this.email = email;
    }
}
