package app.history;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.room.RoomSQLiteQuery;

import db.GameRecord;
import db.HistoryDao;

import app.game.Player2;
import app.game.PlayerType;
import app.game.TableConfig;

import androidx.room.util.CursorUtil;

import fr.selrerex.cgandroid.history.HistoryDatabase;
import fr.selrerex.pouilleux.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import ui.table.EditDialogHolder;
import ui.table.TextChangeWatcher;

import androidx.room.util.DBUtil;

/**
 * Mode 0 serves saved games newest first and data is a List of GameRecord; mode 1 serves the
 * player slots of a TableConfig. Every method casts data by mode, so the two must always match.
 */
public final class HistoryListAdapter extends BaseAdapter {

    // 0: list of saved games, 1: player names of a table configuration
    public final int mode;

    public final Context context;

    public final Object data;

    public HistoryListAdapter(Context context, TableConfig data) {
        this.mode = 1;
        this.context = context;
        this.data = data;
        // A null configuration is rejected here, so mode 1 methods can read it without null
        // checks.
        if (data == null) {
            throw new NullPointerException("TableConfig can't be null");
        }
    }

    public HistoryListAdapter(Context context, GameHistoryStore data) {
        HistoryDao dao;
        List<GameRecord> list;
        this.mode = 0;
        this.context = context;
        // The list is filled only in this constructor, so games deleted or added later stay
        // visible or missing until a new adapter is built.
        this.data = list = new ArrayList<GameRecord>();
        dao = ((HistoryDatabase)data.store).getHistoryDao();
        dao.getClass();
        // All rows are read on the calling thread while the adapter is being constructed.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM games ORDER BY date DESC", 0);
        dao.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            final int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int gameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial_game");
            final int paramsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial_params");
            final int optionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial_options");
            // Rows are gathered in a separate list and added at once; if reading throws, the
            // exception leaves the constructor and no adapter is created.
            final List<GameRecord> records = new ArrayList<GameRecord>(cursor.getCount());
            while (cursor.moveToNext()) {
                final GameRecord record = new GameRecord();
                record.date = cursor.getLong(dateIndex);
                record.type = HistoryDao.typeFromString(cursor.getString(typeIndex));
                // Nullable serial columns stay null instead of being read as strings.
                if (cursor.isNull(gameIndex)) {
                    record.serialGame = null;
                }
                else {
                    record.serialGame = cursor.getString(gameIndex);
                }
                if (cursor.isNull(paramsIndex)) {
                    record.serialParams = null;
                }
                else {
                    record.serialParams = cursor.getString(paramsIndex);
                }
                if (cursor.isNull(optionsIndex)) {
                    record.serialOptions = null;
                }
                else {
                    record.serialOptions = cursor.getString(optionsIndex);
                }
                records.add(record);
            }
            list.addAll(records);
        }
        finally {
            // The cursor is closed and the statement released even when reading a row throws.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public int getCount() {
        // Any mode other than 0 is treated as player slots.
        switch (this.mode) {
            default: {
                return ((TableConfig)this.data).countSlots();
            }
            case 0: {
                return ((List<GameRecord>)this.data).size();
            }
        }
    }

    @Override
    public Object getItem(final int n) {
        switch (this.mode) {
            default: {
                return ((TableConfig)this.data).getPlayerAt(n, 0);
            }
            case 0: {
                return ((List<GameRecord>)this.data).get(n);
            }
        }
    }

    @Override
    public long getItemId(final int n) {
        switch (this.mode) {
            default: {
                // Player rows use their position as id.
                return n;
            }
            // Saved games use their date as id, so the id follows the game rather than its
            // position.
            case 0: {
                return ((GameRecord)((List<GameRecord>)this.data).get(n)).date;
            }
        }
    }

