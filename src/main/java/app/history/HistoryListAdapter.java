/*
 * List adapter with two modes fixed by the constructor: mode 0 lists saved games read from the
 * history database, newest first, and mode 1 lists the player slots of a TableConfig as editable
 * name rows. data holds the List of GameRecord or the TableConfig to match, and every method
 * switches on mode before casting it. In mode 0 getView turns each game's date into relative or
 * absolute text and shows its score and its duration in minutes; in mode 1 bindPlayerRow ties a
 * name field and a type button to the row's PlayerProfile.
 */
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

import app.game.PlayerProfile;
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

public final class HistoryListAdapter extends BaseAdapter {

    // 0: list of saved games, 1: player names of a table configuration
    public final int mode;

    public final Context context;

    public final Object data;

    public HistoryListAdapter(Context context, TableConfig data) {
        // A null config still throws NullPointerException, after the fields are set.
        this.mode = 1;
        this.context = context;
        this.data = data;
        if (data == null) {
            throw new NullPointerException("TableConfig can't be null");
        }
    }

    public HistoryListAdapter(Context context, GameHistoryStore data) {
        HistoryDao dao;
        List<GameRecord> list;
        this.mode = 0;
        this.context = context;
        // All games are loaded once, here, into the list held in data; later database changes only
        // show in a new adapter.
        this.data = list = new ArrayList<GameRecord>();
        // data.store must be a HistoryDatabase, so only a GameHistoryStore built from a Context
        // fits here.
        dao = ((HistoryDatabase)data.store).getHistoryDao();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM games ORDER BY date DESC", 0);
        dao.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            final int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int gameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial_game");
            final int paramsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial_params");
            final int optionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serial_options");
            // Rows are gathered in a list sized from the cursor count, then appended to data.
            final List<GameRecord> records = new ArrayList<GameRecord>(cursor.getCount());
            while (cursor.moveToNext()) {
                final GameRecord record = new GameRecord();
                record.date = cursor.getLong(dateIndex);
                record.type = HistoryDao.typeFromString(cursor.getString(typeIndex));
                // Null text columns are kept as null instead of being read as strings.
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
            cursor.close();
            statement.release();
        }
    }

