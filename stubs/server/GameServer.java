package server;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/**
 * STAND-IN for the online game server, which cannot be had here. A plain Java program:
 * {@code java stubs/server/GameServer.java [port] [keystore.p12]} (default port 7777, keystore
 * stubs/server/gameserver.p12, password "pouilleux"; its certificate is the one in the app's
 * res/raw/keystore.bks). It listens with TLS on 127.0.0.1 only and keeps rooms and players in
 * memory. Hello refusals for trying the app's dialogs: -Dgameserver.status=unavailable |
 * maintenance | any other text (sent as the refusal's message), -Dgameserver.minVersion=X (older
 * app versions are told to update).
 *
 * Protocol (one JSON object per line, UTF-8): the client sends {"type":"Request","action":A,
 * "data":D}; every request gets exactly one {"type":"Result","code":C,"message":M,"data":D}, in
 * order, written before the messages the request causes. Pushed messages are
 * {"type":"Async","command":C,"data":D}: RoomState (after each change of a room, to its
 * members), Action and GameState (relayed to the room's other members), RoomClosed (the master
 * left the waiting room; in a running game the next player becomes the master). Actions: Hello,
 * Rooms, CreateRoom, JoinRoom, LeaveRoom, Sit, GetUp, Ready, Action, GameState.
 */
public final class GameServer {

    static final Object LOCK = new Object();
    static final Map<String, Room> rooms = new LinkedHashMap<>();
    static int nextId = 1;

    static final class Client {
        final int id;
        final Writer out;
        String name = "";
        String uid = "";
        boolean ready;
        boolean afk;
        Room room;

        Client(int id, Writer out) {
            this.id = id;
            this.out = out;
        }
    }

    static final class Room {
        String name;
        String password = "";
        int state;
        Client master;
        final List<Client> players = new ArrayList<>();
        /** teams.get(t).get(p): the seated player, or null. */
        final List<List<Client>> teams = new ArrayList<>();
        final Map<String, Object> params = new LinkedHashMap<>();
    }

