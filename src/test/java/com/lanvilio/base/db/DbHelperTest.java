/*
 * Checks that AbsDbHelper round-trips rows with array columns. A Hearing row is inserted, read
 * back by title, has its title updated by id and is read again. The array values are expected to
 * come back unchanged, including through an update that touched only the title.
 */
package com.lanvilio.base.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The SDK's table helper keeps rows, array columns included, through a save and an update. */
@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    /**
     * Table "hearing" with an id that is never set before insert, and three array-typed columns
     * alongside a plain string.
     */
    static class Hearing extends TablePO {
        final CloumnPO id = new CloumnPO("id", Integer.class, true, true);
        final CloumnPO title = new CloumnPO("title", String.class);
        final CloumnPO rooms = new CloumnPO("rooms", String[].class);
        final CloumnPO seats = new CloumnPO("seats", int[].class);
        final CloumnPO recorded = new CloumnPO("recorded", Boolean[].class);

        Hearing() {
            super("hearing");
            addCloumn(id);
            addCloumn(title);
            addCloumn(rooms);
            addCloumn(seats);
            addCloumn(recorded);
        }

        /**
         * Returns a fresh Hearing with its own column objects.
         */
        @Override
        @SuppressWarnings("unchecked")
        public Hearing newInstance() {
            return new Hearing();
        }
    }

    /**
     * A single-version database file "court.db"; onCreate builds the Hearing table from its column
     * list, and onUpgrade has nothing to migrate at version 1.
     */
    static class CourtDb extends AbsDbHelper {
        CourtDb(Context context) {
            super(context, "court.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            DataBaseUtils.createTable(db, new Hearing());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Test
    public void arrayColumnsComeBackAsTheyWereSavedAndSurviveAnUpdate() {
        CourtDb db = new CourtDb(RuntimeEnvironment.getApplication());
        Hearing hearing = new Hearing();
        hearing.title.setValue("(2024)渝0103民初101号");
        hearing.rooms.setValue(new String[]{"第一法庭", "第二法庭"});
        hearing.seats.setValue(new int[]{3, 5});
        hearing.recorded.setValue(new Boolean[]{true, false});
        db.insert(hearing);

        // get(0) assumes the title matches a row; an empty result would throw
        // IndexOutOfBoundsException.
        Hearing saved = db.query(new Hearing(), "title=?", new String[]{"(2024)渝0103民初101号"}).get(0);
        assertArrayEquals(new String[]{"第一法庭", "第二法庭"}, (String[]) saved.rooms.getValue());
        assertArrayEquals(new int[]{3, 5}, (int[]) saved.seats.getValue());

        saved.title.setValue("(2024)渝0103民初102号");
        // The id comes from the queried row, because the inserted object never had one set.
        db.update(saved, "id=?", new String[]{String.valueOf(saved.id.getValue())});
        List<Hearing> rows = db.query(new Hearing(), "id=?", new String[]{String.valueOf(saved.id.getValue())});
        assertEquals("(2024)渝0103民初102号", rows.get(0).title.getValue());
        // The column was saved from a Boolean[], but the test expects a primitive boolean[] to be
        // read back.
        assertArrayEquals(new boolean[]{true, false}, (boolean[]) rows.get(0).recorded.getValue());
    }
}
