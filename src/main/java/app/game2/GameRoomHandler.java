/*
 * Gathers several unrelated callbacks into one class. Its behavior is set by the final kind number
 * and by two untyped fields, payload and holder, which the methods cast to the types they expect.
 * Constructors fix kind and fill both fields. toString and onResult switch on kind, while the
 * other methods depend only on what the fields hold. onResult turns server responses into room
 * lists, created rooms or joined rooms on a RoomClient and reports them to a
 * MultiRoomsResultHandler or a result dialog. Other paths cache resource ids per version, apply
 * window insets to a bottom sheet, compute alignment offsets and format key=value lists.
 */
package app.game2;

import app.ui.PreferenceClickHandler;

import android.content.Context;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.f_2;
import androidx.preference.Preference;

import app.ads.internal.CallbackAdapter;
import app.ads.internal.Packet;

import app.availability.DefaultConfig;
import app.availability.ResourceResolver;

import app.game3.PouilleuxGame;

import app.callback.Callback;

import settings.GameSettings;

import app.prefs.PrefNode;

import app.game.GameFactory;

import app.geometry.Dimension;

import app.gms.AvailabilityHelper;
import app.gms.ServiceRegistry;

import androidx.core.graphics.Insets;

import json.JsonException;
import json.JsonObject;
import json.KeyList;

import app.overlay.HorizontalAlign;
import app.overlay.VerticalAlign;

import listeners.ResultCallback;

import modes.OnlineGameMode;

import response.Result;

import app.platform.ApiModule;
import com.google.android.material.internal.ViewUtils;

import game.room.RoomClient;
import game.room.RoomState;

import app.support.AdSignalHandler;
import app.support.InsetsState;

import app.util.Checks;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.tasks.Task;
import app.support.BottomSheetBehavior;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.settings.MultiRoomsResultHandler;
import app.settings.SettingsFragment;
import app.settings.SettingsActivity;

/**
 * A caller must build the instance with field types that match the method it will call, since a
 * mismatch fails with ClassCastException at the first cast.
 */
public final class GameRoomHandler implements AppSetIdClient, OnApplyWindowInsetsListener, Callback, PreferenceClickHandler, ResultCallback {

    /**
     * onResult treats 14 as a room list, 15 as a room creation and any other value as a join, and
     * toString formats entries only for 2. The value never changes after construction.
     */
    public final int kind;

    public Object payload;

    public Object holder;

    /**
     * Kind 3 starts with an empty SparseIntArray as payload and DefaultConfig.INSTANCE as holder.
     */
    public GameRoomHandler() {
        DefaultConfig defaultConfig = DefaultConfig.INSTANCE;
        this.kind = 3;
        this.payload = new SparseIntArray();
        this.holder = defaultConfig;
    }

    /**
     * Appends "key=value" to the kind 2 list. A null value is written as "null". For example,
     * addEntry(3, "size") adds "size=3".
     */
    public void addEntry(Object value, String key) {
        List list = (List) this.payload;
        String valueText = String.valueOf(value);
        int length = valueText.length();
        // The builder is presized to key, "=" and value, so it never grows. For "size" and "3" the
        // capacity is 4 + 1 + 1 = 6, exactly the length of "size=3".
        list.add(new StringBuilder(key.length() + 1 + length).append(key).append("=").append(valueText).toString());
    }

    @Override
    public boolean openPreferenceScreen(Preference preference) {
        SettingsActivity activity = ((SettingsFragment) this.holder).activity;
        // The preferences open no sub-screen: the click is left to the preference itself.
        return false;
    }

