// Stand-in for B4A's Net library FTP object: transfers on Apache commons-net, one after another on
// a background thread, with their events raised on the main thread; the host goes through vemovel.hosts.
package anywheresoftware.b4a.net;

import anywheresoftware.b4a.BA;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.io.CopyStreamAdapter;

/**
 * All instances share one daemon thread, so transfers and Close run in the order they are queued,
 * and the first transfer connects and logs in. Failures are kept through setLastException and
 * reported as success false. At most one progress event is queued at a time, with a total of -1
 * for downloads.
 */
public class FTPWrapper {
	private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "FTP");
		t.setDaemon(true);
		return t;
	});
	private FTPClient ftp;
	private String eventName, host, user, password;
	private int port;
	private boolean passive;

	public boolean IsInitialized() {
		return ftp != null;
	}

	public void Initialize(BA ba, String eventName, String host, int port, String user, String password) {
		ftp = new FTPClient();
		this.eventName = eventName.toLowerCase(BA.cul);
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	public void setPassiveMode(boolean value) {
		passive = value;
	}

	public void UploadFile(BA ba, String dir, String file, boolean ascii, String serverPath) {
		transfer(ba, true, serverPath, ascii, new File(dir, file));
	}

	public void DownloadFile(BA ba, String serverPath, boolean ascii, String dir, String file) {
		transfer(ba, false, serverPath, ascii, new File(dir, file));
	}

	/** Disconnects once the queued transfers are done. */
	public void Close() {
		worker.execute(() -> {
			try {
				ftp.disconnect();
			} catch (IOException e) {
			}
		});
	}

	private void transfer(final BA ba, final boolean up, final String serverPath, final boolean ascii, final File f) {
		final String event = eventName + (up ? "_upload" : "_download");
		worker.execute(() -> {
			boolean ok;
			try {
				if (!ftp.isConnected()) {
					URI u = URI.create(Hosts.map("ftp://" + host + ":" + port));
					ftp.connect(u.getHost(), u.getPort() < 0 ? port : u.getPort());
					if (!ftp.login(user, password))
						throw new IOException(ftp.getReplyString().trim());
				}
				if (passive)
					ftp.enterLocalPassiveMode();
				ftp.setFileType(ascii ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
				final long total = up ? f.length() : -1;
				final AtomicLong done = new AtomicLong(-1);
				ftp.setCopyStreamListener(!ba.subExists(event + "progress") ? null : new CopyStreamAdapter() {
					public void bytesTransferred(long n, int chunk, long size) {
						if (done.getAndSet(n) < 0) // one progress event queued at a time, with the latest count; held while paused
							BA.handler.post(() -> ba.raiseEventFromDifferentThread(FTPWrapper.this, null, 0, event + "progress", false, new Object[] {serverPath, done.getAndSet(-1), total}));
					}
				});
				try (Closeable s = up ? new FileInputStream(f) : new FileOutputStream(f)) {
					ok = up ? ftp.storeFile(serverPath, (InputStream) s) : ftp.retrieveFile(serverPath, (OutputStream) s);
				}
				if (!ok)
					throw new IOException(ftp.getReplyString().trim());
			} catch (Exception e) {
				ok = false;
				ba.setLastException(e);
			}
			final boolean success = ok; // posted twice as the progress is, so that it comes after the last count
			BA.handler.post(() -> ba.raiseEventFromDifferentThread(this, null, 0, event + "completed", false, new Object[] {serverPath, success}));
		});
	}
}
