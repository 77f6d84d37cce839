// Stand-in (stubs/): the news web service that the main menu asks for its news
// (GET <news_url> = /api/news/pouilleux/<language>/<version>). Serves the text of a file, read anew
// at each request, as UTF-8 HTML; any other path gets 404. Point the app at it with the default
// preference "news_url", e.g. "http://127.0.0.1:<port>/api/news/pouilleux/%s/%s".
// Run: java newsserver.NewsServer <port> <file>   (port 0 picks a free port; the port is printed)
package newsserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class NewsServer implements Runnable {

    public static final String PATH_PREFIX = "/api/news/pouilleux/";

    public final ServerSocket serverSocket;
    public final Path file;

    public NewsServer(int port, Path file) throws IOException {
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.file = file;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Serves in a daemon thread. */
    public NewsServer start() {
        Thread thread = new Thread(this, "news-server");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                answer(socket);
            } catch (IOException e) {
                // closed, or one bad client: go on while the socket is open
            }
        }
    }

    private void answer(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = in.readLine();
        String line;
        while ((line = in.readLine()) != null && !line.isEmpty()) {
            // headers are not needed
        }
        String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
        int status;
        byte[] body;
        if (parts.length >= 2 && parts[0].equals("GET") && parts[1].startsWith(PATH_PREFIX)) {
            status = 200;
            body = Files.readAllBytes(file);
        } else {
            status = 404;
            body = "Not found".getBytes(StandardCharsets.UTF_8);
        }
        OutputStream out = socket.getOutputStream();
        String head = "HTTP/1.0 " + status + (status == 200 ? " OK" : " Not Found") + "\r\n"
                + "Content-Type: text/html; charset=utf-8\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: NewsServer <port> <file>");
            System.exit(2);
        }
        NewsServer server = new NewsServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("news server on port " + server.getPort());
        server.run();
    }
}
