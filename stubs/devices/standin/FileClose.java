package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Host adjustment for reading picture files, not product code: BitmapFactory.decodeFile closes its
 * file with libcore's IoBridge, whose release of the descriptor Robolectric redirects through
 * reflection into java.io, which Java 17 does not open to it (it would need --add-opens). With
 * this shadow (@Config(shadows = FileClose.class)) the descriptor is closed as Java closes it.
 */
@Implements(className = "libcore.io.IoBridge", isInAndroidSdk = false)
public class FileClose {
    @Implementation
    protected static void closeAndSignalBlockedThreads(FileDescriptor fd) throws IOException {
        if (fd != null && fd.valid()) {
            new FileInputStream(fd).close();
        }
    }
}
