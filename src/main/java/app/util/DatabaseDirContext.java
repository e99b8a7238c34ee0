package app.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Objects;

/**
 * Context that keeps database files in a given directory.
 */
public class DatabaseDirContext extends ContextWrapper {

    public File dbDir;

    /**
     * Context to indicate where to store database files.
     *
     * @param base  Context for current state of the application. This class will retrieve its
     *              Resources and AssetManager from this context, as well as call startActivity(Intent)
     *              from this context.
     * @param dbDir The directory where to store the database files.
     */
    public DatabaseDirContext(Context base, @NonNull File dbDir) {
        super(base);
        // Rejects null here so getDatabasePath never builds a path on a null directory.
        Objects.requireNonNull(dbDir, "dbDir is null");
        this.dbDir = dbDir;
    }

    @Override
    public File getDatabasePath(String name) {
        // create the directory if it doesn't exist yet
        if (!dbDir.exists()) {
            dbDir.mkdirs();
        }
        // The name is resolved under dbDir, so "app.db" becomes dbDir/app.db; the file itself is
        // not created here.
        return new File(dbDir, name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // Opens the file in dbDir directly; mode and errorHandler are not passed on.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }
}
