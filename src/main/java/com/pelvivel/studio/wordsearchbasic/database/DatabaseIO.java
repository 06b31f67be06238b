package com.pelvivel.studio.wordsearchbasic.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.pelvivel.studio.wordsearchbasic.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The words and their meanings, in SQLite. The table is filled from res/raw/words.txt, one
 * "word|meaning" a line, when the database is first created.
 */
public class DatabaseIO extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "words.db";
    private static final int DATABASE_VERSION = 1;
    private static DatabaseIO instance;
    private final Context context;

    private DatabaseIO(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Returns the database of the application that the context belongs to.
     */
    public static synchronized DatabaseIO database(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app)
            instance = new DatabaseIO(app);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE words (word TEXT NOT NULL, meaning TEXT NOT NULL)");
        SQLiteStatement insert = db.compileStatement("INSERT INTO words (word, meaning) VALUES (?, ?)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.words), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\\|", 2);
                if (parts.length < 2) continue;
                insert.bindString(1, parts[0].trim());
                insert.bindString(2, parts[1].trim());
                insert.executeInsert();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the words", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS words");
        onCreate(db);
    }

    /**
     * @return a random word, or null when there is none
     */
    public String getRandWord() {
        return queryString("SELECT word FROM words ORDER BY RANDOM() LIMIT 1", null);
    }

    /**
     * @return the meaning of the word, matched ignoring case, or null when it is not known
     */
    public String getMeaning(String word) {
        return queryString("SELECT meaning FROM words WHERE word = ? COLLATE NOCASE LIMIT 1", new String[]{word});
    }

    private String queryString(String sql, String[] args) {
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