    /**
     * What Hello answers: "open"; "unavailable" (code 3), "maintenance" (code 4); any other text
     * refuses with code 999 and that text. Set with -Dgameserver.status=...
     */
    public static volatile String status = System.getProperty("gameserver.status", "open");
    /** Clients older than this version are told to update (code 2); "" takes every version. */
    public static volatile String minVersion = System.getProperty("gameserver.minVersion", "");

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7777;
        String keystore = args.length > 1 ? args[1] : "stubs/server/gameserver.p12";
        SSLServerSocket server = listen(port, keystore);
        System.out.println("Game server stand-in listening on 127.0.0.1:" + server.getLocalPort());
        serve(server);
    }

    /** Opens the TLS socket on 127.0.0.1 (port 0: any free port). */
    public static SSLServerSocket listen(int port, String keystore) throws Exception {
        char[] password = "pouilleux".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        SSLServerSocket server = (SSLServerSocket) context.getServerSocketFactory()
                .createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        return server;
    }

    /** Serves each connection in its own thread until the server socket is closed. */
    public static void serve(SSLServerSocket server) throws IOException {
        while (true) {
            final Socket socket = server.accept();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    serve(socket);
                }
            }, "client").start();
        }
    }

    static void serve(Socket socket) {
        Client client = null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            synchronized (LOCK) {
                client = new Client(nextId++, out);
            }
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty())
                    continue;
                Object parsed;
                try {
                    parsed = new Json(line).value();
                } catch (RuntimeException e) {
                    parsed = null;
                }
                synchronized (LOCK) {
                    if (parsed instanceof Map && "Request".equals(((Map) parsed).get("type")))
                        handle(client, (Map) parsed);
                    else
                        result(client, 999, "Bad request", null);
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            if (client != null) {
                synchronized (LOCK) {
                    leave(client);
                }
            }
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    static void handle(Client c, Map request) {
        String action = String.valueOf(request.get("action"));
        Object data = request.get("data");
        Map d = data instanceof Map ? (Map) data : new LinkedHashMap();
        switch (action) {
            case "Hello":
                c.name = String.valueOf(d.get("name"));
                c.uid = String.valueOf(d.get("uid"));
                int refusal = status.equals("open") ? 0 : status.equals("unavailable") ? 3
                        : status.equals("maintenance") ? 4 : 999;
                if (refusal == 0 && olderThan(String.valueOf(d.get("version")), minVersion))
                    refusal = 2;
                if (refusal != 0)
                    result(c, refusal, refusal == 999 ? status : "", null);
                else
                    result(c, 0, String.valueOf(c.id), null);
                break;
            case "Rooms": {
                Map<String, Object> list = new LinkedHashMap<>();
                for (Room room : rooms.values())
                    list.put(room.name, roomJson(room));
                result(c, 0, "", list);
                break;
            }
            case "CreateRoom":
                createRoom(c, d);
                break;
            case "JoinRoom":
                joinRoom(c, d);
                break;
            case "LeaveRoom":
                result(c, 0, "", null);
                leave(c);
                break;
            case "Sit": {
                result(c, 0, "", null);
                Room room = c.room;
                int team = toInt(d.get("team"));
                int place = toInt(d.get("place"));
                if (room != null && team >= 0 && team < room.teams.size()
                        && place >= 0 && place < room.teams.get(team).size()
                        && room.teams.get(team).get(place) == null) {
                    unseat(room, c);
                    room.teams.get(team).set(place, c);
                    broadcastState(room);
                }
                break;
            }
            case "GetUp":
                result(c, 0, "", null);
                if (c.room != null) {
                    unseat(c.room, c);
                    c.ready = false;
                    broadcastState(c.room);
                }
                break;
            case "Ready":
                result(c, 0, "", null);
                if (c.room != null) {
                    c.ready = true;
                    // The master's "ready" starts the game.
                    if (c.room.master == c && c.room.state == 0)
                        c.room.state = 1;
                    broadcastState(c.room);
                }
                break;
            case "Action":
            case "GameState":
                result(c, 0, "", null);
                if (c.room != null) {
                    Map<String, Object> message = async(action, data);
                    for (Client other : c.room.players)
                        if (other != c)
                            send(other, message);
                }
                break;
            default:
                result(c, 999, "Unknown request " + action, null);
        }
    }

    static void createRoom(Client c, Map d) {
        String name = String.valueOf(d.get("name"));
        if (name.isEmpty() || rooms.containsKey(name)) {
            result(c, 5, "RoomNameTaken", null);
            return;
        }
        if (c.room != null)
            leave(c);
        Room room = new Room();
        room.name = name;
        room.password = d.get("password") == null ? "" : String.valueOf(d.get("password"));
        room.master = c;
        Object players = d.get("players");
        Object teams = players instanceof Map ? ((Map) players).get("teams") : null;
        if (teams instanceof List) {
            for (Object team : (List) teams) {
                int size = team instanceof List ? Math.max(1, ((List) team).size()) : 1;
                List<Client> slots = new ArrayList<>();
                for (int i = 0; i < size; i++)
                    slots.add(null);
                room.teams.add(slots);
            }
        }
        if (room.teams.isEmpty()) {
            List<Client> slots = new ArrayList<>();
            slots.add(null);
            room.teams.add(slots);
        }
        Object params = d.get("params");
        if (params instanceof Map)
            for (Object key : ((Map) params).keySet())
                room.params.put(String.valueOf(key), String.valueOf(((Map) params).get(key)));
        for (String key : new String[]{"variante", "speed", "score"})
            if (!room.params.containsKey(key))
                room.params.put(key, key.equals("variante") ? "{}" : "");
        c.ready = false;
        c.room = room;
        room.players.add(c);
        room.teams.get(0).set(0, c);
        rooms.put(name, room);
        result(c, 0, "", null);
        broadcastState(room);
    }

    static void joinRoom(Client c, Map d) {
        Room room = rooms.get(String.valueOf(d.get("room")));
        if (room == null || room.state > 1) {
            result(c, 1, "RoomUnknown", null);
            return;
        }
        String password = d.get("password") == null ? "" : String.valueOf(d.get("password"));
        if (!room.password.isEmpty() && !room.password.equals(password)) {
            result(c, 1, "WrongPassword", null);
            return;
        }
        if (!room.players.contains(c)) {
            int seats = 0;
            for (List<Client> team : room.teams)
                seats += team.size();
            if (room.players.size() >= seats) {
                result(c, 1, "RoomFull", null);
                return;
            }
            if (c.room != null)
                leave(c);
            c.ready = false;
            c.room = room;
            room.players.add(c);
        }
        result(c, 0, "", roomJson(room));
        broadcastState(room);
    }

    /**
     * The client leaves its room. A master's leaving closes a waiting room; in a running game the
     * next remaining player becomes the master.
     */
    static void leave(Client c) {
        Room room = c.room;
        if (room == null)
            return;
        c.room = null;
        c.ready = false;
        room.players.remove(c);
        unseat(room, c);
        if (room.master == c && room.state > 0 && !room.players.isEmpty())
            room.master = room.players.get(0);
        if (room.master == c) {
            rooms.remove(room.name);
            for (Client other : room.players) {
                other.room = null;
                send(other, async("RoomClosed", null));
            }
            room.players.clear();
        } else {
            broadcastState(room);
        }
    }

    static void unseat(Room room, Client c) {
        for (List<Client> team : room.teams)
            for (int i = 0; i < team.size(); i++)
                if (team.get(i) == c)
                    team.set(i, null);
    }

    static void broadcastState(Room room) {
        Map<String, Object> message = async("RoomState", roomJson(room));
        for (Client member : room.players)
            send(member, message);
    }

    static Map<String, Object> roomJson(Room room) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("name", room.name);
        json.put("state", room.state);
        json.put("master", room.master.id);
        json.put("password", !room.password.isEmpty());
        List<Object> players = new ArrayList<>();
        for (Client p : room.players) {
            Map<String, Object> player = new LinkedHashMap<>();
            player.put("id", p.id);
            player.put("name", p.name);
            player.put("uid", p.uid);
            player.put("ready", p.ready);
            player.put("afk", p.afk);
            players.add(player);
        }
        json.put("players", players);
        List<Object> teams = new ArrayList<>();
        for (List<Client> team : room.teams) {
            List<Object> slots = new ArrayList<>();
            for (Client p : team)
                slots.add(p == null ? "" : (Object) p.id);
            teams.add(slots);
        }
        json.put("teams", teams);
        json.put("params", new LinkedHashMap<>(room.params));
        return json;
    }

    static Map<String, Object> async(String command, Object data) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", "Async");
        message.put("command", command);
        message.put("data", data);
        return message;
    }

    static void result(Client c, int code, String message, Object data) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("type", "Result");
        json.put("result", code == 0 ? "Ok" : "Error");
        json.put("code", code);
        json.put("message", message);
        json.put("data", data);
        send(c, json);
    }

    static void send(Client c, Object json) {
        try {
            c.out.write(Json.write(json) + "\n");
            c.out.flush();
        } catch (IOException e) {
            // its reader thread sees the closed socket and removes it
        }
    }

    /** Dotted versions compared number by number ("1.9" is older than "1.10"). */
    static boolean olderThan(String version, String min) {
        if (min.isEmpty())
            return false;
        String[] a = version.split("\\."), b = min.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0, y = i < b.length ? toInt(b[i]) : 0;
            if (x != y)
                return x < y;
        }
        return false;
    }

    static int toInt(Object value) {
        if (value instanceof Number)
            return ((Number) value).intValue();
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A small JSON reader and writer: objects are LinkedHashMaps, arrays Lists, numbers Integer/Long/Double. */
    static final class Json {
        final String text;
        int pos;

        Json(String text) {
            this.text = text;
        }

        Object value() {
            skip();
            if (pos >= text.length())
                throw new RuntimeException("end of JSON");
            char ch = text.charAt(pos);
            if (ch == '{') {
                pos++;
                Map<String, Object> map = new LinkedHashMap<>();
                skip();
                if (text.charAt(pos) == '}') {
                    pos++;
                    return map;
                }
                while (true) {
                    skip();
                    String key = string();
                    skip();
                    expect(':');
                    map.put(key, value());
                    skip();
                    if (text.charAt(pos) == ',') {
                        pos++;
                        continue;
                    }
                    expect('}');
                    return map;
                }
            }
            if (ch == '[') {
                pos++;
                List<Object> list = new ArrayList<>();
                skip();
                if (text.charAt(pos) == ']') {
                    pos++;
                    return list;
                }
                while (true) {
                    list.add(value());
                    skip();
                    if (text.charAt(pos) == ',') {
                        pos++;
                        continue;
                    }
                    expect(']');
                    return list;
                }
            }
            if (ch == '"')
                return string();
            if (text.startsWith("true", pos)) {
                pos += 4;
                return Boolean.TRUE;
            }
            if (text.startsWith("false", pos)) {
                pos += 5;
                return Boolean.FALSE;
            }
            if (text.startsWith("null", pos)) {
                pos += 4;
                return null;
            }
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0)
                pos++;
            String number = text.substring(start, pos);
            if (number.isEmpty())
                throw new RuntimeException("bad JSON at " + start);
            if (number.contains(".") || number.contains("e") || number.contains("E"))
                return Double.valueOf(number);
            long l = Long.parseLong(number);
            return l == (int) l ? (Object) (int) l : (Object) l;
        }

        String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char ch = text.charAt(pos++);
                if (ch == '"')
                    return sb.toString();
                if (ch != '\\') {
                    sb.append(ch);
                    continue;
                }
                char esc = text.charAt(pos++);
                switch (esc) {
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u':
                        sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                        pos += 4;
                        break;
                    default: sb.append(esc);
                }
            }
        }

        void skip() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
                pos++;
        }

        void expect(char ch) {
            if (pos >= text.length() || text.charAt(pos) != ch)
                throw new RuntimeException("expected " + ch + " at " + pos);
            pos++;
        }

        static String write(Object value) {
            StringBuilder sb = new StringBuilder();
            write(sb, value);
            return sb.toString();
        }

        static void write(StringBuilder sb, Object value) {
            if (value == null) {
                sb.append("null");
            } else if (value instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Object e : ((Map) value).entrySet()) {
                    Map.Entry entry = (Map.Entry) e;
                    if (!first)
                        sb.append(',');
                    first = false;
                    quote(sb, String.valueOf(entry.getKey()));
                    sb.append(':');
                    write(sb, entry.getValue());
                }
                sb.append('}');
            } else if (value instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object item : (List) value) {
                    if (!first)
                        sb.append(',');
                    first = false;
                    write(sb, item);
                }
                sb.append(']');
            } else if (value instanceof Number || value instanceof Boolean) {
                sb.append(value);
            } else {
                quote(sb, value.toString());
            }
        }

        static void quote(StringBuilder sb, String s) {
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char ch = s.charAt(i);
                switch (ch) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (ch < 0x20)
                            sb.append(String.format("\\u%04x", (int) ch));
                        else
                            sb.append(ch);
                }
            }
            sb.append('"');
        }
    }
}
