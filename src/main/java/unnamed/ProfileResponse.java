/*
 * Wraps the profile figures in the common server answer shape.
 */
package unnamed;

/**
 * The user's profile.
 */
public class ProfileResponse extends BaseResponse {
    public ProfileData data;
}
