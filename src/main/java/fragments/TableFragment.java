/*
 * Shows a room's seats in a list through a PlaceAdapter and passes each seat action, sitting at an
 * index or standing up, on to listener, dropping it while listener is null. The room state may
 * arrive before or after the view exists: setRoomState stores it and hands it to the adapter when
 * one exists, and onCreateView hands over whatever was stored. Once onDestroyView has dropped the
 * adapter, setRoomState only stores the state and refresh does nothing.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import fr.selrerex.pouilleux.R;

import game.room.RoomState;

import ui.table.PlaceAdapter;
import ui.table.TableListener;

/**
 * The seats of a room as a list, one row per place. Seat actions go to listener (the screen that
 * holds the fragment); refresh() redraws after a room state.
 */
public class TableFragment extends Fragment implements TableListener {

    public TableListener listener;
    public RoomState roomState;
    public PlaceAdapter adapter;

    public void setRoomState(RoomState roomState) {
        this.roomState = roomState;
        if (adapter != null) {
            adapter.room = roomState;
            adapter.notifyDataSetChanged();
        }
    }

    public void refresh() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_table, container, false);
        ListView list = view.findViewById(R.id.listPlaces);
        // The adapter receives this fragment and the room state stored so far, which may still be
        // null.
        adapter = new PlaceAdapter(inflater.getContext(), this);
        adapter.room = roomState;
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onStandUp() {
        if (listener != null)
            listener.onStandUp();
    }

    @Override
    public void onSit(int index) {
        if (listener != null)
            listener.onSit(index);
    }
}
