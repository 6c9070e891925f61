/*
 * Name and thumbnail URL strings, null until assigned.
 */
package unnamed;

/**
 * The YouTube account the user logged in with.
 */
public class YoutubeUserEntity {
    public String name;
    public String thumbUrl;
}
