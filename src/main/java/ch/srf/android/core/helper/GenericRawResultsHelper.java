/*
 * Runs a raw SQL query through an ORMLite Dao, maps each row with a caller-supplied OnQueryRow
 * callback and returns the mapped list.
 */
package ch.srf.android.core.helper;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GenericRawResultsHelper<T> {
    
    public interface OnQueryRow<T> {
        
        T run(String[] columnNames, String[] resultValues);
        
    }
    
    private Dao<?, ?> dao;
    private String sql;
    private String[] arguments;
    private OnQueryRow<T> onQueryRow;
    
    //## PUBLIC
    
    public GenericRawResultsHelper(Dao<?, ?> dao, String sql, OnQueryRow<T> onQueryRow,
                                   String... arguments) {
        this.onQueryRow = onQueryRow;
        this.dao = dao;
        this.sql = sql;
        this.arguments = arguments;
    }
    
    public List<T> execute() {
        List<T> result = new ArrayList<>();
        
        try {
            // Arguments bind to the query's placeholders in order; each row's column names and
            // string values go to onQueryRow.
            GenericRawResults<T>
                    rawResults = dao.queryRaw(sql, (columnNames, resultColumns) -> onQueryRow.run(columnNames, resultColumns),
                                              arguments);
            result = rawResults.getResults();
            rawResults.close();
        } catch (Exception e) {
            LogHelper.log(this, LogHelper.ERROR, e.getMessage());
        }
        
        
        return result;
    }
    
}
