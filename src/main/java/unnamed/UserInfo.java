/*
 * Plain field holder; every value, points and dates included, is a string.
 */
package unnamed;

/**
 * The signed-in user as the server keeps it; status "0" is a user in good standing.
 */
public class UserInfo {
    public String userId;
    public String status;
    public String point;
    public String jointAt;
    public String isUpdated;
}
