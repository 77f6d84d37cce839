/*
 * Runs the blocking I/O of a NetworkStatus connection on worker threads and hands results back
 * through its handler. The read loop posts each received line as a mode-0 ReceivedDataTask, and
 * posts status events when reads start or stop timing out. The write loop sends queued strings
 * from outgoing, one per permit that NetworkClient.sendRequest releases. Both loops run only while
 * state is 2, and call onSocketClosed after an I/O failure unless the socket is stopped.
 */
package network;

import android.os.Handler;
import android.util.Log;

import status.StatusEventTask;

import listeners.ConnectionListener;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

/**
 * Mode 0 calls goIdle. Mode 1 reports onConnectionError to the connection listener. Mode 2 runs the read
 * loop. Any other mode runs the write loop.
 */
public final class SocketIoTask implements Runnable {

    public final int mode;
    public final NetworkStatus socket;

    public SocketIoTask(NetworkStatus socket, int mode) {

        this.mode=mode;
        this.socket=socket;
    }

    public void run() {

        switch (mode) {

            case 0:
                this.socket.goIdle();
                break;
            case 1:
                ConnectionListener listener = socket.connectionListener;
                if (listener != null) {
                    listener.onConnectionError();
                }
                break;
            case 2:
                String line;
                while(true) {

                    // Checked before each read, so a stop takes effect once the current read
                    // returns or times out.
                    if (socket.state != 2) {
                        break;
                    }

                    Handler handler = socket.handler;
                    try {
                        Log.v("NetworkSocket", "Reading line... ");
                        line = socket.reader.readLine();
                        // End of stream: close the socket unless it was stopped on purpose
                        if (line == null && !socket.isStopped()) {

                            try {
                                socket.socket.close();
                            } catch (Exception ignored) {
                            }

                            socket.onSocketClosed();
                        }

                        Log.v("NetworkSocket", "Line read : " + line);
                        // notResponding makes the events edge-triggered: one is posted when
                        // timeouts begin, and another when a read succeeds again.
                        if (socket.notResponding) {
                            handler.post(new StatusEventTask(5, 3, socket));
                        }

                        socket.notResponding = false;
                    } catch (SocketTimeoutException timeout) {
                        if (!socket.isStopped()) {
                            Log.v("NetworkSocket", "Socket not responding... ");
                            if (!socket.notResponding) {
                                handler.post(new StatusEventTask(4, 3, socket));
                            }

                            socket.notResponding = true;
                        }
                        continue;
                    } catch (IOException ex) {
                        // A failure while stopped is ignored; the state check then ends the loop.
                        if (!socket.isStopped()) {
                            try {
                                socket.socket.close();
                            } catch (Exception e) {
                            }
                            socket.onSocketClosed();
                        }
                        continue;
                    }
                    // End of stream gives null, which is not forwarded.
                    if (line != null) {
                        Log.v("NetworkSocket","Received data from socket : "+line);
                        // Posting keeps parsing on the handler's thread, in the order lines were
                        // read.
                        handler.post(new ReceivedDataTask(socket, line,0) );
                    }
                }
                break;
            default:
                while(socket.state == 2) {

                   try {
                       // The one-second wait lets the loop recheck state even when nothing is
                       // queued. Each permit matches one string added by sendRequest, so two
                       // requests give two writes, oldest first.
                       if (!socket.sendPermits.tryAcquire(1L, TimeUnit.SECONDS)) continue;
                       line = (String)socket.outgoing.remove(0);
                       socket.writer.write(line);
                       // Flushing after each line sends it at once instead of leaving it in the
                       // writer's buffer.
                       socket.writer.flush();
                       Log.v("NetworkSocket", "Send data through socket : " + line);
                   } catch (InterruptedException interrupted) {

                   } catch (IOException ex) {
                       try {
                           socket.socket.close();
                       } catch (IOException ignored) {
                       }

                       socket.onSocketClosed();

                   }

                }
        }

    }

}
