/*
 * Room DAO of the search history table: insert a row, delete a row by its primary key, and list
 * the rows with a given videoId.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Access to the search history table.
 */
@Dao
public interface SubDao {
    @Insert
    void insert(SearchHistory entry);

    @Delete
    void delete(SearchHistory entry);

    @Query("SELECT * FROM SearchHistory WHERE videoId = ?")
    List<SearchHistory> findByVideoId(String videoId);
}
