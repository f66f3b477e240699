package app.report.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.hc.isee.report.bean.ReportItemInfo;

import java.util.List;

/**
 * Room DAO for the report table; insert returns the new row IDs.
 */
@Dao
public interface ReportItemDao {
    @Insert
    List<Long> insert(List<ReportItemInfo> infoList);

    @Query("delete from report")
    void deleteAll();

    @Query("SELECT * FROM report")
    List<ReportItemInfo> getAllReports();
}
