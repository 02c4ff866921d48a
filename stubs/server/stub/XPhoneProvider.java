// Stand-in for the other app's login provider (content://com.torvetra.login/uyou_user_info) that
// SplashActivity reads; runs register it with Robolectric.setupContentProvider. Rows: set rows.
package stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers a query on a URI ending in uyou_user_info with a cursor over the static rows, in COLUMNS
 * order, and any other URI with null; writes change nothing.
 */
public class XPhoneProvider extends ContentProvider {

    public static final String[] COLUMNS = {"code", "accountId", "core", "credential", "display_name",
            "is4G", "menu", "status", "type", "userName"};

    /** One String[] per row, values in COLUMNS order. */
    public static List<String[]> rows = new ArrayList<String[]>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!"uyou_user_info".equals(uri.getLastPathSegment())) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (String[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