    @Override
    public View getView(final int n, View inflate, final ViewGroup viewGroup) {
        final Context context = this.context;
        final Object data = this.data;
        switch (this.mode) {
            case 1: {
                final Player2 playerAt = ((TableConfig)data).getPlayerAt(n, 0);
                // A new row stores its holder in the tag before bindPlayerRow runs, because
                // bindPlayerRow reads it from there.
                if (inflate == null) {
                    inflate = LayoutInflater.from(context).inflate(R.layout.layout_item_playername, viewGroup, false);
                    final EditDialogHolder viewHolder = new EditDialogHolder();
                    inflate.setTag(viewHolder);
                    viewHolder.editText = (EditText)inflate.findViewById(R.id.textName);
                    viewHolder.toggleButton = (ImageButton)inflate.findViewById(R.id.btnTogglePlayerType);
                    this.bindPlayerRow(inflate, n, playerAt);
                    return inflate;
                }
                this.bindPlayerRow(inflate, n, playerAt);
                return inflate;
            }
            default: {
                final GameRecord gameRecord = ((List<GameRecord>)data).get(n);
                HistoryItemHolder historyItemHolder;
                if (inflate == null) {
                    inflate = LayoutInflater.from(context).inflate(R.layout.layout_item_dbgame, viewGroup, false);
                    historyItemHolder = new HistoryItemHolder();
                    historyItemHolder.dateView = (TextView)inflate.findViewById(R.id.txtDate);
                    historyItemHolder.scoreView = (TextView)inflate.findViewById(R.id.txtScore);
                    historyItemHolder.durationView = (TextView)inflate.findViewById(R.id.txtDuration);
                    inflate.setTag(historyItemHolder);
                }
                else {
                    historyItemHolder = (HistoryItemHolder)inflate.getTag();
                }
                final TextView dateView = historyItemHolder.dateView;
                final long recordDate = gameRecord.date;
                // Record dates are in seconds since the epoch, as the multiplication by 1000 below
                // shows, so now is also taken in seconds.
                final long n2 = System.currentTimeMillis() / 1000L;
                // The calendar fields 6 and 1 read below are DAY_OF_YEAR and YEAR.
                final Calendar instance = new GregorianCalendar();
                final Calendar instance2 = new GregorianCalendar();
                final Date date = new Date(1000L * n2);
                final Date date2 = new Date(1000L * recordDate);
                instance.setTime(date);
                instance2.setTime(date2);
                // A date in the future gives a negative age, which falls into the relative branch
                // and shows as just now.
                final long n3 = n2 - recordDate;
                String s;
                // same day of the same year, or less than 7 hours ago: relative time
                if ((instance.get(6) == instance2.get(6) && instance.get(1) == instance2.get(1)) || n3 < 25200L) {
                    // Minutes are truncated; an age of 150 s shows as 2 minutes ago.
                    final long n4 = 60L;
                    if (n3 < 60L) {
                        s = context.getString(R.string.just_now);
                    }
                    else if (n3 < 3600L) {
                        s = context.getString(R.string.minutes_ago, new Object[] { String.valueOf((int)(n3 / n4)) });
                    }
                    else {
                        final int n5 = (int)(n3 / 3600L);
                        // 3600 to 7199 s uses the singular string; e.g. 5400 s gives 1 hour ago.
                        if (n5 > 1) {
                            s = context.getString(R.string.hours_ago, new Object[] { n5 });
                        }
                        else {
                            s = context.getString(R.string.hour_ago, new Object[] { n5 });
                        }
                    }
                }
                else {
                    // Styles 3 and 1 are DateFormat SHORT and LONG; dates use LONG and times use
                    // SHORT in the device locale.
                    final DateFormat timeFormat = DateFormat.getTimeInstance(3, Locale.getDefault());
                    final DateFormat dateTimeFormat = DateFormat.getDateTimeInstance(1, 3, Locale.getDefault());
                    // This branch only sees other days older than 7 hours, so anything under 24
                    // hours is shown as yesterday at the time of the game.
                    if (n3 < 86400L) {
                        s = context.getString(R.string.yesterday_at, new Object[] { timeFormat.format(date2) });
                    }
                    else {
                        s = dateTimeFormat.format(date2);
                    }
                }
                dateView.setText(s);
                // A record without a score shows an empty field.
                historyItemHolder.scoreView.setText(gameRecord.getValue("score", ""));
                // Duration is stored in seconds and shown as whole minutes, e.g. 150 gives 2. A
                // missing value counts as 0, and a non-numeric value makes parseLong throw
                // NumberFormatException.
                final long duration = Long.parseLong(gameRecord.getValue("duration", "0"));
                historyItemHolder.durationView.setText(context.getString(R.string.x_minutes, new Object[] { String.valueOf(duration / 60L) }));
                return inflate;
            }
        }
    }

    /**
     * Called for both new and recycled rows, so every field of the holder is overwritten here.
     */
    public final void bindPlayerRow(final View view, final int n, final Player2 player) {
        final EditDialogHolder editDialogHolder = (EditDialogHolder)view.getTag();
        editDialogHolder.player = player;
        final TextChangeWatcher textChangeWatcher = editDialogHolder.watcher;
        // The old watcher is detached before setText so the programmatic text change does not
        // reach it. A fresh watcher is then attached, so each row keeps exactly one.
        if (textChangeWatcher != null) {
            editDialogHolder.editText.removeTextChangedListener(textChangeWatcher);
        }
        editDialogHolder.editText.setText(player.name);
        editDialogHolder.watcher = new TextChangeWatcher(editDialogHolder);
        editDialogHolder.editText.addTextChangedListener(editDialogHolder.watcher);
        // the first player cannot change type
        editDialogHolder.toggleButton.setEnabled(n > 0);
        final ImageButton toggleButton = editDialogHolder.toggleButton;
        int imageResource;
        // Every type other than HUMAN shows the android icon.
        if (player.type == PlayerType.HUMAN) {
            imageResource = R.drawable.ic_baseline_person_24;
        }
        else {
            imageResource = R.drawable.ic_baseline_android_24;
        }
        toggleButton.setImageResource(imageResource);
        editDialogHolder.toggleButton.setOnClickListener(new androidx.appcompat.widget.PlayerTypeClickListener(this, 2, editDialogHolder));
    }
}
