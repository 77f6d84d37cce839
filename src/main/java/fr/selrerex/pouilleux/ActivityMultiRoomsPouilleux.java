package fr.selrerex.pouilleux;

import android.content.Intent;

import fr.selrerex.cgandroidapp.activities.CGActivityMultiRooms;

/**
 * The Pouilleux room list: a started online game opens the Pouilleux game screen.
 */
public class ActivityMultiRoomsPouilleux extends CGActivityMultiRooms {

	@Override
	public Intent createGameIntent() {
		return new Intent(this, ActivityGamePouilleux.class);
	}
}
