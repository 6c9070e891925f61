/*
 * Room entity of a looked-up video with its channel details; Room maps each public field to a
 * column of the same name.
 */
package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A video the user looked up for a new campaign, kept in the search history table.
 */
@Entity
public class SearchHistory {
    /**
     * Left at 0 for a new row, so the database assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int searchId;
    public String channelId;
    public String channelThumb;
    public String channelTitle;
    public String videoId;
    public String videoThumb;
    public String videoTitle;
    public String videoDesc;
}