    @Override
    public int getCount() {
        // Any mode other than 0 falls through to the TableConfig branch.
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
    public Object getItem(final int position) {
        switch (this.mode) {
            default: {
                return ((TableConfig)this.data).getPlayerAt(position, 0);
            }
            case 0: {
                return ((List<GameRecord>)this.data).get(position);
            }
        }
    }

    @Override
    public long getItemId(final int position) {
        switch (this.mode) {
            default: {
                // Player rows use their position as id; game rows use their date in seconds, so
                // two games saved in the same second share an id.
                return position;
            }
            case 0: {
                return ((List<GameRecord>)this.data).get(position).date;
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        switch (this.mode) {
            case 1: {
                // Player mode: a new row gets an EditDialogHolder for its name field and type
                // button, a recycled row keeps the one set earlier, and both paths then bind
                // through bindPlayerRow.
                final PlayerProfile player = ((TableConfig)data).getPlayerAt(position, 0);
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_playername, parent, false);
                    final EditDialogHolder viewHolder = new EditDialogHolder();
                    convertView.setTag(viewHolder);
                    viewHolder.editText = (EditText)convertView.findViewById(R.id.textName);
                    viewHolder.toggleButton = (ImageButton)convertView.findViewById(R.id.btnTogglePlayerType);
                    this.bindPlayerRow(convertView, position, player);
                    return convertView;
                }
                this.bindPlayerRow(convertView, position, player);
                return convertView;
            }
            default: {
                // Game mode: a new row builds and tags a HistoryItemHolder, a recycled row reads
                // it back from its tag.
                final GameRecord gameRecord = ((List<GameRecord>)data).get(position);
                HistoryItemHolder historyItemHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_dbgame, parent, false);
                    historyItemHolder = new HistoryItemHolder();
                    historyItemHolder.dateView = (TextView)convertView.findViewById(R.id.txtDate);
                    historyItemHolder.scoreView = (TextView)convertView.findViewById(R.id.txtScore);
                    historyItemHolder.durationView = (TextView)convertView.findViewById(R.id.txtDuration);
                    convertView.setTag(historyItemHolder);
                }
                else {
                    historyItemHolder = (HistoryItemHolder)convertView.getTag();
                }
                final long recordDate = gameRecord.date;
                // Times are Unix seconds; now is cut to whole seconds, so age is a whole number of
                // seconds.
                final long now = System.currentTimeMillis() / 1000L;
                final Calendar nowCalendar = new GregorianCalendar();
                final Calendar gameCalendar = new GregorianCalendar();
                final Date nowDate = new Date(1000L * now);
                final Date gameDate = new Date(1000L * recordDate);
                nowCalendar.setTime(nowDate);
                gameCalendar.setTime(gameDate);
                final long age = now - recordDate;
                String text;
                // same day of the same year, or less than 7 hours ago: relative time
                if ((nowCalendar.get(Calendar.DAY_OF_YEAR) == gameCalendar.get(Calendar.DAY_OF_YEAR) && nowCalendar.get(Calendar.YEAR) == gameCalendar.get(Calendar.YEAR)) || age < 25200L) {
                    // Worked ages: 30 gives just_now, 150 gives minutes_ago with "2", 5400 gives
                    // hour_ago with 1, 7200 gives hours_ago with 2. A game at 23:00 seen at 02:00
                    // the next day (age 10800) is on another day but under 7 hours, so it reads as
                    // 3 hours ago.
                    if (age < 60L) {
                        text = context.getString(R.string.just_now);
                    }
                    else if (age < 3600L) {
                        text = context.getString(R.string.minutes_ago, new Object[] { String.valueOf((int)(age / 60L)) });
                    }
                    else {
                        final int hours = (int)(age / 3600L);
                        if (hours > 1) {
                            text = context.getString(R.string.hours_ago, new Object[] { hours });
                        }
                        else {
                            text = context.getString(R.string.hour_ago, new Object[] { hours });
                        }
                    }
                }
                else {
                    // Dates use LONG and times use SHORT in the device locale.
                    final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
                    final DateFormat dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.getDefault());
                    // Past the relative cases, an age under one day, that is another day and 7 to
                    // 24 hours old, shows yesterday_at with the short time; anything older shows
                    // the long date with the short time.
                    if (age < 86400L) {
                        text = context.getString(R.string.yesterday_at, new Object[] { timeFormat.format(gameDate) });
                    }
                    else {
                        text = dateTimeFormat.format(gameDate);
                    }
                }
                historyItemHolder.dateView.setText(text);
                historyItemHolder.scoreView.setText(gameRecord.getValue("score", ""));
                // The duration is divided by 60 for the minutes text, rounding down: 119 shows 1.
                // A value that is not a whole number makes parseLong throw NumberFormatException.
                final long duration = Long.parseLong(gameRecord.getValue("duration", "0"));
                historyItemHolder.durationView.setText(context.getString(R.string.x_minutes, new Object[] { String.valueOf(duration / 60L) }));
                return convertView;
            }
        }
    }

    /**
     * The view must carry the EditDialogHolder tag set in getView.
     */
    public final void bindPlayerRow(final View view, final int position, final PlayerProfile player) {
        final EditDialogHolder editDialogHolder = (EditDialogHolder)view.getTag();
        editDialogHolder.player = player;
        final TextChangeWatcher textChangeWatcher = editDialogHolder.watcher;
        // The old watcher is removed before setText, so filling in this row's name does not
        // trigger it; a fresh watcher for the holder is added after.
        if (textChangeWatcher != null) {
            editDialogHolder.editText.removeTextChangedListener(textChangeWatcher);
        }
        editDialogHolder.editText.setText(player.name);
        editDialogHolder.watcher = new TextChangeWatcher(editDialogHolder);
        editDialogHolder.editText.addTextChangedListener(editDialogHolder.watcher);
        // the first player cannot change type
        editDialogHolder.toggleButton.setEnabled(position > 0);
        int imageResource;
        // A person icon for HUMAN, an android icon for any other type.
        if (player.type == PlayerType.HUMAN) {
            imageResource = R.drawable.ic_baseline_person_24;
        }
        else {
            imageResource = R.drawable.ic_baseline_android_24;
        }
        editDialogHolder.toggleButton.setImageResource(imageResource);
        // A new listener, tied to this adapter and the holder, replaces the one from the row's
        // previous use.
        editDialogHolder.toggleButton.setOnClickListener(new androidx.appcompat.widget.PlayerTypeClickListener(this, 2, editDialogHolder));
    }
}