    /**
     * Ordinal 1 shifts left by half the width and ordinal 2 shifts right by half, and every other
     * ordinal gives 0. For example, width 40 gives -20, 20 or 0.
     */
    public float offsetX(float width) {
        int ordinal = ((HorizontalAlign) this.payload).ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                return 0.0f;
            }
            return width / 2.0f;
        }
        return (-width) / 2.0f;
    }

    /**
     * Same mapping as offsetX, applied to holder's vertical alignment.
     */
    public float offsetY(float height) {
        int ordinal = ((VerticalAlign) this.holder).ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                return 0.0f;
            }
            return height / 2.0f;
        }
        return (-height) / 2.0f;
    }

    /**
     * Caches one result per minimum version in the payload SparseIntArray, where -1 means no
     * entry. A stored -1 from the resolver therefore reads as a miss and is resolved again on the
     * next call.
     */
    public int resolveResourceId(Context context, ApiModule module) {
        int result;
        Checks.checkNotNull(context);
        Checks.checkNotNull(module);
        int minVersion = module.getMinVersion();
        int cached = ((SparseIntArray) this.payload).get(minVersion, -1);
        if (cached == -1) {
            int index = 0;
            while (true) {
                // On a miss, scans every cached version. If a larger version is already stored
                // with 0, that 0 is reused without calling the resolver. For example, with a cache
                // of {12: 0}, a call for version 10 returns 0 and stores 10 -> 0.
                if (index >= ((SparseIntArray) this.payload).size()) {
                    result = -1;
                    break;
                }
                int cachedVersion = ((SparseIntArray) this.payload).keyAt(index);
                if (cachedVersion > minVersion && ((SparseIntArray) this.payload).get(cachedVersion) == 0) {
                    result = 0;
                    break;
                }
                index++;
            }
            if (result == -1) {
                // Only when no larger version holds 0 does the holder's ResourceResolver compute
                // the value, which is then stored under minVersion.
                result = ((ResourceResolver) this.holder).resolve(context, minVersion);
            }
            ((SparseIntArray) this.payload).put(minVersion, result);
            return result;
        }
        return cached;
    }

    /**
     * Expects payload to be a TextView. Html.fromHtml turns the markup into styled text before it
     * is shown.
     */
    @Override
    public void setHtmlText(String html) {
        ((TextView) this.payload).setText(Html.fromHtml(html));
    }

    @Override
    public void onResult(Result response) {
        Object data = response.data;
        int mode = this.kind;
        RoomState roomState = null;
        int errorCode = 0;
        boolean success = true;
        switch(mode) {
            case 14:
                ArrayList rooms = new ArrayList();
                JsonObject roomsJson = (JsonObject) data;
                // Null data skips the loop, and the empty list is still reported with success
                // true.
                if (roomsJson != null) {
                    HashMap map = roomsJson.map;
                    KeyList keys = map.isEmpty() ? null : new KeyList(map.keySet());
                    int index = 0;
                    while (index < roomsJson.size()) {
                        try {
                            JsonObject roomJson = roomsJson.getObject(keys.get(index));
                            // Only rooms whose "state" is at most 1 become RoomState entries, and
                            // any other room is skipped.
                            if (roomJson.getInt("state") <= 1) {
                                GameFactory gameFactory = ((RoomClient) this.holder).game;
                                // getClass() throws NullPointerException here if the client has no
                                // game factory, before any room is built.
                                gameFactory.getClass();
                                RoomState room = new RoomState();
                                room.load(new PrefNode(null, gameFactory, roomJson), gameFactory, null);
                                rooms.add(room);
                            }
                        } catch (JsonException ex) {
                            ex.printStackTrace();
                            ((MultiRoomsResultHandler) this.payload).handleRoomList(null, false);
                        }
                        index++;
                    }
                }
                ((MultiRoomsResultHandler) this.payload).handleRoomList(rooms, true);
                break;
            case 15:
                // A nonzero code makes the client leave the room, and that code is what the dialog
                // later shows.
                if (response.code != 0) {
                    ((RoomClient) ((AdSignalHandler) this.holder).client).leaveRoom();
                    errorCode = response.code;
                    success = false;
                } else {
                    // On success, builds a game from the client's factory and applies stored
                    // settings only if there are any. The game is configured with the new room's
                    // players and wrapped in an OnlineGameMode controller.
                    PouilleuxGame config = ((RoomClient) ((AdSignalHandler) this.holder).client).game.createGame();
                    GameSettings gameSettings = (GameSettings) ((AdSignalHandler) this.holder).settings;
                    if (gameSettings != null) {
                        config.getOptions().apply(gameSettings);
                    }
                    config.configure(((RoomState) this.payload).players);
                    RoomClient roomClient = (RoomClient) ((AdSignalHandler) this.holder).client;
                    roomClient.roomController = new OnlineGameMode(roomClient, config, (RoomState) this.payload);
                }
                AdSignalHandler creation = (AdSignalHandler) this.holder;
                RoomState createdRoom = (RoomState) this.payload;
                RoomClient roomClient = (RoomClient) creation.client;
                // The client's room becomes the created room only on success and is set to null
                // otherwise. The dialog then receives the same success flag and error code.
                if (success) {
                    roomState = createdRoom;
                }
                roomClient.room = roomState;
                ((CallbackAdapter) creation.target).showResultDialog(success, errorCode);
                break;
            default:
                ((RoomClient) this.holder).joinPending = false;
                if (response.code == 0) {
                    try {
                        RoomClient client = (RoomClient) this.holder;
                        JsonObject roomJson = (JsonObject) data;
                        GameFactory gameFactory = ((RoomClient) this.holder).game;
                        gameFactory.getClass();
                        RoomState room = new RoomState();
                        room.load(new PrefNode(null, gameFactory, roomJson), gameFactory, null);
                        // The room must be stored on the client first, because the next lines read
                        // its players and variant back through holder.
                        client.room = room;
                        ((RoomClient) this.holder).room.players.setLocalPlayer(((RoomClient) this.holder).localPlayer);
                        PouilleuxGame config = ((RoomClient) this.holder).game.createGame();
                        config.getOptions().apply(((RoomClient) this.holder).room.variant);
                        config.configure(((RoomClient) this.holder).room.players);
                        client.roomController = new OnlineGameMode(client, config, client.room);
                        MultiRoomsResultHandler resultHandler = (MultiRoomsResultHandler) this.payload;
                        // Result 1 reports a joined room.
                        resultHandler.handleJoinResult(1);
                        break;
                    } catch (Exception ex) {
                        // Any exception while loading or configuring drops the half-built room and
                        // reports result 2.
                        ex.printStackTrace();
                        ((RoomClient) this.holder).room = null;
                        MultiRoomsResultHandler resultHandler = (MultiRoomsResultHandler) this.payload;
                        resultHandler.handleJoinResult(2);
                        break;
                    }
                } else {
                    // Maps server messages to join results: RoomFull gives 3, WrongPassword 4,
                    // Network Issue 5, RoomUnknown 6, and any other message 2.
                    int result = 2;
                    if (response.getMessage().equals("RoomFull")) {
                        result = 3;
                    } else if (response.getMessage().equals("WrongPassword")) {
                        result = 4;
                    } else if (response.getMessage().equals("Network Issue")) {
                        result = 5;
                    } else if (response.getMessage().equals("RoomUnknown")) {
                        result = 6;
                    }
                    MultiRoomsResultHandler resultHandler = (MultiRoomsResultHandler) this.payload;
                    resultHandler.handleJoinResult(result);
                    break;
                }
        }
    }

    @Override
    public Task getAppSetIdInfo() {
        // Delegates to the AppSetIdClient in payload and returns the task produced by the Packet
        // continuation, which runs after that request completes.
        return ((AppSetIdClient) this.payload).getAppSetIdInfo().continueWithTask(new Packet(this, 2));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        InsetsState insetsState = (InsetsState) this.payload;
        ViewUtils.RelativePadding initialPadding = (ViewUtils.RelativePadding) this.holder;
        int initialStart = initialPadding.start;
        int initialEnd = initialPadding.end;
        int initialBottom = initialPadding.bottom;
        insetsState.getClass();
        Insets systemBars = insets.getInsets(7);
        Insets gestureInsets = insets.getInsets(32);
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) insetsState.behavior;
        // The top inset is always stored on the behavior, whichever padding flags are set.
        bottomSheetBehavior.insetTop = systemBars.top;
        boolean isRtl = ViewUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (bottomSheetBehavior.paddingBottomSystemWindowInsets) {
            int insetBottom = insets.getSystemWindowInsetBottom();
            bottomSheetBehavior.insetBottom = insetBottom;
            paddingBottom = initialBottom + insetBottom;
        }
        if (bottomSheetBehavior.paddingLeftSystemWindowInsets) {
            // In right-to-left layouts the physical left side starts from the initial end padding.
            // For example, with RTL, initialEnd 16 and a left inset of 24, paddingLeft is 40.
            paddingLeft = (isRtl ? initialEnd : initialStart) + systemBars.left;
        }
        if (bottomSheetBehavior.paddingRightSystemWindowInsets) {
            paddingRight = (isRtl ? initialStart : initialEnd) + systemBars.right;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginsChanged = false;
        // Each margin is written only when its flag is set and its value differs, and
        // setLayoutParams runs only if one changed, so unchanged insets request no new layout.
        if (bottomSheetBehavior.marginLeftSystemWindowInsets && marginLayoutParams.leftMargin != systemBars.left) {
            marginLayoutParams.leftMargin = systemBars.left;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.marginRightSystemWindowInsets && marginLayoutParams.rightMargin != systemBars.right) {
            marginLayoutParams.rightMargin = systemBars.right;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.marginTopSystemWindowInsets && marginLayoutParams.topMargin != systemBars.top) {
            marginLayoutParams.topMargin = systemBars.top;
            marginsChanged = true;
        }
        if (marginsChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding is kept as the view's current value, because only the margin reacts to the
        // top inset.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (insetsState.handleGestureInsets) {
            bottomSheetBehavior.gestureInsetBottom = gestureInsets.bottom;
        }
        // updatePeekHeight() runs only when paddingBottomSystemWindowInsets or handleGestureInsets allowed a bottom value to change.
        if (bottomSheetBehavior.paddingBottomSystemWindowInsets || insetsState.handleGestureInsets) {
            bottomSheetBehavior.updatePeekHeight();
        }
        return insets;
    }

    @Override
    public String toString() {
        // Kind 2 prints the owner's simple class name and the entries in insertion order, and
        // every other kind uses Object's default form.
        switch(this.kind) {
            case 2:
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.holder.getClass().getSimpleName());
                sb.append('{');
                boolean appendSeparator = true;
                int size = ((List) this.payload).size();
                for (int index = 0; index < size; index++) {
                    sb.append((String) ((List) this.payload).get(index));
                    // The separator is skipped after the last entry. Entries "a=1" and "b=2" on an
                    // owner of class Node give "Node{a=1, b=2}", and no entries give "Node{}".
                    if (index >= size - 1) {
                        appendSeparator = false;
                    }
                    if (appendSeparator) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 4 pairs an AvailabilityHelper built with the default resolver with the ServiceRegistry
     * instance for the same context.
     */
    public GameRoomHandler(Context context) {
        ResourceResolver resourceResolver = ResourceResolver.DEFAULT;
        this.kind = 4;
        this.payload = new AvailabilityHelper(context, resourceResolver);
        this.holder = ServiceRegistry.getInstance(context);
    }

    /**
     * Sets the three fields directly. The constructor taking holder first does the same with its
     * arguments in a different order.
     */
    public GameRoomHandler(Object payload, int kind, Object holder) {
        this.kind = kind;
        this.payload = payload;
        this.holder = holder;
    }

    /**
     * Kind 8 leaves payload and holder null, so any method that casts them would act on null.
     */
    public GameRoomHandler(f_2 owner) {
        this.kind = 8;
    }

    public GameRoomHandler(Object holder, Object payload, int kind) {
        this.holder = holder;
        this.payload = payload;
        this.kind = kind;
    }

    /**
     * Kind 2 is used by addEntry and toString. owner is required, and its class name heads the
     * output.
     */
    public GameRoomHandler(Object owner) {
        this.kind = 2;
        Checks.checkNotNull(owner);
        this.holder = owner;
        this.payload = new ArrayList();
    }

    /**
     * Kind 10 centers both alignments for offsetX and offsetY. Any other kind gets an empty
     * HashMap as payload and a null holder.
     */
    public GameRoomHandler(int kind) {
        this.kind = kind;
        if (kind != 10) {
            this.payload = new HashMap();
            this.holder = null;
            return;
        }
        this.payload = HorizontalAlign.CENTER;
        this.holder = VerticalAlign.CENTER;
    }

    /**
     * Kind 5 stores two required dimensions, and a null argument throws NullPointerException.
     */
    public GameRoomHandler(Dimension first, Dimension second) {
        this.kind = 5;
        Objects.requireNonNull(first);
        Objects.requireNonNull(second);
        this.payload = first;
        this.holder = second;
    }
}
