package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Stand-in (stubs/) for Cronet, which is not served here: UploadDataProviders' FileChannelProvider
 * under its shrunk name ({@code h} opens the channel).
 */
public interface c_2 {
    FileChannel h() throws IOException;
}
