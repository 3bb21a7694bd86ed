package app.util;

public class DataTables {
    public static final DataTables NODE_TABLES = new DataTables();
    private static final DataTables EDGE_TABLES = new DataTables();

    public static DataTables edgeTables() {
        return EDGE_TABLES;
    }

    // A fresh, empty table on every call.
    public DataTable create() {
        return new DataTable();
    }
}
