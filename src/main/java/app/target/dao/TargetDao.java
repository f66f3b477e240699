/*
 * Room data-access contract for the target table: insert a batch and get its row ids, read every
 * row, or delete every row.
 */
package app.target.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.hc.isee.target.bean.TargetItemInfo;

import java.util.List;

@Dao
public interface TargetDao {
    @Insert
    List<Long> insert(List<TargetItemInfo> targetItemInfo);

    @Query("SELECT * FROM target")
    List<TargetItemInfo> getAll();

    @Query("delete from target")
    void deleteAll();
}
